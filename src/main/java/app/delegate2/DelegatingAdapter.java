/*
 * One class adapts a single wrapped object to many unrelated callback and provider interfaces, and
 * the `kind` number chosen at construction decides which of them an instance serves. Methods that
 * behave differently per kind switch on it and cast `target` to the matching type. Methods without
 * a switch cast `target` to one fixed type. Some constructors build the target themselves: an
 * ArrayDeque for the scope-stack checks, a GestureDetector, an EditText wrapper, or clip content.
 * Others take a target and kind from the caller. The same class also serves as a Gson object
 * constructor, a Play services API call that fills a TaskCompletionSource, and the page-editor and
 * paged-results listeners.
 */
package app.delegate2;

import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.text.Editable;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.EditText;

import androidx.car.app.j_2;

import app.ui.helpers.ha_2;

import app.clicks.j0_2;

import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;

import org.telegram.messenger.DeferredAction;
import org.telegram.messenger.ItemRegistry;
import org.telegram.messenger.StateHolder;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.SelectableBlockView;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.Components.RegisteredItem;
import org.telegram.ui.Components.PageLoadListener;
import org.telegram.ui.Components.ItemBindListener;
import org.telegram.ui.Components.PagedResultsView;
import org.telegram.ui.Triplet;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.TextureOverlay;
import org.telegram.ui.LoadingPanel;
import org.telegram.utils.twidget.WidgetSpec;

import app.community.PanelListener;
import app.community.CommunityActivity;

import inline.ResultsListener;
import inline.ResultItem;

import panel.PanelFragment;

import app.cyrimex.PageEditListener;
import app.cyrimex.EditText2;
import app.cyrimex.PageEditHistory;
import app.cyrimex.PageCellDelegate;
import app.cyrimex.TableRowView;
import app.cyrimex.ListBlockListener;
import app.cyrimex.TextBlockListener;
import app.cyrimex.ListBlockView;
import app.cyrimex.PageEditorLayout;
import app.cyrimex.PageMediaHost;
import app.cyrimex.PageBlockHolder;
import app.cyrimex.TableRowCallback;
import app.cyrimex.TextBlockView;

import u7.i_2;
import u7.k_2;


import v4.c0_2;
import v4.h1_2;
import v4.n0_2;
import v4.o0_2;

import x2.m_2;

/**
 * Each instance is meant only for the interfaces that match its `kind`. Calling a method whose
 * cast does not fit the stored target fails with ClassCastException, because nothing checks the
 * pairing in advance.
 */
public final class DelegatingAdapter implements l1.h, q5.b_2, PanelListener, r_2, ResultsListener, ItemBindListener, PageLoadListener, PageCellDelegate, PageEditListener, o_2, ObjectConstructor<Object>, c0_2, h1_2 {
    // Selects which of the wrapped behaviours this instance provides.
    public final int kind;
    /**
     * Set once by every constructor and never reassigned. Its runtime type follows from `kind`:
     * for example a TextBlockView for 19, a ListBlockView for 20, an ArrayDeque for 6 and a
     * ComponentName for 11.
     */
    public final Object target;

