/*
 * Fetches update and announcement notices from a JSON web service and keeps the latest list in
 * static state. requestNotices throttles and coalesces calls, runs fetchNotices on a background
 * DispatchQueue and arms a 16-second UI-thread timeout. Whichever of the result or the timeout
 * reaches onFetchComplete first with the current requestId ends the fetch. It stores the list only
 * on success for the still-active language, then notifies every queued listener. getVisibleNotices
 * and getActiveNotice filter the stored list by expiry and by snooze preferences.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppNotices{

    public static final DispatchQueue updateQueue=new DispatchQueue("exampleapp-updates", true);
    /**
     * Set when a fetch starts and cleared in onFetchComplete, so a second fetch cannot start while
     * one is in progress.
     */
    public static final AtomicBoolean fetchInFlight=new AtomicBoolean();
    /**
     * Listeners waiting for the current fetch, including the one that started it; requestNotices
     * admits new waiters only while fewer than 8 are queued.
     */
    public static final ArrayList<StateListener> pendingCallbacks=new ArrayList<>();
    public static List<UpdateNotice> notices=Collections.emptyList();
    public static String cachedLanguage="";
    public static String lastLanguage="";
    /**
     * requestId grows by one per fetch, and onFetchComplete ignores any other id. The two times
     * are SystemClock.elapsedRealtime values used for throttling.
     */
    public static long requestId,lastSuccessTime,lastRequestTime;
    public static boolean fetching;

    public static void checkLength(int max, String text){
        // Counts code points, not chars, so a surrogate pair counts once: with max 3, "a😀b" passes
        // (3 code points, 4 chars).
        if(text.codePointCount(0,text.length())>max)
            throw new IllegalArgumentException("Notice text length");
    }

    public static void markRead(UpdateNotice notice){
        // Update notices are never recorded as read. Other notices store their revision under
        // "read:" plus the notice id.
        if(!notice.isUpdate)
            ApplicationLoader.applicationContext.getSharedPreferences("rove_app_notices",Context.MODE_PRIVATE).edit().putString("read:"+notice.id,notice.revision).apply();
    }

    public static void requestNotices(boolean force, StateListener cb){
    final String lang = org.telegram.messenger.LocaleController.getInstance().currentLocale.langCode.replace('_','-');
            
    // Cache hit: same language, an earlier success, and less than five minutes since it. Reports
    // true without fetching.
    if(!force && lang.equals(cachedLanguage) && lastSuccessTime != 0 && SystemClock.elapsedRealtime() - lastSuccessTime < 5 * 60_000L){
        cb.onStateChanged(true); 
        return;
    }

        // While a fetch runs, the caller joins it instead of starting another. Once 8 listeners
        // are waiting, further callers fail at once.
        if(fetching){
            if(pendingCallbacks.size() < 8) pendingCallbacks.add(cb);
else cb.onStateChanged(false);
            return;
        }
        // Unless forced, a retry for the same language within 30 seconds of the last attempt fails
        // immediately, whether that attempt succeeded or not.
        if(!force && lastRequestTime != 0 && lang.equals(lastLanguage) && SystemClock.elapsedRealtime() - lastRequestTime < 30_000L){
        cb.onStateChanged(false);
        return;
}
        if(!fetchInFlight.compareAndSet(false,true)){
        cb.onStateChanged(false);
            return;
        }
        pendingCallbacks.add(cb);
        lastRequestTime = SystemClock.elapsedRealtime();
        lastLanguage = lang;
        fetching = true;
        // The captured id lets onFetchComplete drop results from a request that has already been
        // completed by its timeout.
        final long thisRequestId = ++requestId;
final Runnable timeoutTask = new Runnable(){
    public void run(){
        onFetchComplete(thisRequestId, false, Collections.emptyList(), lang);
    }
};
        // 16 seconds is longer than the 8-second connect and read timeouts and the 15-second body
        // limit in fetchNotices, so a normal result usually arrives first.
        AndroidUtilities.runOnUIThread(timeoutTask,16_000L);
        updateQueue.postRunnable(new Runnable(){
        public void run(){
        try{
            List<UpdateNotice> items = fetchNotices(lang);
            AndroidUtilities.runOnUIThread(() -> {
    // Cancelling the timeout here is not required for correctness: onFetchComplete's id and
    // fetching checks already turn a late second completion into a no-op.
    AndroidUtilities.cancelRunOnUIThread(timeoutTask);
    onFetchComplete(thisRequestId, true, items, lang);
});
        }catch(Exception error){
            FileLog.e(error);
            AndroidUtilities.runOnUIThread(() -> {
    AndroidUtilities.cancelRunOnUIThread(timeoutTask);
    onFetchComplete(thisRequestId, false, Collections.emptyList(), lang);
});
        }
}
});
}

/**
 * Builds the query from the release channel, language, SDK level, supported ABIs and installed
 * versionCode, then validates the response strictly. Returns notices that have not expired and,
 * for update notices, only those newer than the installed versionCode.
 */
