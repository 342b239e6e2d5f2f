/*
 * Callback with two entry points: a result object, or an integer code.
 */
package org.telegram.messenger;

public interface ResultCallback2 {

  void onComplete(Object result);

  void onCode(int code);
}
