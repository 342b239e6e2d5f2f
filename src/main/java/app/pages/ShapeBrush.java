package app.pages;

/** Paint brush that draws a shape of one type (4 is a circle; 3 has a handle point). */
public class ShapeBrush extends ActionListener {
    public final int shapeType;

    public ShapeBrush(int shapeType) {
        super(0.5f);
        this.shapeType = shapeType;
    }

    public int getShapeType() {
        return shapeType;
    }
}
