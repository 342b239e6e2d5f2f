package org.telegram.messenger;

/** A callback with two untyped arguments, such as a request's answer and its error. */
public interface e80 {
    void a(Object arg1, Object arg2);
}