    /**
     * The caller is responsible for pairing a target with the kind whose branches expect that
     * type; a mismatch only shows up on the first call that casts it.
     */
    public DelegatingAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * `kind` copies the mode, and the target is built from it: 5 gives an empty SparseArray, 6
     * gives an empty ArrayDeque, and any other value gives a WidgetSpec with fixed arguments. For
     * example, new DelegatingAdapter(6) starts with an empty stack, so peekScope returns 0 and
     * checkComplete passes.
     */
    public DelegatingAdapter(int mode) {
        kind = mode;
        switch (mode) {
            case 5:
                target = new SparseArray<>();
                return;
            case 6:
                // 16 is only an initial capacity hint; the deque grows as scopes are pushed.
                target = new ArrayDeque<>(16);
                return;
            default:
                target = new WidgetSpec(1.0f, 5, 1, false);
                return;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 24: the target is a Class, and UnsafeAllocator creates an instance without
            // running any constructor, so field initialisers and constructor bodies are skipped
            // and fields hold their default values.
            case 24: {
                Class<?> primitive = (Class<?>) target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(primitive);
                } catch (Exception e) {
                    // Any allocation failure is rethrown as an unchecked exception that keeps the
                    // original as its cause.
                    throw new RuntimeException("Unable to create instance of " + primitive + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
            // Kind 25: the target is the declared field type and must be parameterised. For
            // EnumMap<Color, String> the first type argument Color.class becomes the key class,
            // giving new EnumMap(Color.class). A raw EnumMap fails with j_2.
            case 25: {
                Type rawType = (Type) target;
                if (!(rawType instanceof ParameterizedType)) {
                    throw new j_2("Invalid EnumMap type: " + rawType.toString());
                }
                Type keyType = ((ParameterizedType) rawType).getActualTypeArguments()[0];
                // The key argument must resolve to a concrete Class; a type variable or wildcard
                // key is rejected with the same message.
                if (!(keyType instanceof Class)) {
                    throw new j_2("Invalid EnumMap type: " + rawType.toString());
                }
                return new EnumMap((Class) keyType);
            }
            // Every other kind: the target is a no-argument Constructor. Passing null as the
            // argument array is accepted for a constructor with zero parameters.
            default: {
                Constructor<?> ctor = (Constructor<?>) target;
                try {
                    return ctor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + wa.c_2.b(ctor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + wa.c_2.b(ctor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ha_2 helper = wa.c_2.a;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            }
        }
    }

    /**
     * Kind 8. A null handler makes GestureDetector use the creating thread's Looper, so this
     * constructor must run on a thread that has one, such as the main thread.
     */
    public DelegatingAdapter(Context context, GestureDetector.OnGestureListener provider) {
        kind = 8;
        target = new GestureDetector(context, provider, null);
    }

    /**
     * Kind 9: the target wraps the given EditText.
     */
    public DelegatingAdapter(EditText editText) {
        kind = 9;
        target = new r0.o0_2(editText);
    }

    /**
     * Kind 15: on API 25 and above the content URI, description and link URI go into t0.g_2. Below
     * that they are stored in a Triplet tagged 21.
     */
    public DelegatingAdapter(Uri uri, ClipDescription description, Uri linkUri) {
        kind = 15;
        if (Build.VERSION.SDK_INT >= 25) {
            target = new t0.g_2(uri, description, linkUri);
        } else {
            target = new Triplet(uri, description, linkUri, 21);
        }
    }

    /**
     * Under the registration's monitor, it clears flag b and reads the pending n_2 from the p_2
     * held in c. The follow-up call with code 2441 happens after the monitor is released, and only
     * when something was pending.
     */
    @Override
    public void h(Object result) {
        StateHolder holder = (StateHolder) result;
        j0_2 registration = ((i_2) target).b;
        n_2 pending;
        synchronized (registration) {
            registration.b = false;
            pending = ((com.google.android.gms.common.api.internal.p_2) registration.c).b;
        }
        if (pending != null) {
            ((u7.c_2) registration.d_2).c(pending, 2441);
        }
    }

    /**
     * Kind 2 builds a Triplet tagged 9 from the context inside the target plus two m_2 instances
     * created with arguments 2 and 1. Every other kind reads a Context from the target provider
     * and returns its package name.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 2: {
                Context context = (Context) ((e9.p_2) target).a;
                m_2 bluetooth = new m_2(2);
                m_2 connectionFactory = new m_2(1);
                return new Triplet(context, bluetooth, connectionFactory, 9);
            }
            default: {
                Context context = (Context) ((wc.a_2) target).get();
                String packageName = context.getPackageName();
                if (packageName == null) {
                    // A provider method without a nullable annotation may not yield null, so a
                    // null package name fails here instead of being returned.
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
        }
    }

    @Override
    public qd.b_2 getData() {
        // Pure delegation: the data comes from the target as an l1.h.
        return ((l1.h) target).getData();
    }

    @Override
    public Object a(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.Continuation continuation) {
        // The transform is wrapped in an UpdateTransform before delegation, while the continuation
        // is passed through unchanged, so suspension and resumption happen inside the target.
        return ((l1.h) target).a(new UpdateTransform(transform, null, 0), continuation);
    }

    // Scope on top of the stack, or 0 when the stack is empty.
    public long peekScope() {
        ArrayDeque stack = (ArrayDeque) target;
        if (stack.isEmpty()) {
            return 0L;
        }
        // The head of the deque is the top scope, and each element must be a boxed Long; any other
        // element type fails on the cast.
        return ((Long) stack.peek()).longValue();
    }

    /**
     * Passes only when every scope has been popped. Otherwise it reports the depth and the top
     * scope. For example, two open scopes with -1 on top give "stackSize: 2 scope: -1".
     */
    public void checkComplete() throws IOException {
        ArrayDeque stack = (ArrayDeque) target;
        if (!stack.isEmpty()) {
            long top = peekScope();
            throw new IOException("data item not completed, stackSize: " + stack.size() + " scope: " + top);
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    // Fails only when the top scope differs and is one of the string scopes (-1 or -2).
    public void expectScope(long expectedScope) throws IOException {
        long nextScope = peekScope();
        // Example: expecting 3 with -1 on top throws, while expecting 3 with 7 on top returns
        // silently. An empty stack reads as 0, which is neither -1 nor -2, so it also passes.
        if (nextScope != expectedScope) {
            if (nextScope == -1L || nextScope == -2L) {
                throw new IOException(a8.h.s(expectedScope, "expected non-string scope or scope ", " but found ").append(nextScope).toString());
            }
        }
    }

    @Override
    public boolean canDismiss(EditText2 selectable) {
        return false;
    }

    @Override
    public int t() {
        n0_2 layoutManager = (n0_2) target;
        // Reads the target as n0_2: its field m minus the value of its E() method.
        return layoutManager.m - layoutManager.E();
    }

    @Override
    public View v(int index) {
        // Index lookup is delegated unchanged to the target's q method.
        return ((n0_2) target).q(index);
    }

    @Override
    public int k() {
        return ((n0_2) target).D();
    }

    @Override
    public void refresh() {
        CommunityActivity activity = (CommunityActivity) target;
        // The animator's first argument is true only when the presenter has reached the end and
        // has nothing pending. The member list adapter is refreshed after the animator state is
        // set.
        activity.slideAnimator.setState(activity.presenter.endReached && activity.presenter.pendingCount == 0, true);
        activity.membersList.listAdapter.update(true);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Kind 19 reads a TextBlockView and any other kind a ListBlockView. When the holder has a
     * listener, its block is focused in the listener's editor; without a listener nothing happens.
     */
    @Override
    public void onFocusChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockView holder = (TextBlockView) target;
                TextBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout.focusBlock(listener.editor, span);
                }
                return;
            }
            default: {
                ListBlockView holder = (ListBlockView) target;
                ListBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout.focusBlock(listener.editor, span);
                }
                return;
            }
        }
    }

    @Override
    public void onSelectionChanged(EditText2 selectable, int selStart, int selEnd) {
        TableRowView self = (TableRowView) target;
        // Work happens only when selection changes are not being ignored and the range is
        // non-empty. For example, 3..3 does nothing while 3..7 continues.
        if (!self.ignoreSelectionChange && selStart != selEnd) {
            TableRowCallback holder = self.callback;
            if (holder != null) {
                SelectionCell helper = holder.editor.getTextSelectionHelper();
                // The follow-up is posted only when a selection helper exists and is either not in
                // selection mode or currently owned by a different row. Posting as a
                // DeferredAction tagged 9 runs it after the current event finishes.
                if (helper != null && (!helper.isInSelectionMode() || helper.selectedOwner != self)) {
                    self.post(new DeferredAction(this, selectable, selEnd, helper, selStart, 9));
                }
            }
        }
    }

    @Override
    public void onSelectionStarted(int start, int end) {
        TableRowView self = (TableRowView) target;
        TableRowCallback holder = self.callback;
        // Both a callback and a bound block are required; the bounds are forwarded only if the
        // editor keeps an edit history.
        if (holder != null && self.block != null) {
            PageEditHistory editHistory = holder.editor.editHistory;
            if (editHistory != null) {
                editHistory.onBoundsChanged(start, end);
            }
        }
    }

    /**
     * Same flow for both block kinds: the new bounds go to the editor's edit history when one
     * exists. Without a listener or history the move is dropped.
     */
    @Override
    public void onSelectionMoved(int selStart, int selEnd) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockView holder = (TextBlockView) target;
                TextBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout layout = listener.editor;
                    PageEditHistory editHistory = layout.editHistory;
                    if (editHistory != null) {
                        editHistory.onBoundsChanged(selStart, selEnd);
                    }
                }
                return;
            }
            default: {
                ListBlockView holder = (ListBlockView) target;
                ListBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout layout = listener.editor;
                    PageEditHistory editHistory = layout.editHistory;
                    if (editHistory != null) {
                        editHistory.onBoundsChanged(selStart, selEnd);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 19 returns the TextBlockView, and any other kind returns the target as a ListBlockView.
     */
    @Override
    public SelectableBlockView getCellView() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                return (TextBlockView) target;
            }
            default: {
                return (ListBlockView) target;
            }
        }
    }

