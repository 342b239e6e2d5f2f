/*
 * Forwards a request reply, together with the stored SharedPreferences, to the UI thread. Mode 0
 * wraps both the error and the response in a ControllerResponseTask with code 14. Mode 1 uses a
 * PreferenceResponseTask with code 0, and any other mode uses one with code 1; these two never
 * receive the error.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

   public final class PreferenceRequestDelegate implements RequestDelegate {

    public final int mode;
    public final MediaDataController owner;
    public final SharedPreferences preferences;

    public PreferenceRequestDelegate(MediaDataController owner, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.preferences = preferences;
    }

      @Override
      public final void run(TLObject response, TLRPC.TL_error error) {
         switch (mode) {
             case 0:
                 AndroidUtilities.runOnUIThread(new ControllerResponseTask(this.owner, error, response, this.preferences, 14));
                 return;
             case 1:
                 AndroidUtilities.runOnUIThread(new PreferenceResponseTask(this.owner, response, this.preferences, 0));
                 return;
             default: {
                 MediaDataController controller = this.owner;
                 // The discarded getClass call throws NullPointerException when owner is null,
                 // before anything is posted.
                 controller.getClass();
                 AndroidUtilities.runOnUIThread(new PreferenceResponseTask(controller, response, this.preferences, 1));
             }
         }
      }

   }
