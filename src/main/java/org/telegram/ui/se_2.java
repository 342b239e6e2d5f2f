package org.telegram.ui;

/** Told that the user acted on a sponsored preview (its info chip, or its close button). */
public interface se_2 {
    void a();
}
