/*
 * Bundles several unrelated helpers behind seven untyped Object fields whose contents depend on
 * the constructor used. The no-argument constructor fills them with matrices and vectors for
 * computeFlipCorners and projectPoint. The factory constructor backs the command popup driven by
 * updatePopup. The title-and-fragment constructor builds a scrolling dialog that the add methods
 * fill and showMenu shows, while the others hold paints and drawables, a set-and-options record,
 * or value providers read by get(). Each method casts the fields to the types its constructor
 * stored, so calling it on an instance built another way can throw ClassCastException or
 * NullPointerException. The popup state (view, items, row column, window) persists across calls
 * until reset clears it.
 */
package app.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.opengl.Matrix;
import android.os.RemoteException;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fragments.PopupCallback;
import app.cyrimex.CommandItem;
import app.cyrimex.CommandPopupFactory;
import app.cyrimex.PageTextBlockView;
import app.clicks.ClientConfig;
import app.maps.MapDelegate;
import app.messaging.MessageHolder;

import com.rovegram.messenger.R;

import commands.CommandItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.telegram.messenger.AlertHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DelegateCallback;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ContentDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CellMath;
import org.telegram.ui.Cells.CheckRowCell;
import org.telegram.ui.Cells.TextValueCell;
import org.telegram.ui.Components.CommandClickListener;
import org.telegram.ui.Components.DialogDismissListener;
import org.telegram.ui.Components.PlayerController;
import org.telegram.ui.Components.RunnableClickListener;
import org.telegram.ui.InstanceProvider;

public final class ChatPopupHelper implements q5.b_2 {
    public Object dialog;
    public Object container;
    public Object secondary;
    public Object menuLayout;
    public Object primary;
    public Object scrollView;
    public Object selected;
    /** Error codes of a translate event record (ChatPopupHelper(int)): unset is 0. */
    public int errorCode;
    public int translateError;
    public int modelError;

