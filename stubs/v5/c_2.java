// Stand-in for Firebase datatransport's ClientHealthMetricsStore (only passed around here).
package v5;

public interface c_2 {
}
