/*
 * One object serves as three kinds of callback: it restyles a text range, hands a surface to a
 * processor, or handles taps in a peer selector sheet. Each constructor stores a different target
 * and payload pair, and each callback casts them back to the types that constructor took. An
 * instance therefore answers only the callback that matches how it was built, and any other
 * callback throws ClassCastException. The start and end fields change meaning with the role: a
 * text range, two values passed into a new o4.f1_2, or a tap mode plus a value forwarded to
 * PeerActionDialog.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.Surface;
import android.view.View;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import cells.PeerCell;
import cells.PeerSearchField;
import dialogs.PeerActionDialog;
import peers.PeerItem;
import peers.PeerList;
import peers.VisibilityUpdater;
import app.callbacks2.UserOptionsSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.l80;
import org.telegram.messenger.n5_2;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Cells.o8_2;
import org.telegram.ui.Components.j5_2;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.ls;
import org.telegram.ui.Components.ms;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.oh0;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.yj0;

public final class SelectionCallback implements yj0, g2.j_2, ls {
    public final Object target;
    /**
     * In the sheet role, start selects the tap behaviour (modes 0 to 4), and end is passed only to
     * PeerActionDialog.
     */
    public final int start, end;
    public final Object payload;

    public SelectionCallback(PeerSelectorSheet target, int start, ActionBarHost payload, int end) {
        this.target = target;
        this.start = start;
        this.payload = payload;
        this.end = end;
    }

    /**
     * The argument order differs between constructors, so positional calls must match the intended
     * role exactly.
     */
    public SelectionCallback(o4.g1_2 target, Surface payload, int start, int end) {
        this.target = target;
        this.payload = payload;
        this.start = start;
        this.end = end;
    }

    public SelectionCallback(ms target, int start, int end, Runnable payload) {
        this.target = target;
        this.start = start;
        this.end = end;
        this.payload = payload;
    }

    @Override
    public void a(String span) {
        ms editText = (ms) target;
        Runnable onFinish = (Runnable) payload;

        Editable editable = editText.getText();
        int start = this.start, end = this.end;
        CharacterStyle[] spans = editable.getSpans(start, end, CharacterStyle.class);
        if (spans != null && spans.length > 0) {
            for (CharacterStyle span2 : spans) {
                if (span2 instanceof j5_2 || span2 instanceof oh0) continue;
                int spanStart = editable.getSpanStart(span2);
                int spanEnd = editable.getSpanEnd(span2);
                editable.removeSpan(span2);
                // Text typed at either edge stays outside the span.
                if (spanStart < start) editable.setSpan(spanEnd > end ? CharacterStyle.wrap(span2) : span2, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (spanEnd > end) editable.setSpan(span2, end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        try {
            // A failure here is swallowed, so the O1 notification and onFinish still run.
            editable.setSpan(editText.A(span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {}
        if (editText.O1 != null) {
            editText.O1.n();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }

    @Override
    public boolean a1(View view) {
        // Always reports the event as not consumed.
        return false;
    }

    @Override
    public void accept(Object _o) {
        o4.g1_2 owner = (o4.g1_2) target;
        Surface surface = (Surface) payload;
        o4.k1_2 processor = (o4.k1_2) _o;

        // Throws before the processor is touched when owner.a holds no object.
        Objects.requireNonNull(owner.a.get());
        if (surface == null) {
            // A null surface clears both the processor and owner.i, keeping them in step.
            processor.S(null);
            owner.i = null;
            return;
        }
        // The same new o4.f1_2 is stored in owner.i and given to the processor.
        processor.S(owner.i = new o4.f1_2(surface, start, end));
    }

    @Override
    public void c_3(float x, float y, int position, View view) {
        PeerSelectorSheet fragment = (PeerSelectorSheet) target;
        ActionBarHost parentLayout = (ActionBarHost) payload;

        View buttonsContainer = fragment.buttonContainer;
        PeerSearchField bottomSheet = fragment.searchField;
        ArrayList<PeerItem> items = fragment.items;
        HashSet<Long> selectedPeers = fragment.selectedIds;

        // With o8_2 rows, every mode but 4 shows a dialog. Mode 4 runs the action callback and
        // dismisses the sheet; without that callback the tap does nothing.
        if (view instanceof o8_2) {
            if (start != 4) {
                n4.k(
                        fragment.getContext(), LocaleController.getString(2131751238, null),
                        LocaleController.getString(2131751243, null),
                        null,
                        new SheetListener(fragment, 2),
                        new SheetRunnable(fragment, 9),
                        false, false,
                        fragment.resourcesProvider
                ).b.show();
                return;
            } else if (fragment.actionCellCallback != null) {
                fragment.actionCellCallback.run();
                fragment.dismiss();
                return;
            }
        } else if (view instanceof PeerCell) {
            PeerCell cell = (PeerCell) view;
            TLRPC.User user = cell.getUser();
            TLRPC.Chat chat = cell.getChat();

            if (user == null && chat == null && start == 3) {

                // Rows without a peer report a reserved negative id depending on their view type
                PeerItem item = null;
                // Items are read at position - 1, so position 0 or an index out of range yields no
                // item and no callback.
                int index = position - 1;
                if (index >= 0 && index < items.size()) {
                    item = items.get(index);
                }

                final l80 callback = fragment.onPeerPicked;
                if (callback != null && item != null) {
                    if (item.viewType == 4) {
                        callback.a(-98L);
                    } else if (item.viewType == 5) {
                        callback.a(-97L);
                    } else {
                        callback.a(-99L);
                    }
                }
                return;
            } else if (user == null && chat == null) return;
            // Chat ids are negated so users and chats share one Long set: user 5 stays 5, and chat
            // 5 becomes -5.
            final long id = user != null ? user.id : -chat.id;

            if (start == 3) {
                l80 listener = fragment.onPeerPicked;
                if (listener != null) {
                    listener.a(id);
                }
                return;
            } else if (start == 1) {
                if (bottomSheet != null) AndroidUtilities.hideKeyboard(bottomSheet.getEditText());
                UserOptionsSheet alert = new UserOptionsSheet(fragment.getContext(), parentLayout, user, new SheetRunnable(fragment, 11));
                if (!AndroidUtilities.isTablet())
                    alert.setKeyboardHeight(fragment.keyboardHeight);
                alert.show();
                return;
            } else if (start == 0 || start == 2) {
                // Blocked peers get an error bulletin instead of the action dialog.
                if (!MessagesController.getInstance(AccountRegistry.selectedAccount).blockedPeers.contains(id)) {
                    List peers = PeerFilters.toList(PeerFilters.filter(1, fragment.rules));
                    PeerActionDialog dialog = new PeerActionDialog(fragment.getContext(), end, id, peers, new SheetListener(fragment, 1));
                    dialog.setPreselected(fragment.preselectedPeers != null && fragment.preselectedPeers.a(id));
                    dialog.show();
                } else {
                    BulletinFactory.of(fragment.containerView, parentLayout).createSimpleBulletin(R.raw.error, 36, LocaleController.formatString(null, null, 2131743557, n5_2.t(id))).show();
                }
                return;
            } else if (start == 4 && selectedPeers.isEmpty()) {
                selectedPeers.add(id);
                if (fragment.onPeersSelected != null) {
                    fragment.onPeersSelected.a(fragment.optionsView != null && fragment.optionsView.a.q, selectedPeers);
                    fragment.onPeersSelected = null;
                }

                fragment.dismiss();
                return;
            }

            final boolean isSingleSelection = start == 4;
            // Outside mode 4 the button always counts as visible; in mode 4 it does only while
            // something is selected.
            boolean wasButtonVisibleB4 = !isSingleSelection || !selectedPeers.isEmpty();
            if (selectedPeers.contains(id)) {
                selectedPeers.remove(id);
            } else {
                selectedPeers.add(id);
                fragment.selectedUsers.put(id, user);
            }

            // The limit is checked after adding, so an overflowing add is undone. Example: with
            // limit 3 and three selected, a fourth tap gives size 4, so that id is removed and no
            // refresh follows.
            if (selectedPeers.size() == fragment.getSelectionLimit() + 1) {
                selectedPeers.remove(id);
                fragment.showLimitReached();
                return;
            }

            boolean show = !isSingleSelection || !selectedPeers.isEmpty();
            // The buttons animate only when their visibility flips. They are made visible first so
            // a fade-out can be seen, and SheetRunnable 1 runs only when the fade-out ends.
            if (wasButtonVisibleB4 != show) {
                buttonsContainer.setVisibility(View.VISIBLE);
                buttonsContainer.animate().alpha(show ? 1.0f : 0.0f)
                        .translationY(show ? 0 : AndroidUtilities.dp(12))
                        .setInterpolator(lq.h).setDuration(320L)
                        .withEndAction(! show ? new SheetRunnable(fragment, 1) : null)
                        .start();

                PeerList peerList = fragment.peerList;
                boolean hidden = !show;
                // The hidden flag reaches the list rows only when it actually changes.
                if (peerList.buttonHidden != hidden) {
                    peerList.buttonHidden = hidden;
                    AndroidUtilities.forEachViews(peerList.listView, new VisibilityUpdater(hidden));
                }
            }

            // After a successful toggle, the selection state, search field chips, items and button
            // are refreshed in this order.
            fragment.updateSelectionState();

            bottomSheet.updateSelectedPeers(true, selectedPeers, new SheetRunnable(fragment, 2), null);
            fragment.updateItems(true, true);
            fragment.updateButton();
        }
    }

    @Override
    public void o0(View view, float x, float y) {
    }
}
