/*
 * Single-method callback that receives the exception of a failed operation.
 */
package org.telegram.messenger;

public interface ErrorCallback {
    void onError(Exception error);
}
