// Stands in for androidx.core's AccessibilityNodeInfoCompat.
package s0;

public class d {
}
