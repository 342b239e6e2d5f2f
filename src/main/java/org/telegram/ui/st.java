package org.telegram.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashSet;

/**
 * A list page of the vt screen: g3 is its position in the pager, n3 the filters picked on it, u3
 * whether it has nothing to show. C1/A1 count its local and loaded items of a type; D1 clears the
 * list for a reload, E1 redraws it and v0 scrolls it to a position.
 */
public class st extends FrameLayout {
    public final vt parent;
    public int g3;
    public final HashSet<Object> n3 = new HashSet<>();
    public boolean u3;
    public int localCount;
    public int loadedCount;
    public int scrollPosition;
    public boolean loading;

    public st(vt parent, Activity activity) {
        super(activity);
        this.parent = parent;
    }

    public long C1(int type) {
        return localCount;
    }

    public long A1(int type) {
        return loadedCount;
    }

    public void D1() {
        loadedCount = 0;
        loading = true;
    }

    public void E1(boolean animated) {
        invalidate();
    }

    public void v0(int position) {
        scrollPosition = position;
    }
}
