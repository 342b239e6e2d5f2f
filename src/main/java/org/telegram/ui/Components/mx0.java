package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The keyword suggestions over the input field. L: the id of the last query sent; J: 1 once an answer came;
 * K: the text asked for; x: the suggestions shown (null: none); y: nothing to show; w: hidden by the user;
 * d: the list view (null until made); f: its adapter; a0: the list's top padding; b0..c0: the range of the text
 * the suggestions replace. c() shows the view, f() hides it.
 */
public class mx0 extends FrameLayout {
    public int L;
    public int J;
    public String K;
    public ArrayList x;
    public boolean y;
    public boolean w;
    public xt0 d;
    public v4.g0_2 f;
    public int a0;
    public int b0;
    public int c0;

    public mx0(Context context) {
        super(context);
    }

    public void c() {
        setVisibility(VISIBLE);
    }

    public void f() {
        setVisibility(GONE);
    }
}
