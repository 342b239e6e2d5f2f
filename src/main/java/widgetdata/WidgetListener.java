package widgetdata;

import org.telegram.messenger.Utilities;
import org.telegram.utils.twidget.ChatContext;
import org.telegram.utils.twidget.WidgetSession;

/** Takes the widget a request found (kind 1: for a chat context) and keeps it there. */
public class WidgetListener implements Utilities.Callback<WidgetSession> {
    public final ChatContext context;
    public final int kind;

    public WidgetListener(ChatContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run(WidgetSession widget) {
        context.widget = widget;
    }
}
