package org.telegram.messenger;

/** Extra data a caller attaches to an ad impression session (AdImpressionSession.extras). */
public final class AdSessionExtras {
}
