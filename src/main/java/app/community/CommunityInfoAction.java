package app.community;

/** A community settings action, by kind. 0: remove the community's photo (from the photo picker). */
public final class CommunityInfoAction implements Runnable {
    public final CommunityInfoFragment fragment;
    public final int kind;

    public CommunityInfoAction(CommunityInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            CommunityInfoFragment.removeChatPhoto(fragment);
        }
    }
}
