/*
 * Wraps one of two deferred actions as a Runnable. The constructor used sets kind: 0 posts an
 * account notification, and any other value updates a cached widget session. run() switches on
 * kind and uses number, text and flag differently in each branch.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.utils.twidget.WidgetCache;
import org.telegram.utils.twidget.WidgetSession;

public final class ActionRunnable implements Runnable{
    public final int kind;
    public final int number;
    public final String text;
    public final boolean flag;

    public ActionRunnable(int accountId, String notification, boolean value){
        this.kind=0;
        this.number=accountId;
        this.text=notification;
        this.flag=value;
    }

    public ActionRunnable(String identifier, int width, boolean listener){
        this.kind=1;
        this.text=identifier;
        this.number=width;
        this.flag=listener;
    }

    @Override
    public final void run(){
        int kind=this.kind;
        boolean flag=this.flag;
        int number=this.number;
        String text=this.text;
        switch(kind){
            case 0:{
                // Here number is the account index, and text and flag are passed on as the
                // notification's arguments.
                NotificationCenter.getInstance(number).postNotificationName(139, text, flag);
                return;
            }

            default:{
                WidgetSession state=WidgetCache.widgets.get(text);
                // Nothing happens when no session is cached under text or the session has no host.
                if(state!=null&&state.host!=null){
                    // A session that is already loading only takes the new width and is laid out
                    // again. Otherwise it is moved to the end of the pending queue: removing it
                    // first keeps it from being queued twice. Then loadNext is called.
                    if(WidgetCache.activeLoads.contains(state)){
                        state.width=number;
                        state.host.layout(number);
                    }else{
                        state.width=number;
                        state.reloadFlag=flag;
                        ArrayList<WidgetSession> queue=WidgetCache.pendingQueue;
                        queue.remove(state);
                        queue.add(state);
                        WidgetCache.loadNext();
                    }
                }
            }
        }
    }
}
