/*
 * Callback with a single no-argument method, run when a click occurs.
 */
package org.telegram.messenger;

public interface ClickListener {
    void onClick();
}
