// Stand-in for Firebase datatransport's SynchronizationGuard (only passed around here).
package w5;

public interface c_2 {
}
