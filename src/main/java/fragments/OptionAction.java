package fragments;

import callbacks.SelectionCallback;

/** A popup row: picks option index of list. */
public final class OptionAction implements Runnable {
    public final SelectionCallback list;
    public final int index;

    public OptionAction(SelectionCallback list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        list.onSelected(index);
    }
}
