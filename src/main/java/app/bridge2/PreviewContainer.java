package app.bridge2;

/** The preview of the entry being edited; setContent(null, null, ...) clears it. */
public class PreviewContainer {
    public Object content;
    public Object thumb;

    public void setContent(Object content, Object thumb, boolean animated) {
        this.content = content;
        this.thumb = thumb;
    }
}