    // Rebuilds the rows of the command menu for the given items.
    public void populateItems(final PageTextBlockView textView, final ArrayList<CommandItem> items) {
        final ActionBarHost resourcesProvider = (ActionBarHost) this.secondary;
        // Does nothing until updatePopup has created the row column; old rows are removed before
        // new ones are added, so an empty list leaves the menu blank.
        if (this.menuLayout != null) {
            final LinearLayout menuLayout = (LinearLayout) this.menuLayout;
            menuLayout.removeAllViews();
            for (final CommandItem item : items) {
                final CommandItemView rowView = new CommandItemView(textView.getContext(), item, resourcesProvider);
                rowView.setPadding(AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(12.0f), 0);

                // Selectable background
                final Drawable background = Theme.createSimpleSelector(Theme.getColor(Theme.key_listSelector, resourcesProvider), 0, 0);
                rowView.setBackground(background);

                // Each row gets its own selector drawable and a listener holding this helper, the
                // host view and that row's item.
                rowView.setOnClickListener(new CommandClickListener(this, textView, item, 11));
                menuLayout.addView(rowView, b8.c7_2.o(-1, 48));
            }
        }
    }
    public void limitHeight() {
        // Caps the scroll area at half the display height. For example, a 2000 px display gives a
        // cap of 1000, and a 1400 px column makes the scroll view 1000 px high; shorter content
        // keeps its layout params. Here container is the column inside scrollView, as built by the
        // title-and-fragment constructor.
        final int cap = (int) (AndroidUtilities.displaySize.y * 0.5f);
        final View column = (View) this.container;
        // Width is at most the display width minus 32 dp, clamped to at least 1 px, and height is
        // unbounded, so the measured height is the full content height.
        column.measure(
                View.MeasureSpec.makeMeasureSpec(
                        Math.max(1, AndroidUtilities.displaySize.x - AndroidUtilities.dp(32)),
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (column.getMeasuredHeight() > cap) {
            ((ScrollView) this.scrollView).setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, cap));
        }
    }
    public float projectPoint(float localX, float localY, float localZ,
                              int cardWidth, int cardHeight,
                              float[] outCorners, int cornerBase) {
        // The dialog 4-vector is reused as the homogeneous point with w = 1, and selected receives
        // the result. scrollView must already hold the full matrix product built by
        // computeFlipCorners.
        final float[] local = (float[]) this.dialog;
        local[0] = localX;
        local[1] = localY;
        local[2] = localZ;
        local[3] = 1.0f;

        Matrix.multiplyMV(
                (float[]) this.selected, 0,
                (float[]) this.scrollView, 0,
                local, 0);

        float[] clipCoords = (float[]) this.selected;
        // Perspective divide: x and y are scaled by 1/w before CellMath maps them with the 0.5
        // factors, then multiplied by the card size to give pixels; a w of 0 yields infinite
        // values.
        float perspectiveW = 1.0f / clipCoords[3];
        float ndcX = CellMath.toUnitRange(clipCoords[0], perspectiveW, 0.5f, 0.5f);
        float ndcY = CellMath.toUnitRange(clipCoords[1], perspectiveW, 0.5f, 0.5f);
        // The pixel pair goes to outCorners[cornerBase] and [cornerBase + 1], so two slots are
        // needed from that index; the return value is clip z divided by w.
        outCorners[cornerBase] = ndcX * cardWidth;
        outCorners[cornerBase + 1] = ndcY * cardHeight;
        return clipCoords[2] * perspectiveW;
    }
    public void computeFlipCorners(int screenWidth, int screenHeight, float rotateX, float rotateY,
                                   boolean flipped, float[] outXY) {
        // Reference width, falling back to the screen width when out of range
        float refWidth = (screenWidth - screenHeight) / 0.3902439f;
        // Worked example for 1080x2340: refWidth is negative, so 1080 is used, 1080 / 1.64 ≈
        // 658.5, scaled ≈ 3.55, and the field of view is 2·atan(tan 5.2° × 3.55) ≈ 35.8°. The
        // max(1, …) keeps the divisor positive.
        float scaled = screenHeight / Math.max(1f, (refWidth <= 0 || refWidth > screenWidth ? screenWidth : refWidth) / 1.64f);
        // Field of view
        float fov = (float) Math.toDegrees(Math.atan(Math.tan(Math.toRadians(5.2f)) * scaled) * 2.0);
        // The projection goes into primary with near plane 0.1 and far plane 20, and the aspect
        // divides by at least 1 so a zero height cannot divide by zero. The camera in secondary
        // sits at z = 6.7, looks at the origin and has +y up.
        Matrix.perspectiveM((float[]) this.primary, 0, fov, (float) screenWidth / Math.max(1, screenHeight), 0.1f, 20f);
        Matrix.setLookAtM((float[]) this.secondary, 0,
                0f, 0f, 6.7f,
                0f, 0f, 0f,
                0f, 1f,  0f);

        // Model matrix: rotate, shift, scale
        float[] model = (float[]) this.container;
        Matrix.setIdentityM(model, 0);
        // The rotations compose in this order: the caller's two angles negated, then a fixed 90°
        // turn about y, followed by a small x shift and a uniform 0.965 scale.
        Matrix.rotateM(model, 0, -rotateX, 1f, 0f, 0f);
        Matrix.rotateM(model, 0, -rotateY, 0f, 1f, 0f);
        Matrix.rotateM(model, 0, 90f, 0f, 1f, 0f);
        Matrix.translateM(model, 0, -0.02f, 0f, 0f);
        final float spread = 0.965f;
        Matrix.scaleM(model, 0,  spread, spread, spread);
        // menuLayout receives view × model, then scrollView receives projection × that product,
        // which projectPoint reads. The order matters because the second product uses the first.
        Matrix.multiplyMM((float[]) this.menuLayout, 0, (float[]) this.secondary, 0, (float[]) this.container, 0);
        Matrix.multiplyMM((float[]) this.scrollView, 0, (float[]) this.primary, 0, (float[]) this.menuLayout, 0);

        // Corner positions in model space
        final float halfW = 0.0125f;
        final float top    =  0.618561f;
        final float bottom = -0.593561f;

        // Project the 4 corners from local to screen px.
        final float edge    = flipped ? halfW : -halfW;
        final float inward  = flipped ? 1f : -1f;

        projectPoint(edge,    top,    inward,  screenWidth, screenHeight, outXY, 0);
        projectPoint(edge,    top,   -inward,  screenWidth, screenHeight, outXY, 2);
        projectPoint(edge,    bottom,-inward,  screenWidth, screenHeight, outXY, 4);
        projectPoint(edge,    bottom, inward,  screenWidth, screenHeight, outXY, 6);
    }
    /**
     * Field roles here: dialog is the view the popup belongs to, scrollView the parsed items,
     * menuLayout the row column, container the open window and selected the highlighted view.
     * primary must be the popup factory.
     */
    public void updatePopup(PageTextBlockView textView, String html) {
        // A null html closes everything, just like html without command items.
        if (html == null) {
            reset();
            return;
        }

        // No command items in the text: close the popup.
        ArrayList<CommandItem> items = CommandItem.parse(html);
        if (items.isEmpty()) {
            reset();
            return;
        }

        // Highlight the view that shows the commands.
        setActiveCommand(textView);

        // The popup is already open under this view with the same items, so just return.
        if (this.dialog == textView && items.equals(this.scrollView) && this.container != null && ((PlayerController) this.container).isShowing()) return;
        // When the popup is open under the current view, update the items fast.
        if ((PageTextBlockView) this.dialog == textView && this.container != null && ((PlayerController) this.container).isShowing() && this.menuLayout != null) {
            scrollView = items;
            populateItems(textView, items);
            ((PlayerController) this.container).updatePosition();
            return;
        }

        // Otherwise recreate the popup from scratch.
        reset();
        // reset cleared the highlight set above, so it is applied again before the new state is
        // stored.
        setActiveCommand(textView);
        this.dialog = textView;
        this.scrollView = items;

        // Build the menu container
        menuLayout = new LinearLayout(textView.getContext());
        ((LinearLayout) menuLayout).setOrientation(LinearLayout.VERTICAL);
        populateItems(textView, items);

        // The factory creates the window for the view's edit text; it is made focusable, unpadded
        // and unanimated, limited to 240 dp in height and shifted 12 dp to the left.
        PlayerController window = ((CommandPopupFactory) this.primary).createPopup(textView.getEditText());
        window.focusable = true;
        window.padding = 0;
        window.animated = false;

        window.setContentView((LinearLayout) menuLayout,
                b8.c7_2.o(220, -2));
        window.maxHeight = AndroidUtilities.dp(240);
        window.gravity = 3;
        window.setOffset(
                -AndroidUtilities.dp(12),
                0.0f
        );

        // Callback for when the popup closes
        window.onDismiss = new PopupCallback(this, 28);

        window.dimBackground = true;
        if (window.isShowing()) window.dismissNow();

        // Show the popup
        window.show();

        // Store popup
        this.container = window;
    }

