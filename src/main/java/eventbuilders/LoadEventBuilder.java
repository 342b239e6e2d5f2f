package eventbuilders;

import app.ui.helpers.ImmutableSeq;
import app.ui.helpers.OptionsInfo;

/** Builds the model-load record of the logs. */
public final class LoadEventBuilder {
    public OptionsInfo options;
    public ImmutableSeq errorCodes;
}
