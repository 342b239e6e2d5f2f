package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen of four list pages (st); e holds the pages made so far. */
public class vt extends BaseFragment {
    public final ArrayList<st> e = new ArrayList<>();
}