    /**
     * Returns null when the holder has no listener; otherwise it returns whatever helper the
     * editor provides, which may itself be null.
     */
    @Override
    public SelectionCell getSelectionHelper() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockListener listener = ((TextBlockView) target).listener;
                return listener != null ? listener.editor.getTextSelectionHelper() : null;
            }
            default: {
                ListBlockListener listener = ((ListBlockView) target).listener;
                return listener != null ? listener.editor.getTextSelectionHelper() : null;
            }
        }
    }

    @Override
    public a0.h getSelectionHandle() {
        return null;
    }

    @Override
    public a0.h getTouchTracker() {
        return null;
    }

    /**
     * True only when the holder has a listener and that listener's editor reports a selection. The
     * check covers the whole editor, not just this block.
     */
    @Override
    public boolean hasActiveSelection() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockView holder = (TextBlockView) target;
                TextBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    if (listener.editor.hasSelection()) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                ListBlockView holder = (ListBlockView) target;
                ListBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    if (listener.editor.hasSelection()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public boolean isSelectionActive() {
        TableRowView self = (TableRowView) target;
        TableRowCallback holder = self.callback;
        // The table-row variant additionally requires a bound block before asking the editor.
        if (holder == null || self.block == null) {
            return false;
        }
        return holder.editor.hasSelection();
    }

    @Override
    public void onTextChanged(Editable source) {
        TableRowView self = (TableRowView) target;
        PageBlockHolder span = self.block;
        if (span != null) {
            // The block's focused and pressed flags are updated before updateState, so updateState
            // sees the current title input state.
            span.focused = true;
            span.pressed = self.titleEditText.isPressed();
        }
        self.updateState();
        TableRowCallback holder = self.callback;
        // The table is notified only when both a callback and a block are present, after the row's
        // own state has been refreshed.
        if (holder != null && self.block != null) {
            holder.onTableChanged();
        }
    }

    @Override
    public void onTextCommitted(CharSequence text) {
        TableRowCallback holder = ((TableRowView) target).callback;
        // Null or empty commits are ignored; otherwise the text is inserted through the editor.
        if (holder != null && text != null && text.length() > 0) {
            holder.editor.insertText(text.toString());
        }
    }

    @Override
    public void notifyContentChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockView holder = (TextBlockView) target;
                TextBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout layout = listener.editor;
                    PageEditHistory editHistory = layout.editHistory;
                    if (editHistory != null) {
                        // A commit is scheduled only when history exists, but the block list is
                        // told about the change in either case.
                        editHistory.scheduleCommit();
                    }
                    layout.blockList.onContentChanged();
                }
                return;
            }
            default: {
                ListBlockView holder = (ListBlockView) target;
                ListBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout layout = listener.editor;
                    PageEditHistory editHistory = layout.editHistory;
                    if (editHistory != null) {
                        editHistory.scheduleCommit();
                    }
                    layout.blockList.onContentChanged();
                }
                return;
            }
        }
    }

    @Override
    public void setComposingText(CharSequence text) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockListener listener = ((TextBlockView) target).listener;
                if (listener != null) {
                    listener.getClass();
                    // As with committed text, null or empty input inserts nothing.
                    if (text != null && text.length() > 0) {
                        listener.editor.insertText(text.toString());
                    }
                }
                return;
            }
            default: {
                ListBlockListener listener = ((ListBlockView) target).listener;
                if (listener != null) {
                    listener.getClass();
                    if (text != null && text.length() > 0) {
                        listener.editor.insertText(text.toString());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void finishAnimation(int viewId, int textureMode, boolean isClosing) {
        ((PageMediaHost) target).finishTransition(isClosing, viewId, textureMode, 0L, false);
        PageMediaHost host = (PageMediaHost) target;
        TextureOverlay textureView = host.textureOverlay;
        if (textureView != null) {
            textureView.release();
            // Clearing the field after release makes a later call skip the release instead of
            // repeating it.
            host.textureOverlay = null;
        }
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void onUserLoaded(TLRPC.User user) {
    }

    @Override
    public void onStateChanged(int fromType, boolean isHeader, boolean isMessage, int beforeId, int afterId, long stickerId, boolean restored, boolean hasDate, long savedScrollPosition) {
    }

    @Override
    public void F(int index, int selection) {
        ((v4.g0_2) target).j(index, selection);
    }

    /**
     * Kind 19 uses the TextBlockView listener and any other kind the ListBlockView listener.
     * Scroll completion is passed to the editor only when a listener exists.
     */
    @Override
    public void onScrollFinished() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockView holder = (TextBlockView) target;
                TextBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout.handleScrollFinished(listener.editor);
                }
                return;
            }
            default: {
                ListBlockView holder = (ListBlockView) target;
                ListBlockListener listener = holder.listener;
                if (listener != null) {
                    PageBlockHolder span = holder.block;
                    PageEditorLayout.handleScrollFinished(listener.editor);
                }
                return;
            }
        }
    }

    @Override
    public boolean setEnabledFlag(boolean enabled) {
        return false;
    }

    @Override
    public PageBlockHolder getSpanState() {
        // Kind 19 reads the block from a TextBlockView and any other kind from a ListBlockView;
        // the result is null when no block is bound.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                return ((TextBlockView) target).block;
            }
            default: {
                return ((ListBlockView) target).block;
            }
        }
    }

    @Override
    public void z0(int index, int selection) {
        ((v4.g0_2) target).q(index, selection);
    }

    @Override
    public void onDataUpdated(ArrayList items, CharSequence filter, boolean sticky, int left, int top, long tooltipDuration, boolean loadApp, long focusedItemId) {
    }

    @Override
    public void f1(int index, int selection) {
        ((v4.g0_2) target).n(index, selection, null);
    }

    @Override
    public void h0(int index, int selection) {
        ((v4.g0_2) target).o(index, selection);
    }

    /**
     * There are three holder types here: kind 19 TextBlockView, kind 20 ListBlockView, and any
     * other kind TableRowView. In each case the input is registered with the editor before it is
     * made the block list's active input.
     */
    @Override
    public void onItemAttached(EditText2 selectable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 19: {
                TextBlockListener listener = ((TextBlockView) target).listener;
                if (listener != null) {
                    PageEditorLayout layout = listener.editor;
                    PageEditorLayout.registerInput(layout, selectable);
                    layout.blockList.setActiveInput(selectable, true);
                }
                return;
            }
            case 20: {
                ListBlockListener listener = ((ListBlockView) target).listener;
                if (listener != null) {
                    PageEditorLayout layout = listener.editor;
                    PageEditorLayout.registerInput(layout, selectable);
                    layout.blockList.setActiveInput(selectable, true);
                }
                return;
            }
            default: {
                TableRowCallback listener = ((TableRowView) target).callback;
                if (listener != null) {
                    PageEditorLayout layout = listener.editor;
                    PageEditorLayout.registerInput(layout, selectable);
                    layout.blockList.setActiveInput(selectable, true);
                }
                return;
            }
        }
    }

    @Override
    public void onItemDetached(EditText2 selectable) {
    }

    @Override
    public void onItemBound(RegisteredItem selectable) {
        // The registry instance is chosen by the account of the wrapped PanelFragment, so items
        // are registered per account.
        ItemRegistry.getInstance(PanelFragment.accountOf((PanelFragment) target)).register(selectable);
    }

    @Override
    public boolean isSupported(EditText2 selectable) {
        return false;
    }

    @Override
    public void onCompleted(Object result) {
    }

    @Override
    public boolean isSameId(int id) {
        // Compares against the view's current activeId, so results tagged with any other id read
        // as not matching.
        return id == ((PagedResultsView) target).activeId;
    }

    @Override
    public void onItemsAdded(ArrayList items) {
        ArrayList modelCardViews;
        PagedResultsView view = (PagedResultsView) target;
        // Items are appended in the given order, taking the item field of each ResultItem.
        for (int i = 0; i < items.size(); i++) {
            modelCardViews = view.results;
            modelCardViews.add(((ResultItem) items.get(i)).item);
        }
        LoadingPanel bottomSheetView = view.loadingPanel;
        if (bottomSheetView != null) {
            // The panel keeps showing loading while any load is still pending. For example, three
            // items arriving with pendingLoads 1 are appended and the panel stays in loading
            // state.
            bottomSheetView.setLoading(view.pendingLoads > 0, false);
        }
        view.updateList();
    }

    @Override
    public void onPageSelected(int index) {
        PagedResultsView view = (PagedResultsView) target;
        // Each call counts one finished load, so calls must pair with earlier increments of
        // pendingLoads or the count goes negative.
        view.pendingLoads--;
        view.loadedPage = index;
        int count = view.firstPage;
        // Cached items of a page other than the selected one are cleared. For example, with
        // firstPage 0, secondPage 1 and index 1, firstPageItems is emptied and secondPageItems
        // kept.
        if (count != index) {
            view.firstPageItems.clear();
        }
        if (view.secondPage != index) {
            view.secondPageItems.clear();
        }
        view.loaded = true;
        LoadingPanel bottomSheetView = view.loadingPanel;
        if (bottomSheetView != null) {
            bottomSheetView.setLoading(view.pendingLoads > 0, true);
        }
        // The list is rebuilt before onLoadFinished, so the panel sees the updated list when it
        // finishes.
        view.updateList();
        LoadingPanel bottomSheetView2 = view.loadingPanel;
        if (bottomSheetView2 != null) {
            bottomSheetView2.onLoadFinished();
        }
    }

    @Override
    public void onSelected(long selected) {
        ((CommunityActivity) target).presentFragment(ChatActivityView.newInstance(selected));
    }

    @Override
    public void close() {
        ((CommunityActivity) target).finishFragment();
    }

    @Override
    public int d(View child) {
        // The child's layout params must be o0_2. Subtracting the left margin extends the edge
        // outward; for example, x 40 with leftMargin 8 gives 32.
        o0_2 params = (o0_2) child.getLayoutParams();
        return n0_2.x(child) - params.leftMargin;
    }

    @Override
    public int z(View view) {
        o0_2 params = (o0_2) view.getLayoutParams();
        // Mirror of d: the right margin is added, so y 100 with rightMargin 6 gives 106.
        return n0_2.y(view) + params.rightMargin;
    }

    public ClipDescription getClipDescription() {
        return ((t0.h) target).getDescription();
    }

    @Override
    public String toString() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 11: the target is a ComponentName, printed in short flattened form inside
            // ProviderMetadata{ ... }. Other kinds use Object's default text.
            case 11: {
                StringBuilder sb = new StringBuilder("ProviderMetadata{ componentName=");
                sb.append(((ComponentName) target).flattenToShortString());
                sb.append(" }");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void accept(Object client, Object completion) {
        // Both branches run inside one try block, so any throwable, including checked ones from
        // the binder, is rethrown unchanged through sneakyThrow.
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 13: {
                    TaskCompletionSource success = (TaskCompletionSource) completion;
                    b8.a_2 service = (s6.c_2) ((s6.f_2) client).n();
                    q6.p_2 request = (q6.p_2) target;
                    // Kind 13: the target request is written into a parcel obtained from the
                    // service, with client cast through s6 types.
                    Parcel parcel = service.j1();
                    n7.a_2.b(parcel, request);
                    try {
                        // One-way: the call does not wait for the remote side and no reply parcel is needed.
                        service.b.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // The parcel is recycled even if transact throws, so it is never leaked or
                        // reused.
                        parcel.recycle();
                    }
                    // The task succeeds with null as soon as the one-way call is sent; no remote
                    // result is awaited.
                    success.setResult(null);
                    return;
                }
                default: {
                    // Other kinds: the target is a k8.c_2 written into the service's parcel,
                    // followed by a u7.f_2 built around the completion source and then a null
                    // string. The whole parcel is sent with code 63 through t1.
                    k8.c_2 result = (k8.c_2) target;
                    q6.d apiClient = (k_2) client;
                    TaskCompletionSource success = (TaskCompletionSource) completion;
                    b8.a_2 service = (u7.x_2) apiClient.n();
                    u7.f_2 facade = new u7.f_2(1, success);
                    Parcel parcel = service.p1();
                    int i = u7.d.a;
                    // The leading 1 marks the following parcelable as present, which is the usual
                    // binder convention before writing a non-null object.
                    parcel.writeInt(1);
                    result.writeToParcel(parcel, 0);
                    u7.d.c(parcel, facade);
                    parcel.writeString(null);
                    // Unlike kind 13, the task is not completed here; completion is left to the
                    // u7.f_2 that wraps it.
                    service.t1(parcel, 63);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; its RuntimeException return type only lets this
            // be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so no check happens at runtime. T is inferred as an unchecked
        // type at the call site, which lets checked exceptions escape without being declared.
        throw (T) thrown;
    }
}
