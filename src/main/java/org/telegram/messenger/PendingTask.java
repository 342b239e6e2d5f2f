/*
 * Abstract holder for a runnable, a list queue and a position starting at -1.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public abstract class PendingTask {

    public Runnable task;
    public final ArrayList queue = new ArrayList<>();
    public int position = -1;
}
