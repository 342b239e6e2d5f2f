package org.telegram.messenger;

/**
 * Settings of the on-device translation result cache; its limits (256 entries, 2 MiB, 15 minutes)
 * are applied where results are stored.
 */
public final class CacheConfig {
}
