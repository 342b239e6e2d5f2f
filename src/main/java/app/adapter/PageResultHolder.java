package app.adapter;

/** Where a web page's answer (a preview or an instant view) goes. */
public class PageResultHolder {
    public Object result;
}
