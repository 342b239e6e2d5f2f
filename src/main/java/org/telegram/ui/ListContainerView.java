/*
 * A frame layout that exposes its RecyclerView as a public field, which it never creates or
 * attaches itself.
 */
package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A container that holds a list. */
public class ListContainerView extends FrameLayout {
    public RecyclerView listView;

    public ListContainerView(Context context) {
        super(context);
    }
}
