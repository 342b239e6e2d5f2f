package widgetdata;

import java.util.HashSet;

/** A source of widget search data: the request in flight, the ids asked, and a version bumped on each reload. */
public abstract class WidgetDataSource {
    public Object pending;
    public final HashSet<Long> requests = new HashSet<>();
    public int version;
    public WidgetDataListener listener;

    public abstract void reload();
}
