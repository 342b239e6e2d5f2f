/*
 * Plain mutable transfer counters, all zero until set, with no synchronization.
 */
package org.telegram.messenger;

public final class TransferStats {
    public long startTime;
    public long totalBytes;
    public int successCount;
    public int failureCount;
}
