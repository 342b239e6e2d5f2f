// Part of the loopback stand-ins (not an outside library): a self-signed P-256 certificate for the given host
// names, made with the JDK's keytool (or read from a store made that way), and the server and client TLS contexts
// built on it; and the JSON answer the loopback servers send.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyStore;

import com.sun.net.httpserver.HttpExchange;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class LoopbackTls {
    public final SSLContext serverContext;
    /** Trusts only this certificate. */
    public final SSLContext clientContext;

    /** The certificate's subject is the first host; every host is a subject alternative name. */
    public LoopbackTls(String... hosts) throws Exception {
        this(generate(hosts));
    }

    private static File generate(String... hosts) throws Exception {
        File store = new File(Files.createTempDirectory("tls").toFile(), "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + hosts[0],
                "-ext", "SAN=dns:" + String.join(",dns:", hosts), "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "testpass")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        return store;
    }

    /** A store made by keytool as above (password "testpass"). */
    public LoopbackTls(File store) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "testpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "testpass".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
    }

    /** Answers with the status and the JSON body (null: no body) and closes the exchange. */
    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
