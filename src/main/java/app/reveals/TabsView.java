package app.reveals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.Utilities;

/**
 * The tabs over the share screen's theme grid: one per grid section. Picking a tab tells
 * selectListener the section; the action listener gets the tab row's clicks.
 */
public class TabsView extends LinearLayout {
    public Utilities.Callback<Integer> selectListener;
    public View.OnClickListener actionListener;
    public int selected;

    public TabsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextColor(0xffffffff);
        int index = getChildCount();
        tab.setOnClickListener(v -> {
            select(index);
            if (selectListener != null) {
                selectListener.run(index);
            }
            if (actionListener != null) {
                actionListener.onClick(v);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Marks the tab of section index (no callback). */
    public void select(int index) {
        if (selected != index) {
            selected = index;
            invalidate();
        }
    }
}