    /**
     * Runs the delegate at once when a MessageHolder is already in secondary. Otherwise it is
     * queued in container, which is created lazily, and a connection is attempted; this method
     * never drains that queue.
     */
    public void queueAction(final a7.d delegate) {
        if (((MessageHolder) this.secondary) != null) {
            delegate.b();
            return;
        }

        if (this.container == null) {
            this.container = new LinkedList<a7.d>();
        }
        ((LinkedList<a7.d>) this.container).add(delegate);

        final a7.c_2 delegateRef = (a7.c_2) this.menuLayout;
        // dialog takes the delegate from menuLayout before the null check, so it is overwritten
        // even when no connection is attempted.
        this.dialog = delegateRef;
        final ArrayList<DelegateCallback> notifyList = (ArrayList<DelegateCallback>) this.selected;
        final Context context = (Context) this.primary;
        if (delegateRef == null || ((MessageHolder) this.secondary) != null) return;
        try {
            // Holding the class lock means concurrent callers run this call one at a time.
            synchronized (l8.a_2.class) {
                l8.a_2.a(context);
            }
            final MapDelegate baseTlClient = b8.w0_2.a(context).y1(
                    new a7.b_2(context));
            // With no client, the method stops here, the delegate stays queued and the pending
            // callbacks stay in selected.
            if (baseTlClient == null) return;
            // The delegate in menuLayout receives a MessageHolder built from the config in
            // scrollView and the new client.
            delegateRef.o(new MessageHolder(
                    (ClientConfig) this.scrollView, baseTlClient));
            // Each pending callback is registered on the holder read from secondary. The list is
            // cleared only after the loop, so an exception during registration leaves it intact.
            final Iterator<DelegateCallback> iterator = notifyList.iterator();
            while (iterator.hasNext()) {
                final DelegateCallback listener = iterator.next();
                ((MessageHolder) this.secondary).registerCallback(listener);
            }
            notifyList.clear();
        } catch (final RemoteException e) {
            // The RemoteException is rethrown inside an unchecked wrapper. n6.f_2 is caught and
            // dropped, which leaves the queue and callbacks as they were.
            throw new androidx.car.app.j_2(e);
        } catch (final n6.f_2 ignored) {
        }
    }
    /**
     * Moves the command highlight: the old view is switched off before the new one is switched on.
     * Passing the same view changes nothing, and null only clears it.
     */
    public void setActiveCommand(PageTextBlockView view) {
        PageTextBlockView currentView = (PageTextBlockView) this.selected;
        if (currentView != view) {
            if (currentView != null) currentView.setShowCommandBackground(false);
            this.selected = view;
            if (view != null) view.setShowCommandBackground(true);
        }
    }
    /**
     * Clears the highlight, dismisses any open window and forgets the view, items and row column.
     * primary and secondary are kept, so updatePopup can rebuild from them.
     */
    public void reset() {
        setActiveCommand(null);
        PlayerController window = (PlayerController) this.container;
        if (window != null) {
            window.dismiss();
            this.container = null;
        }
        this.menuLayout = null;
        this.scrollView = null;
        this.dialog = null;
    }

