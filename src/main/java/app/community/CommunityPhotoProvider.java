package app.community;

/** Places the community's big photo in the photo viewer: it opens from and closes into the header avatar. */
public final class CommunityPhotoProvider {
    public final CommunityInfoFragment fragment;

    public CommunityPhotoProvider(CommunityInfoFragment fragment) {
        this.fragment = fragment;
    }

    /** The view the photo opens from, or null before the screen is built. */
    public android.view.View getPlaceView() {
        return fragment.headerView == null ? null : fragment.headerView.avatar;
    }
}
