package org.telegram.messenger;

/** A location request as the location provider built it. */
public interface LocationRequestSpec {
}
