/*
 * Turns a task's outcome into one items callback: success delivers a filtered list, and failure is
 * logged and delivers an empty list, so the callback always hears back.
 */
package org.telegram.messenger;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActiveItemsListener implements OnSuccessListener, OnFailureListener {
    public final org.telegram.ui.ActiveItemsCallback callback;

    public ActiveItemsListener(org.telegram.ui.ActiveItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        List items = (List) result;
        ArrayList activeItems = new ArrayList<>();
        // Keeps only elements whose c equals 1; a result that is not a List of these elements
        // throws ClassCastException.
        for (pa.b_2 item : (List<pa.b_2>) items) {
            if (item.c == 1) {
                activeItems.add(item);
            }
        }
        this.callback.onItems(activeItems);
    }

    @Override
    public void onFailure(Exception e) {
        FileLog.e(e);
        this.callback.onItems(Collections.emptyList());
    }
}
