// Stands in for ML Kit's image-labeling client factory: gets the labeler from the labeling components.
package labelclients;

import java.util.function.Supplier;

public final class LabelerClientFactory {
    public final Supplier provider;

    public LabelerClientFactory(Supplier provider) {
        this.provider = provider;
    }
}
