/*
 * Implements nine callback interfaces in one class, with an int mode picking the behaviour inside
 * each method. Each method reads the mode on its own: the colour method uses 0–5, get uses 8 and
 * 10, setProgress uses 9 and 11, and processBitmap uses 25 and 26. Other values fall to each
 * default branch. No state besides the mode is kept, and the mode must match the type of object
 * passed in, or the casts fail.
 */
package app.theme;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowInsets;

import androidx.car.app.utils.e;

import adapters.ValueAdapter;

import app.fragments.ExpandableSheet;
import app.fragments.LoadingOverlay;
import app.fragments.SwipeablePanel;
import app.messaging.MessagingCallback;
import app.ui.helpers.StyleFactory;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.firebase.pnv.internal.FirebasePhoneNumberVerificationRegistrar;

import components.ComponentLookup;

import functions.Mapper;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.DeviceInfo;
import org.telegram.messenger.ResultFunction;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ValueReader;
import org.telegram.ui.Components.ValueWriter;
import org.telegram.ui.Components.AnimatedProperty;
import org.telegram.ui.Components.ItemHolder;

import registry.RegistryEntry;

import store.Store;

import transforms.EntryTransform;

import workers.WorkerToken;

import colors.ColorProvider;

public final class ThemeMultiAdapter implements ColorProvider, ChangeCallback, ValueReader, ValueWriter, ResultFunction, MessagingCallback, Mapper, e, ValueAdapter {
    public final int mode;

    public ThemeMultiAdapter(int mode) {
        this.mode = mode;
    }

    public ThemeMultiAdapter(int mode, BaseFragment baseFragment) {
        this.mode = mode;
    }

    public ThemeMultiAdapter(RegistryEntry entry, int i, WorkerToken token) {
        // Mode 19 takes the default branch in every switch in this class.
        this.mode = 19;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    @Override
    public Boolean shouldHandle(ItemHolder holder, View view, Integer position, Float dx, Float dy) {
        // Returns false in every mode.
        switch (this.mode) {
            case 7:
                return Boolean.FALSE;
            case 17:
                return Boolean.FALSE;
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public Object apply(Object obj) {
        Store store = (Store) obj;
        // The store is made ready before its entries are read. ImmutableList.copyOf copies the
        // lazily transformed entries eagerly, so later changes to the store don't alter the
        // returned list.
        store.ensureReady();
        return ImmutableList.copyOf(Iterables.transform(store.content.entries, new EntryTransform(8)));
    }

    @Override
    public Object processBitmap(Bitmap bitmap) {
        switch (this.mode) {
            case 25:
                // A missing or recycled bitmap gives null here, but 0 in the two averaging modes.
                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
                // The factor is the larger of width/90 and height/120; for example, 900x600 gives
                // max(10, 5) = 10. The result is then marked as having no alpha.
                Bitmap scaled = Utilities.scaleBitmap(Math.max(bitmap.getWidth() / 90.0f, bitmap.getHeight() / 120.0f), bitmap);
                scaled.setHasAlpha(false);
                return scaled;
            case 26:
                if (bitmap == null || bitmap.isRecycled()) {
                    return 0;
                }
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // The region starts at height*9/10 using integer division; for example, height 205
                // gives 1845/10 = 184.
                return Integer.valueOf(Utilities.averageBitmapColor(bitmap, 0, (height * 9) / 10, width, height));
            default:
                if (bitmap == null || bitmap.isRecycled()) {
                    return 0;
                }
                // The region ends at height/10 with integer division; for example, height 205
                // gives 20.
                return Integer.valueOf(Utilities.averageBitmapColor(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 10));
        }
    }

    @Override
    public void setProgress(Object obj, float f) {
        switch (this.mode) {
            case 9:
                // Mode 9 stores the open progress and applies it at once. The header bar's alpha
                // follows f, then the header bar and views are refreshed.
                ExpandableSheet sheet = (ExpandableSheet) obj;
                sheet.openProgress = f;
                sheet.containerView.invalidate();
                sheet.headerBar.setAlpha(f);
                sheet.updateHeaderBar();
                sheet.updateViews();
                break;
            case 11:
                ((LoadingOverlay) obj).setLoadProgress(f);
                break;
            default:
                ((SwipeablePanel) obj).setSwipeOffsetY(f);
                break;
        }
    }

    @Override
    public void call() {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public float get(Object obj) {
        // Reads open progress for 8 and load progress for 10. Every other mode reads a
        // SwipeablePanel's swipe offset, which matches setProgress's default.
        switch (this.mode) {
            case 8:
                return ((ExpandableSheet) obj).openProgress;
            case 10:
                return ((LoadingOverlay) obj).loadProgress;
            default:
                return ((SwipeablePanel) obj).getSwipeOffsetY();
        }
    }

    @Override
    public int getColor(ActionBarHost actionBarHost, boolean active) {
        // Most modes scale a theme background's alpha by a fixed factor. Mode 1 and the default
        // are identical and use a factor that depends on a device flag.
        switch (this.mode) {
            case 0:
                return Theme.multAlpha(0.88f, Theme.getColor(Theme.keyWindowBackground, actionBarHost));
            case 1:
                return Theme.multAlpha(DeviceInfo.isEnabled(262144) ? 0.85f : 0.76f, Theme.getColor(Theme.keyWindowBackground, actionBarHost));
            case 2:
                return Theme.multAlpha(0.78f, Theme.getColor(Theme.keyDialogBackground, actionBarHost));
            case 3:
                return Theme.multAlpha(0.7f, Theme.getColor(Theme.keyWindowBackground, actionBarHost));
            case 4:
                DeviceInfo.isEnabled(262144);
                return 0;
            case 5:
                // When active, mode 5 returns a constant colour at 0.9 alpha and ignores the
                // theme. Otherwise it passes f, the window background and a second constant to
                // StyleFactory.blendColor.
                float f = DeviceInfo.isEnabled(262144) ? 0.82f : 0.76f;
                int baseColor = Theme.getColor(Theme.keyWindowBackground, actionBarHost);
                return active ? Theme.multAlpha(0.9f, -15658735) : StyleFactory.blendColor(f, baseColor, -14145496);
            default:
                return Theme.multAlpha(DeviceInfo.isEnabled(262144) ? 0.85f : 0.76f, Theme.getColor(Theme.keyWindowBackground, actionBarHost));
        }
    }

    @Override
    public Object getPhoneRequest(ComponentLookup lookup) {
        return FirebasePhoneNumberVerificationRegistrar.a(lookup);
    }

    @Override
    public Object onVoid(Object obj) {
        // Returns false whatever the input.
        Void ignored = (Void) obj;
        AnimatedProperty property = SwipeablePanel.swipeOffsetProperty;
        return Boolean.FALSE;
    }
}