    /**
     * Fixes the scroll height first so the dialog opens already capped, then shows the
     * ContentDialog from menuLayout through the fragment in primary.
     */
    public void showMenu() {
        limitHeight();
        ((BaseFragment) this.primary).showDialog((ContentDialog) menuLayout,
                new DialogDismissListener(this, 8));
    }

    // Replaces the current dialog with the given one and shows it.
    public void showDialog(Dialog newDialog) {
        // The previous dialog is dismissed before the new one is stored and shown; a null argument
        // throws after the old one has been closed.
        Dialog current = (Dialog) this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = newDialog;
        newDialog.setCanceledOnTouchOutside(true);
        ((Dialog) this.dialog).show();
    }

    /**
     * addSubtitle, addCheckRow and addLabel append to container, the column inside the scroll
     * view, so these rows scroll once limitHeight caps it. The context comes from the layout in
     * secondary and the theme provider from the fragment in primary.
     */
    public TextValueCell addSubtitle(CharSequence title, String value) {
        TextValueCell cell = new TextValueCell(0, ((LinearLayout) secondary).getContext(), ((BaseFragment)this.primary).getResourceProvider());
        cell.bind(value, title, false, true);
        cell.setBackground(Theme.getSelectorDrawable(false));
        ((LinearLayout) container).addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }
    public CheckRowCell addCheckRow(String title, boolean checked) {
        CheckRowCell cell = new CheckRowCell(21, ((LinearLayout) secondary).getContext(), ((BaseFragment)this.primary).getResourceProvider(), false);
        cell.setTextAndCheck(title, checked, true);
        cell.setBackground(Theme.getSelectorDrawable(false));
        ((LinearLayout) container).addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }
    public TextView addLabel(String title) {
        TextView label = new TextView(((LinearLayout) secondary).getContext());
        label.setTextSize(14);
        label.setText(title);
        label.setTextColor(Theme.getColor(Theme.key_secondaryText, ((BaseFragment)this.primary).getResourceProvider()));
        label.setPadding(AndroidUtilities.dp(22), AndroidUtilities.dp(10), AndroidUtilities.dp(22), AndroidUtilities.dp(10));
        ((LinearLayout) container).addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }
    /**
     * Buttons go into secondary below the scroll view, so they stay visible when the rows above
     * are capped.
     */
    public TextView addButton(String title, boolean important, Runnable action) {
        TextView button = new TextView(((LinearLayout) secondary).getContext());
        button.setText(title);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTypeface(AndroidUtilities.bold());
        int textColor = Theme.getColor(important ? Theme.key_importantText : Theme.key_buttonText, ((BaseFragment)this.primary).getResourceProvider());
        button.setTextColor(textColor);
        // The ripple keeps the text RGB and masks alpha with 0x22: for example, opaque 0xFF3390EC
        // becomes 0x223390EC, about 13% opacity.
        button.setBackground(Theme.createSelectorDrawable(textColor & 0x22ffffff, 2, -1));
        button.setMinHeight(AndroidUtilities.dp(50));
        button.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        button.setOnClickListener(new RunnableClickListener(3, action));
        ((LinearLayout) secondary).addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
    /**
     * Builds an error panel in the given container: a vertical column with a label, plus an action
     * button only when an intent exists. The same error code drives the label text, the button
     * text and the intent.
     */
    public static void showServiceError(FrameLayout container) {
        final n6.e apiAvailability = n6.d.e_2;
        final Context context = container.getContext();
        final int errorCode = apiAvailability.d(context, n6.e.a);
        final String errorText = q6.s_2.b(context, errorCode);
        String actionText = q6.s_2.c(context, errorCode);

        final LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(linearLayout);

        final TextView errorLabel = new TextView(container.getContext());
        errorLabel.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        errorLabel.setText(errorText);
        linearLayout.addView(errorLabel);

        final Intent intent = apiAvailability.b(
                errorCode, context, null);
        // Without an intent no button is added; the button uses the platform button1 id, and its
        // listener gets the context and the intent.
        if (intent != null) {
            final Button actionBtn = new Button(context);
            actionBtn.setId(android.R.id.button1);
            actionBtn.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            actionBtn.setText(actionText);
            linearLayout.addView(actionBtn);

            actionBtn.setOnClickListener(new a7.e(
                    context, intent));
        }
    }
    /**
     * Each call asks every field's provider for a fresh value and builds a new u5.e from nine
     * arguments, two of them new x2.m_2 objects. menuLayout is read as an InstanceProvider instead
     * of wc.a_2.
     */
    @Override
    public Object get() {
        Context context = (Context) ((wc.a_2) primary).get();
        p5.d drawerMenuCache = (p5.d) ((wc.a_2) secondary).get();
        v5.d mainCache = (v5.d) ((wc.a_2) container).get();
        InstanceProvider baseCache = (InstanceProvider) ((InstanceProvider) menuLayout).get();
        Executor executor = (Executor) ((wc.a_2) scrollView).get();
        w5.c_2 diskCache = (w5.c_2) ((wc.a_2) dialog).get();

        x2.m_2 bitmapDecoder = new x2.m_2(2);
        x2.m_2 bitmapTransformer = new x2.m_2(1);
        v5.c_2 memoryCache = (v5.c_2) ((wc.a_2) selected).get();

        return new u5.e(context, drawerMenuCache, mainCache, baseCache, executor, diskCache, bitmapDecoder, bitmapTransformer, memoryCache);
    }

    /**
     * container holds the map or an empty map, menuLayout the label, scrollView the detail string,
     * and dialog the options.
     */
    public ChatPopupHelper(Set values, app.collection.ArrayMapImpl entries, String label, String detail, app.signin.SignInOptions options) {
        Map map = entries;
        Set valueSet;
        if (values == null) {
            valueSet = Collections.EMPTY_SET;
        } else {
            // primary wraps the caller's set, while secondary below holds a separate HashSet
            // snapshot. A null set becomes empty, and null options become SignInOptions.DEFAULT.
            valueSet = Collections.unmodifiableSet(values);
        }
        this.primary = valueSet;
        if (entries == null) {
            map = Collections.EMPTY_MAP;
        }
        this.container = map;
        this.menuLayout = label;
        this.scrollView = detail;
        this.dialog = options == null ? app.signin.SignInOptions.DEFAULT : options;
        HashSet allValues = new HashSet<>(valueSet);
        // The map is expected to be empty; any value fails its cast.
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            // A null map value throws NullPointerException from getClass instead of the
            // ClassCastException.
            iterator.next().getClass();
            throw new ClassCastException();
        }
        this.secondary = Collections.unmodifiableSet(allValues);
    }

