/*
 * Groups the LabelerCreator and ModelManager with the MetricsLogger that is current when the
 * object is built. ComponentFactory kind 1 constructs it.
 */
package imagelabel;

import app.ui.helpers.MetricsLogger;
import app.ui.helpers.MetricsLoggers;

import mltasks.ModelManager;

public final class LabelerComponents {
    public final ModelManager modelManager;
    public final MetricsLogger timing;
    public final LabelerCreator creator;

    public LabelerComponents(LabelerCreator labelerCreator, ModelManager modelManager) {
        // The logger is captured once, at construction, and not looked up again later.
        this.timing = MetricsLoggers.current();
        this.creator = labelerCreator;
        this.modelManager = modelManager;
    }
}
