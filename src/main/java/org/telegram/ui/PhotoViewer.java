package org.telegram.ui;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;

/** The full-screen photo and video viewer, one for the app; here the state a picker sets before opening it. */
public class PhotoViewer {

    private static volatile PhotoViewer instance;

    public Activity parentActivity;
    public BaseFragment parentFragment;
    public ActionBarHost resourcesProvider;
    public int selectMode;
    public boolean keepOpen;
    public boolean editingEnabled = true;
    public boolean hasEditingObject;
    public boolean hasPresetCaption;
    public CharSequence presetCaption;
    public CharSequence caption;
    public int maxSelected;
    public Object sendStoryCallback;
    public Object mentionsAdapter;

    public ArrayList<Object> imagesArrLocals;
    public int currentIndex;
    public int sendPhotoType;
    public Object placeProvider;
    public ChatActivityView parentChatActivity;
    public boolean isVisible;
    /** The viewer's content view (null until it is shown). */
    public android.view.View containerView;
    /** The edit tool open: 0 none, 1 crop. */
    public int currentEditMode;
    /** The crop changed since the photo was opened, and the crop applied last. */
    public boolean cropChanged;
    public boolean cropApplied;

    /** Applies the changed crop to the photo being edited. */
    public void applyCrop() {
        if (cropChanged) {
            cropApplied = true;
        }
    }

    /** The viewer's picture-in-picture video view (null when none is shown), and the player surface it is to take. */
    public android.view.TextureView pipTextureView;
    public android.graphics.SurfaceTexture pendingSurfaceTexture;

    public static boolean hasInstance() {
        return instance != null;
    }

    public static PhotoViewer getInstance() {
        PhotoViewer localInstance = instance;
        if (localInstance == null) {
            synchronized (PhotoViewer.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PhotoViewer();
                }
            }
        }
        return localInstance;
    }

    /** The photo (and its video) shown by openPhoto. */
    public org.telegram.tgnet.TLRPC.FileLocation currentFileLocation;
    public org.telegram.messenger.pc_2 currentVideoLocation;

    /**
     * Opens one photo file (with its video, if any) over the screen; provider places it. Returns
     * whether it opened.
     */
    public boolean openPhoto(Object messageObject, org.telegram.tgnet.TLRPC.FileLocation fileLocation, Object imageLocation, org.telegram.messenger.pc_2 videoLocation, Object messages, Object photos,
            Object documents, int index, Object provider, Object chatActivity, long dialogId, long mergeDialogId, long topicId, boolean fullScreen, Object pageBlocks, Object resourcesProvider) {
        if (fileLocation == null) {
            return false;
        }
        currentFileLocation = fileLocation;
        cropChanged = false;
        currentVideoLocation = videoLocation;
        currentIndex = index;
        placeProvider = provider;
        isVisible = true;
        return true;
    }

    public void setParentActivity(Activity activity, BaseFragment fragment, ActionBarHost resourcesProvider) {
        parentActivity = activity;
        parentFragment = fragment;
        this.resourcesProvider = resourcesProvider;
    }

    /** Opens the viewer on photos[index] for choosing what to send; type is the send mode. */
    public boolean openForSelect(ArrayList photos, int index, int type, boolean embedded, Object provider,
            ChatActivityView chatActivity) {
        imagesArrLocals = new ArrayList<>(photos);
        currentIndex = index;
        sendPhotoType = type;
        placeProvider = provider;
        parentChatActivity = chatActivity;
        isVisible = true;
        return true;
    }

    /** Icons the viewer's buttons share. */
    public static android.graphics.drawable.Drawable[] drawables = new android.graphics.drawable.Drawable[4];

    /** Shows or hides the viewer's content. */
    public void toggleVisibility(boolean show, boolean animated) {
        isVisible = show;
        if (containerView != null) {
            containerView.setVisibility(show ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }

    public void setMaxSelected(int value) {
        maxSelected = value;
    }

    public void setStoryParams(Object storyEntry, Object storyItem, boolean isRepost, Object sendCallback) {
        sendStoryCallback = sendCallback;
    }

    public void setCaption(Object messageObject, CharSequence text, boolean animated, boolean force) {
        caption = text;
    }

    public void setMentionsAdapter(Object adapter) {
        mentionsAdapter = adapter;
    }
}
