package app.clicks;

/**
 * What a colour picker works for: type 0 the photo editor (owner an hq0, bitmap the photo),
 * otherwise the paint editor (owner a PaintEditor). dropperOpen is set while a dropper is shown;
 * color is the last colour picked.
 */
public class ColorPickerHost {
    public int type;
    public Object owner;
    public Object bitmap;
    public boolean dropperOpen;
    public int color;

    public ColorPickerHost(int type, Object owner, Object bitmap) {
        this.type = type;
        this.owner = owner;
        this.bitmap = bitmap;
    }
}
