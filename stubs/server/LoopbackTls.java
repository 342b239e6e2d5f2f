// Part of the loopback stand-ins (not an outside library): the server TLS context of the loopback certificate
// (src/test/resources/loopback.p12, a self-signed P-256 certificate made with the JDK's keytool whose names are
// every stand-in host of src/test/resources/hosts), which is also the test JVM's trust store, so the app's own
// clients reach the stand-ins with no socket factory handed in; and the answer the loopback servers send.
package server;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;

import com.sun.net.httpserver.HttpExchange;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LoopbackTls {
    public final SSLContext serverContext;

    /** The store surefire names as the JVM's trust store (javax.net.ssl.trustStore, password "testpass"). */
    public LoopbackTls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, "testpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "testpass".toCharArray());
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
    }

    /** Answers with the status and the JSON body (null: no body) and closes the exchange. */
    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        send(exchange, status, "application/json", body);
    }

    /** Answers with the status and the body of the content type (null: no body) and closes the exchange. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
