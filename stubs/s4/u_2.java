// Stands in for androidx.mediarouter's MediaRouter.ProviderInfo.
package s4;

public final class u_2 {
    public final String packageName;

    public u_2(String packageName) {
        this.packageName = packageName;
    }
}
