/*
 * The crop area calls these for aspect locking, redraws, state changes and taps.
 */
package crop;

/** The crop area's host. */
public interface CropDelegate {
    void setAspectLock(boolean locked);

    void invalidateContainer();

    void onCropStateChanged(boolean enabled);

    void onCropTapped();
}
