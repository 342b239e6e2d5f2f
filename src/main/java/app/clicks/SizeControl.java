package app.clicks;

/** A brush or outline width setting. */
public interface SizeControl {
    void setWidth(float width);

    float get();
}
