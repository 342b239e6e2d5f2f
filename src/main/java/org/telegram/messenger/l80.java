package org.telegram.messenger;

/** Receives one result; its type depends on the caller. */
public interface l80 {
    void a(Object result);
}