public static ArrayList<UpdateNotice> fetchNotices(String language) throws PackageManager.NameNotFoundException, IOException, JSONException{
        int app=ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(),0).versionCode;
        String channel=ApplicationLoader.applicationContext.getPackageName().endsWith(".beta")?"beta":"release";
        ArrayList<String> abis=new ArrayList<>();
        // Only the four listed ABIs are sent, in the device's own order.
        for(String abi:Build.SUPPORTED_ABIS)
            if(abi.equals("arm64-v8a") || abi.equals("armeabi-v7a") || abi.equals("x86") || abi.equals("x86_64")) 
                abis.add(abi);
        String endpoint=Uri.parse("https://api.exampleapp.example/app/v1/notices").buildUpon()
                .appendQueryParameter("channel",channel).appendQueryParameter("language",language)
                .appendQueryParameter("sdk",String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("abis",TextUtils.join(",",abis))
                .appendQueryParameter("versionCode",String.valueOf(app)).build().toString();
        HttpsURLConnection connection=(HttpsURLConnection)new URL(endpoint).openConnection();
        long started=SystemClock.elapsedRealtime();
        try{
        // With redirects disabled, a 3xx response fails the status-200 check instead of being
        // followed.
        connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("User-Agent","ExampleApp-Android/1");
            connection.setRequestProperty("Accept","application/json");
            if(connection.getResponseCode()!=200||connection.getContentType()==null||!connection.getContentType().startsWith("application/json")) 
                throw new IllegalStateException("Notice service unavailable");
            ByteArrayOutputStream output=new ByteArrayOutputStream();
            try(InputStream input=connection.getInputStream()){
                byte[] buffer=new byte[4096];
                int read;
                while((read=input.read(buffer))!=-1){
                    // Caps the body at 256 KiB and 15 seconds since the connection was opened.
                    // With 4096-byte reads, 64 full chunks total exactly 262144 bytes and pass; a
                    // 65th chunk throws.
                    if(output.size()+read>256*1024||SystemClock.elapsedRealtime()-started>15_000L) 
                        throw new IllegalStateException("Notice response limit");
                    output.write(buffer,0,read);
                }
            }
            JSONObject root=new JSONObject(output.toString("UTF-8"));
            if(root.getInt("schemaVersion")!=1) 
                throw new IllegalArgumentException("Notice schema");
            JSONArray array=root.getJSONArray("notices");
            // More than 10 entries rejects the whole response.
            if(array.length()>10) 
                throw new IllegalArgumentException("Notice count");
            ArrayList<UpdateNotice> results=new ArrayList<>();
            int valid=0;
            for(int i=0;i<array.length();i++){
                UpdateNotice item;
                try{ 
                    // A malformed entry is skipped on its own, so one bad entry does not discard
                    // the rest.
                    item=new UpdateNotice(array.getJSONObject(i));
                }catch(Exception ignored){ 
                    continue; 
                }
                // valid counts every entry that parsed, including those later filtered out by
                // expiry or version.
                valid++;
                if(item.expiresAt>System.currentTimeMillis()&&(!item.isUpdate||item.versionCode>app))
                    results.add(item);
            }
            // A non-empty array in which nothing parses is treated as a failure, while an empty
            // array succeeds with an empty list.
            if(array.length()!=0&&valid==0) 
                throw new IllegalArgumentException("No valid notices");
            return results;
        }finally{
            connection.disconnect();
        }
    }

    public static void onFetchComplete(long completedId, boolean success, List<UpdateNotice> results, String fetchLanguage){
        // The id and fetching checks let only the first completion of the current request through,
        // whether it comes from the timeout or from the background task.
        if(completedId != requestId || !fetching) return;

    fetching = false;
    fetchInFlight.set(false);
    String activeLang = org.telegram.messenger.LocaleController.getInstance()
            .currentLocale.langCode.replace('_', '-');
    // If the app language changed during the fetch, the results are discarded and listeners
    // receive false.
    boolean applyScope = fetchLanguage.equals(activeLang);

    boolean applyPayload = success & applyScope;
    if(applyPayload){
        notices = Collections.unmodifiableList(results);
    lastSuccessTime = SystemClock.elapsedRealtime();
    cachedLanguage = fetchLanguage;
}

        // Copying and clearing before the calls means a listener that calls requestNotices again
        // joins a fresh list. Each listener's RuntimeException is logged so the remaining
        // listeners still run.
        ArrayList<StateListener> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();

        for(StateListener cb : callbacks){
            try{
                cb.onStateChanged(applyPayload);
            }catch(RuntimeException ex){
                FileLog.e(ex);
            }
}
}

/**
 * Returns the first visible update notice unless its "update:" versionCode ":" apkSha256 key
 * equals the stored snooze key and remind_after is still in the future. currentOnly ignores the
 * snooze. Returns null if nothing qualifies.
 */
public static UpdateNotice getActiveNotice(boolean currentOnly){
        SharedPreferences p=ApplicationLoader.applicationContext.getSharedPreferences("rove_app_notices",Context.MODE_PRIVATE);
        for(UpdateNotice notice:getVisibleNotices()){
            if(notice.isUpdate&&(!(("update:"+notice.versionCode+":"+notice.apkSha256).equals(p.getString("snoozed",""))&&p.getLong("remind_after",0L)>System.currentTimeMillis())||currentOnly))
                return notice;
        }
        return null;
    }

    public static ArrayList<UpdateNotice> getVisibleNotices(){
        ArrayList<UpdateNotice> result=new ArrayList<>();
        for(UpdateNotice notice:notices)
            if(notice.expiresAt>System.currentTimeMillis()) result.add(notice);
        return result;
    }
}
