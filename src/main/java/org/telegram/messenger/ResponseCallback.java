/*
 * Callback interface with a single method that receives a TLObject response.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

public interface ResponseCallback {
   void onResponse(TLObject response);
}
