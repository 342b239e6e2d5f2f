package org.telegram.ui;

import android.view.View;

/** A two-page screen: n is its first page, h its second. */
public class xm0 {
    public View n;
    public View h;
}
