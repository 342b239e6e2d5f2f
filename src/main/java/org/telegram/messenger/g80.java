package org.telegram.messenger;

/** A callback with three untyped arguments; what they are depends on the caller. */
public interface g80 {
    void a(Object arg1, Object arg2, Object arg3);
}
