/*
 * Immutable logged options that keep only the boxed threshold copied from an OptionsBuilder.
 */
package app.ui.helpers;

import optionbuilders.OptionsBuilder;

/** Logged labeler options. */
public final class OptionsInfo {
    public final Float threshold;

    public OptionsInfo(OptionsBuilder builder) {
        this.threshold = builder.threshold;
    }
}
