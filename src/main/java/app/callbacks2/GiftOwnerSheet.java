package app.callbacks2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.gifts.GiftLoadState;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BackupImageView;

/**
 * The header of a gift sheet: the gift's owner (avatars) over the gift's details. avatars[1] and
 * avatars[2] are two pictures of the gift's model: while previewing the models of an upgrade, the
 * hidden one loads the next model and swapRunnable swaps them (currentIndex + 1 is the one shown),
 * stepping the backdrop and pattern too.
 */
public class GiftOwnerSheet extends FrameLayout {
    public static final long SWAP_DELAY = 2500L;

    /** Endless iterator over a list's entries in turn. */
    public static final class Cycle implements Iterator<Object> {
        private final ArrayList<?> list;
        private int next;

        public Cycle(ArrayList<?> list) {
            this.list = list;
        }

        @Override
        public boolean hasNext() {
            return !list.isEmpty();
        }

        @Override
        public Object next() {
            Object value = list.get(next % list.size());
            next = (next + 1) % list.size();
            return value;
        }
    }

    public final BackupImageView[] avatars = new BackupImageView[3];
    public final FrameLayout headerView;
    public final FrameLayout contentView;
    public final ArrayList<TL_stars.StarGiftAttribute> models = new ArrayList<>();
    public final ArrayList<TL_stars.starGiftAttributeBackdrop> backdropList = new ArrayList<>();
    public final ArrayList<TL_stars.starGiftAttributePattern> patterns = new ArrayList<>();
    public final Iterator<Object> modelIterator = new Cycle(models);
    public final Iterator<Object> backdropIterator = new Cycle(backdropList);
    public final Iterator<Object> patternIterator = new Cycle(patterns);
    public final TL_stars.starGiftAttributeBackdrop[] backdrops = new TL_stars.starGiftAttributeBackdrop[3];
    public final TL_stars.starGiftAttributePattern[] shownPatterns = new TL_stars.starGiftAttributePattern[3];
    /** The swap task (a kind-10 TaskRunnable of this sheet) once a model preview runs. */
    public Runnable swapRunnable;
    public GiftLoadState loadState;
    public ValueAnimator swapAnimator;
    public int currentIndex;
    /** 0 shows avatars[1], 1 shows avatars[2]. */
    public float swapProgress;

    public GiftOwnerSheet(Context context) {
        super(context);
        headerView = new FrameLayout(context);
        contentView = new FrameLayout(context);
        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = new BackupImageView(context);
            headerView.addView(avatars[i]);
        }
        addView(contentView);
        addView(headerView);
    }

    public void setBackdrop(int slot, TL_stars.starGiftAttributeBackdrop backdrop) {
        backdrops[slot] = backdrop;
    }

    public void setPattern(int slot, TL_stars.starGiftAttributePattern pattern, boolean animated) {
        shownPatterns[slot] = pattern;
    }

    /** The header takes the centre colour of the backdrop shown. */
    public void updateColors() {
        TL_stars.starGiftAttributeBackdrop backdrop = backdrops[currentIndex + 1];
        if (backdrop != null) {
            headerView.setBackgroundColor(backdrop.center_color | 0xff000000);
        }
    }

    public void setSwapProgress(float progress) {
        swapProgress = progress;
        avatars[1].setAlpha(1f - progress);
        avatars[2].setAlpha(progress);
    }

    /** The model shown in each of the three slots (as backdrops and shownPatterns). */
    public final TL_stars.starGiftAttributeModel[] shownModels = new TL_stars.starGiftAttributeModel[3];
    /** The attributes previewed instead of the cycled ones (null: cycle). */
    public UpgradeAttributes previewAttributes;

    public TL_stars.starGiftAttributeBackdrop getUpgradeBackdropAttribute() {
        return backdrops[currentIndex + 1];
    }

    public TL_stars.starGiftAttributePattern getUpgradePatternAttribute() {
        return shownPatterns[currentIndex + 1];
    }

    public TL_stars.starGiftAttributeModel getUpgradeImageViewAttribute() {
        return shownModels[currentIndex + 1];
    }

    /** Shows these attributes in the current slot (null goes back to cycling). */
    public void setPreviewAttributes(UpgradeAttributes attributes) {
        previewAttributes = attributes;
        if (attributes != null) {
            backdrops[currentIndex + 1] = attributes.backdrop;
            shownPatterns[currentIndex + 1] = attributes.pattern;
            shownModels[currentIndex + 1] = attributes.model;
            updateColors();
        }
    }

    /** The attributes to cycle through: each goes to the models, backdrops or patterns by its type. */
    public void setPreviewingAttributes(ArrayList attributes) {
        previewAttributes = null;
        models.clear();
        backdropList.clear();
        patterns.clear();
        for (Object attribute : attributes) {
            if (attribute instanceof TL_stars.starGiftAttributeBackdrop) {
                backdropList.add((TL_stars.starGiftAttributeBackdrop) attribute);
            } else if (attribute instanceof TL_stars.starGiftAttributePattern) {
                patterns.add((TL_stars.starGiftAttributePattern) attribute);
            } else if (attribute instanceof TL_stars.StarGiftAttribute) {
                models.add((TL_stars.StarGiftAttribute) attribute);
            }
        }
    }
}
