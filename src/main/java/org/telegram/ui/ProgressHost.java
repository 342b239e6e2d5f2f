package org.telegram.ui;

/** Something that shows a progress from 0 to 1. */
public class ProgressHost {
    public float progress;
}
