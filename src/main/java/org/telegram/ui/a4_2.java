package org.telegram.ui;

/** A screen showing items at positions: L the selected one, K the positions; N is refreshed (d0) after they change. */
public class a4_2 {

    /** The screen's list. */
    public static class ListHolder {
        public int refreshes;

        public void d0() {
            refreshes++;
        }
    }

    public int L;
    public int[] K;
    public final ListHolder N = new ListHolder();
}
