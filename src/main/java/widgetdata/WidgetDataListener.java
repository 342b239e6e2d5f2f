package widgetdata;

/** Told when a widget data source has new data to show. */
public interface WidgetDataListener {
    void refresh();
}
