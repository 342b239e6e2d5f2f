/*
 * One no-argument completion method, so a lambda or method reference can implement it.
 */
package org.telegram.messenger;

public interface OutboxCallback {

    void onComplete();

}
