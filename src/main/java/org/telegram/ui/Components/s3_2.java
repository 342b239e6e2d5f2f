package org.telegram.ui.Components;

/** The chip's picture for the picked value (its level). */
public class s3_2 {
    public int level;
}
