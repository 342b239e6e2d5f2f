// Stands in for media3's LoadErrorHandlingPolicy: p is getMinimumLoadableRetryCount.
package a3;

public class r_2 {
    public final int minimumRetryCount;

    public r_2(int minimumRetryCount) {
        this.minimumRetryCount = minimumRetryCount;
    }

    public int p(int dataType) {
        return minimumRetryCount;
    }
}
