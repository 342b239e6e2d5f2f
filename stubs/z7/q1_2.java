// Stands in for an ML Kit model download result (obfuscated): a() is whether the model is downloaded.
package z7;

public class q1_2 {
    public final boolean downloaded;

    public q1_2(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean a() {
        return downloaded;
    }
}
