package editor;

import android.view.View;

import java.util.ArrayList;

/** The photo picker of an editor: mode, picked photos, gallery, and the cells of its grid. */
public interface EditorDelegate {
    void onModeChanged(boolean enabled);

    void onPhotosPicked(ArrayList list);

    void openGallery();

    boolean isSelected(int position);

    boolean isPhotoItem(int position);

    void onCellVisibilityChanged(View view, boolean visible);

    void onItemsLoaded(int count, ArrayList items);

    void onTabSelected(int position);
}
