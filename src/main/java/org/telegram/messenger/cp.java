package org.telegram.messenger;

/**
 * The transition state of a group of messages while its cells animate: e, f, g, h the offsets of its
 * background edges, n its alpha, j whether the group is drawn on its own (outside the cells).
 */
public class cp {
    public float e;
    public float f;
    public float g;
    public float h;
    public float n = 1.0f;
    public boolean j;
}
