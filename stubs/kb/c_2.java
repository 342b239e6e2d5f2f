// Stands in for ML Kit's TranslateModelLoader as its download continuation reads it: a the model files
// (f: the local model file exists), b the retry backoff (a: seconds), c the pending load task, e its logger.
package kb;

import android.util.Log;

public class c_2 {
    /** The model's files: f is whether the downloaded model file exists. */
    public static class ModelFiles {
        public boolean present;

        public boolean f() {
            return present;
        }
    }

    /** The retry backoff: a is the current delay in seconds. */
    public static class Backoff {
        public double a;
    }

    /** GmsLogger: b logs an error line. */
    public static class Logger {
        public void b(String tag, String message) {
            Log.e(tag, message);
        }
    }

    public static final Logger e = new Logger();

    public final ModelFiles a = new ModelFiles();
    public final Backoff b = new Backoff();
    public Object c;
}
