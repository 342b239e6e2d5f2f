package common;

/** Supplies the preview shown with a popup menu. */
public interface PreviewProvider {
}
