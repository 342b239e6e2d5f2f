package org.telegram.messenger;

/** An action of a message cell button. */
public interface ActionRunnable2 extends Runnable {
}
