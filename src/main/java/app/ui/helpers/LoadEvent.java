package app.ui.helpers;

import eventbuilders.LoadEventBuilder;

/** Logged model load: the options and the result codes. */
public final class LoadEvent {
    public final OptionsInfo options;
    public final ImmutableSeq errorCodes;

    public LoadEvent(LoadEventBuilder builder) {
        this.options = builder.options;
        this.errorCodes = builder.errorCodes;
    }
}