    /**
     * Scratch storage for computeFlipCorners and projectPoint: primary holds the projection,
     * secondary the view, container the model, menuLayout view × model and scrollView the full
     * product. dialog is the input point and selected the clip-space result.
     */
    public ChatPopupHelper() {
        this.primary = new float[16];
        this.secondary = new float[16];
        this.container = new float[16];
        this.menuLayout = new float[16];
        this.scrollView = new float[16];
        this.dialog = new float[4];
        this.selected = new float[4];
    }

    public ChatPopupHelper(final int unused) {
    }

    /**
     * primary is the factory updatePopup uses to create windows, and secondary is the resource
     * provider passed to each row and color lookup.
     */
    public ChatPopupHelper(CommandPopupFactory tk2Factory, ActionBarHost convoBg) {
        this.primary = tk2Factory;
        this.secondary = convoBg;
    }

    /**
     * Builds the dialog without showing it. The outer column in secondary holds the scroll view,
     * which wraps the row column in container, and the ContentDialog in menuLayout uses the outer
     * column as its custom view.
     */
    public ChatPopupHelper(String title, BaseFragment fragment) {
        primary = fragment;

        Activity context = fragment.getParentActivity();
        LinearLayout linearLayout = new LinearLayout(context);
        secondary = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayoutInviteContainer = new LinearLayout(context);
        container = linearLayoutInviteContainer;
        linearLayoutInviteContainer.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        this.scrollView = scrollView;
        scrollView.setFillViewport(false);
        scrollView.addView(linearLayoutInviteContainer);

        linearLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ContentDialog builder = AlertHelper.createDialog(context, false, 1, fragment.getResourceProvider());
        builder.title = title;
        builder.centerTitle = false;
        builder.customView = linearLayout;

        this.menuLayout = builder;
    }

