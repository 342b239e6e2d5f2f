/*
 * Supplies a ViewPagerAdapter's pages from a source whose type is chosen by mode: modes 0 and 4 up
 * read three fixed pages from a PagesContainer, mode 1 builds st pages on a vt parent, mode 2
 * takes two views from an xm0, and mode 3 indexes a WalletPagerSheet's extra views. createView()
 * hands out views, getCount() bounds the positions, getPageTitle() and getItemViewType() label
 * them, and bindView() resets mode 1 pages for their position.
 */
package app.pages;

import android.view.View;

import app.pages.PagesContainer;
import app.pages.TabPageView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.ViewPagerAdapter;
import org.telegram.ui.Wallet.v2_2;
import org.telegram.ui.Wallet.WalletPagerSheet;
import org.telegram.ui.st;
import org.telegram.ui.vt;
import org.telegram.ui.xm0;

/**
 * The mode selects both the type of source and which set of pages, titles and counts the adapter
 * reports. The counts from getCount() match the positions that createView() handles.
 */
public final class SwitchPagerAdapter extends ViewPagerAdapter {
    public final int mode;
    /**
     * Each method casts this to the type its mode expects, so the constructor's object must match
     * the mode or the first call fails with ClassCastException.
     */
    public final Object source;

    public SwitchPagerAdapter(Object obj, int i) {
        this.mode = i;
        this.source = obj;
    }

    /**
     * Only mode 1 does work: it points the st page at its position, clears n3, recomputes u3 and
     * then calls D1, E1(false) and v0(0) in that order. Mode 3 falls through into the empty mode 2
     * branch.
     */
    @Override
    public final void bindView(View view, int position, int type) {
        int currentMode = this.mode;
        Object item = view;
        switch (currentMode) {
            case 0:
                break;
            case 1:
                st stView = (st) item;
                stView.g3 = position;
                stView.n3.clear();
                long firstCount = stView.C1(6);
                // u3 is true only when C1(6) plus A1(6) is zero or less, e.g. 0 and 0 give true, 2
                // and 0 give false.
                stView.u3 = stView.A1(6) + firstCount <= 0L;
                stView.D1();
                stView.E1(false);
                stView.v0(0);
                break;
            case 3:
                if (item instanceof v2_2) {
                    ((v2_2) item).getClass();
                }
            case 2:
                break;
            default:
                ((TabPageView) item).getClass();
                break;
        }
    }

    private final void clearItem(View view, int position, int type) {
    }

    /**
     * Mode 0 returns upper-cased titles, with positions 1 and 2 each having their own and every
     * other position sharing a third; mode 1 has titles for positions 0 to 3 and an empty one
     * beyond; other modes use the superclass.
     */
    @Override
    public CharSequence getPageTitle(int i) {
        CharSequence title;
        switch (this.mode) {
            case 0:
                if (i == 1) {
                    title = LocaleController.getString(2131747481, null).toUpperCase();
                } else if (i != 2) {
                    title = LocaleController.getString(2131747487, null).toUpperCase();
                } else {
                    title = LocaleController.getString(2131747486, null).toUpperCase();
                }
                break;
            case 1:
                if (i == 0) {
                    title = LocaleController.getString(2131748115, null);
                } else if (i == 1) {
                    title = LocaleController.getString(2131748114, null);
                } else if (i == 2) {
                    title = LocaleController.getString(2131748111, null);
                } else if (i != 3) {
                    title = "";
                } else {
                    title = LocaleController.getString(2131748113, null);
                }
                break;
            default:
                title = super.getPageTitle(i);
                break;
        }
        return title;
    }

    private final void recycleItem(View view, int position, int type) {
    }

    /**
     * Mode 1 makes a new st on every call and appends it to the parent's e list, so that list
     * grows per call. Mode 2 returns null past positions 0 and 1, and mode 3 throws
     * IndexOutOfBoundsException for a position outside extraViews.
     */
    @Override
    public final View createView(int i) {
        View v;
        int currentMode = this.mode;
        Object obj = this.source;
        switch (currentMode) {
            // Any position other than 1 and 2, including 0, gives firstPage.
            case 0:
                PagesContainer holder = (PagesContainer) obj;
                if (i == 1) {
                    v = (View) holder.secondPage;
                } else if (i != 2) {
                    v = (View) holder.firstPage;
                } else {
                    v = (View) holder.thirdPage;
                }
                break;
            case 1:
                vt parent = (vt) obj;
                st stView = new st(parent, parent.getParentActivity());
                parent.e.add(stView);
                v = stView;
                break;
            case 2:
                xm0 screen = (xm0) obj;
                if (i == 1) {
                    v = screen.h;
                } else if (i == 0) {
                    v = screen.n;
                } else {
                    v = null;
                }
                break;
            case 3:
                v = (View) ((WalletPagerSheet) obj).extraViews.get(i);
                break;
            // From mode 4 up, position 2 gives thirdPage, 0 gives firstPage and anything else
            // secondPage.
            default:
                PagesContainer container = (PagesContainer) obj;
                if (i == 2) {
                    v = container.thirdPage;
                } else if (i == 0) {
                    v = container.firstPage;
                } else {
                    v = container.secondPage;
                }
                break;
        }
        return v;
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
                // Read on every call, so the count follows changes to extraViews.
                int size = ((WalletPagerSheet) this.source).extraViews.size();
                return size;
            default:
                // singlePage leaves only position 0, which createView() maps to firstPage.
                if (((PagesContainer) this.source).singlePage) {
                    return 1;
                }
                return 3;
        }
    }

    @Override
    public int getItemViewType(int i) {
        int type;
        switch (this.mode) {
            case 0:
            case 2:
            case 3:
                type = i;
                break;
            // Only mode 4 is handled explicitly here. Modes 1 and 5 and up fall to super.getItemViewType,
            // whereas createView() and getCount() treat every mode from 4 up as a PagesContainer.
            case 4:
                // singlePage forces type 2 at every position; otherwise position 2 gives 2,
                // position 0 gives 0 and the rest 1.
                if (((PagesContainer) this.source).singlePage || i == 2) {
                    type = 2;
                } else if (i == 0) {
                    type = 0;
                } else {
                    type = 1;
                }
                break;
            default:
                return super.getItemViewType(i);
        }
        return type;
    }
}
