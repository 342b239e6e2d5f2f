package app.clicks;

import java.util.List;

/** Takes the subjects cut out of a photo (empty: none found, or the cut failed). */
public interface SegmentsCallback {
    void onResult(List segments);
}