    /**
     * Prepares drawing resources: a bold white 12 dp TextPaint, an overlay-colored Paint in
     * secondary, a second Paint, an empty SparseArray and HashMap, and two drawables.
     */
    public ChatPopupHelper(Context context, ActionBarHost repliedFilesView) {
        Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.primary = textPaint;
        Paint paint = new Paint();
        this.secondary = paint;
        this.scrollView = new Paint();
        this.dialog = new SparseArray<>();
        this.selected = new HashMap<>();
        textPaint.setTextSize(AndroidUtilities.dp(12));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(AndroidUtilities.bold());

        // mutate() gives each drawable its own constant state, so later alpha or tint changes stay
        // local to these instances.
        Drawable drawable = context.getDrawable(R.drawable.play_mini_video).mutate();
        this.container = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Drawable drawableEye = context.getDrawable(R.drawable.filled_views).mutate();
        this.menuLayout = drawableEye;
        // The eye icon's bounds are 70% of its intrinsic size, truncated to int: a 24 px icon gets
        // 16 px, because 16.8 is rounded down.
        drawableEye.setBounds(0, 0, (int) (drawableEye.getIntrinsicWidth() * 0.7f), (int) (drawableEye.getIntrinsicHeight() * 0.7f));

        paint.setColor(Theme.getColor(Theme.key_selectedOverlay, repliedFilesView));
    }
}
