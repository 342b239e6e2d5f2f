// Stands in for ML Kit's RemoteModelManager for translation models (com.google.mlkit:translate). A model per
// language pair is a local file "<src>_<dst>.tsv" in modelDir (lines "text<TAB>translation"), put there by
// install(); a download reads that file instead of fetching from Google's servers.
package models;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import translate.Language;

public final class ModelManagers {
    public static File modelDir = new File(System.getProperty("java.io.tmpdir"), "mlkit-models");
    private static final ModelManagers instance = new ModelManagers();
    private final Set<Language> downloaded = new HashSet<>();
    private final Map<String, Map<String, String>> tables = new HashMap<>();

    public static ModelManagers get() {
        return instance;
    }

    /** Puts the model file of a language pair where downloads find it. */
    public static void install(String source, String target, Map<String, String> table) throws IOException {
        modelDir.mkdirs();
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : table.entrySet()) {
            b.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        }
        Files.write(new File(modelDir, source + "_" + target + ".tsv").toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Forgets every downloaded model (the files stay). */
    public synchronized void clear() {
        downloaded.clear();
        tables.clear();
    }

    /** The downloaded models' languages. */
    public synchronized Task<Set<Language>> getManager() {
        TaskCompletionSource<Set<Language>> source = new TaskCompletionSource<>();
        source.setResult(new HashSet<>(downloaded));
        return source.getTask();
    }

    /**
     * Unlike RemoteModelManager.download, this takes no DownloadConditions and fails the task with
     * an IOException if the pair's file is absent.
     */
    public Task<Void> download(String source, String target) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, String> table = read(new File(modelDir, source + "_" + target + ".tsv"));
                synchronized (this) {
                    tables.put(source + "_" + target, table);
                    downloaded.add(new Language(source));
                    downloaded.add(new Language(target));
                }
                result.setResult(null);
            } catch (IOException e) {
                result.setException(e);
            }
        }, "ModelDownload").start();
        return result.getTask();
    }

    /**
     * ML Kit's Translator.translate returns a Task and handles any text; this answers
     * synchronously and only for exact table keys, throwing otherwise.
     */
    public synchronized String translate(String source, String target, String text) throws IOException {
        Map<String, String> table = tables.get(source + "_" + target);
        if (table == null) {
            throw new IOException("Model not downloaded: " + source + "_" + target);
        }
        String result = table.get(text);
        if (result == null) {
            throw new IOException("Can't translate");
        }
        return result;
    }

    /** The source language of the model whose table holds the text, else "und". */
    public String identify(String text) {
        // ML Kit's LanguageIdentifier infers the language with a model; this stub matches only
        // text found verbatim as a key in some model file.
        File[] files = modelDir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (!name.endsWith(".tsv")) {
                    continue;
                }
                try {
                    if (read(f).containsKey(text)) {
                        return name.substring(0, name.indexOf('_'));
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return "und";
    }

    private static Map<String, String> read(File file) throws IOException {
        Map<String, String> table = new HashMap<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0) {
                table.put(line.substring(0, tab), line.substring(tab + 1));
            }
        }
        return table;
    }
}
