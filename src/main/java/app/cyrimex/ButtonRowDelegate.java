package app.cyrimex;

import cyrimex.RowCallback;

/** Where a button row reports long presses on its buttons. */
public interface ButtonRowDelegate extends RowCallback {
}
