// Stands in for the WebView support library boundary interface FeatureFlagHolderBoundaryInterface
// (part of the installed WebView, not on Maven Central).
package org.chromium.support_lib_boundary;

public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
