package org.telegram.messenger;

/** Makes an object for a key: a new instance for it, or a number's display form. */
public interface ObjectFactory {
    Object create(Object obj);

    Object format(Number number, Object obj);
}
