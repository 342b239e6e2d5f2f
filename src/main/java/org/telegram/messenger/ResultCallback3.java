/*
 * Callback that receives one untyped result object through onResult.
 */
package org.telegram.messenger;

public interface ResultCallback3 {
    void onResult(Object result);
}
