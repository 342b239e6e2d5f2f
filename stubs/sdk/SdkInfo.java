// Stands in for ML Kit's SDK info of logged events.
package sdk;

public final class SdkInfo {
}
