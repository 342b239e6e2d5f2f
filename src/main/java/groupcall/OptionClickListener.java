package groupcall;

import android.view.View;

import org.telegram.ui.Cells.RadioOptionCell;

/** A tap on an option row of a group call sheet ticks or unticks it. */
public final class OptionClickListener implements View.OnClickListener {
    public final RadioOptionCell cell;
    public final int index;

    public OptionClickListener(RadioOptionCell cell, int index) {
        this.cell = cell;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        cell.setChecked(!cell.isChecked(), true);
    }
}
