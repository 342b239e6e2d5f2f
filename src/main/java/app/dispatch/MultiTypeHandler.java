/*
 * Connects a number of callback interfaces from the platform, AndroidX and Play services to the
 * objects they act on, using one class for all of them. The constructor fixes `kind` and usually
 * supplies `target`, and each callback casts `target` to the one type it expects, so each instance
 * must only be handed to callers of the matching interface. `accept` and `onActivityResult` also
 * branch on `kind` to choose which remote service call or activity result to handle. The Context
 * constructor reached through the `getInstance` singleton wraps a `BoundStore`, and the stream
 * helpers `readByte`, `readInt`, `readSyncSafeInt` and `skipFully` all read from a `SourceStream`
 * target.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.Observer;

import app.analytics.CastSessionListener;
import app.binder.ServiceProxy;
import app.callbacks.TaskBinderCallback;
import app.cast.CastLogger;
import app.cast.CastOptions;
import app.cast.CastResultCallback;
import app.cast.CastService;
import app.cast.ClientHolder;
import app.castcontext.CastContextHolder;
import app.castcontext.CastSessionManager;
import app.castfeatures.CastFeatures;
import app.callbacks2.ChatPreviewFragment;
import app.clicks.AnimationUpdater;
import app.clicks.ClickTarget;
import app.clients.ParcelMarker;
import app.clients.RequestEnvelope;
import app.clients.ServiceClient;
import gmsinternal.Checks;
import remote.RemoteClient;
import gmscommon.ApiFeature;
import connection.ConnectionStatus;
import app.credentials.CredentialCallback;
import app.credentials.CredentialClient;
import app.credentials.CredentialService;
import app.credentials.CredentialServiceProxy;
import debug.DebugLog;
import app.destinations.Destinations;
import app.encoding.PayloadEncoding;
import app.analytics.ErrorInfo;
import app.translate.TranslateException;
import app.messaging.MessageHolder;
import app.identity.IdentityCallback;
import app.identity.IdentityClient;
import app.identity.IdentityOptions;
import app.identity.IdentityParcels;
import app.identity.IdentityService;
import app.language.LanguageCodes;
import app.layers.LayerHost;
import app.media.ConnectionResult;
import app.menu.MenuItemHolder;
import app.menu.MenuItemImpl;
import app.menu.MenuPresenterCallback;
import app.models.ModelDownload;
import app.modes.LoadMode;
import app.options.ParcelableOptions;
import app.pages.AttachListenerHost;
import app.pages.RenderThread;
import app.pages.RenderTextureView;
import app.pages.SurfaceTask;
import app.ui.helpers.ParcelWriter;
import app.parsing.JsonParser;
import app.prompt.ResetRunnable;
import app.renderer.WakeupListener;
import app.requests.DownloadRequest;
import app.reveals.LinkRequest;
import app.reveals.ShareThemeFragment;
import app.scroll.ScrollListener;
import app.common.ScrollState;
import app.stream.SourceStream;
import app.tasks.TaskInvoker;
import app.text.KeyValueJoiner;
import app.translation.DispatchQueue;
import app.translation.DownloadEvent;
import app.ui.helpers.EventName;
import app.translation.JsonObject;
import app.transport.TransportHub;
import app.video.LifecycleCallback;
import app.video.SurfaceRecord;
import app.widget.DelegateHost;
import app.widget.PolicySaveCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.d0_2;
import com.google.android.gms.common.api.internal.h0_2;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.internal.cast.a1_2;
import com.google.android.gms.internal.cast.a2_2;
import com.google.android.gms.internal.cast.m0;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonSyntaxException;
import com.rovegram.messenger.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ViewCallback;
import org.telegram.ui.MainScreen;
import org.telegram.ui.PhotoViewer;

/**
 * Shared callback implementation; {@link #kind} selects the behaviour and {@link #target} holds the object it acts on.
 */
public final class MultiTypeHandler implements Observer, ActivityResultCallback, AttachListenerHost, LifecycleCallback, h0_2, s0_2, r_2, PolicySaveCallback, OnSuccessListener, ViewCallback, ScrollListener, MenuPresenterCallback {
    /**
     * Cached singleton. It is only written inside the synchronized `getInstance`, so concurrent
     * first calls build a single instance.
     */
    public static MultiTypeHandler instance;

    /**
     * Fixed at construction. It picks the branch in the int constructor, `accept` and
     * `onActivityResult`; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * The object each callback acts on. Every method casts it to its own expected type, so a
     * mismatch with the callback in use fails with ClassCastException.
     */
    public Object target;

    /**
     * Leaves `target` null; because the field is public, it has to be assigned before any callback
     * that reads it runs.
     */
    public MultiTypeHandler(int kind, boolean faut) {
        this.kind = kind;
    }

    /**
     * Passes the application context, so the cached instance holds no reference to the caller's
     * own, possibly shorter-lived, context.
     */
    public static synchronized MultiTypeHandler from(Context context) {
        return getInstance(context.getApplicationContext());
    }

    /**
     * Lazily builds the instance on first use and returns the same one afterwards, no matter which
     * context later callers pass.
     */
    public static synchronized MultiTypeHandler getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new MultiTypeHandler(context);
        return instance;
    }

    /**
     * Joins four bytes big-endian. The `& 0xff` stops negative signed bytes from sign-extending:
     * bytes 0x00 0x00 0x01 0xFF give 256 + 255 = 511, not -1. A short stream throws EOFException
     * from `readByte`.
     */
    public int readInt() throws IOException {
        return ((readByte() & 0xff) << 24) | ((readByte() & 0xff) << 16) | ((readByte() & 0xff) << 8) | (readByte() & 0xff);
    }

    // Reads four bytes of which only the low seven bits count, most significant first.
    public int readSyncSafeInt() throws IOException {
        // Worked example: bytes 0x00 0x00 0x02 0x01 give (2 << 7) | 1 = 257. Because the top bit
        // of each byte is masked off, the result fits in 28 bits and is never negative.
        return ((readByte() & 0x7f) << 21) | ((readByte() & 0x7f) << 14) | ((readByte() & 0x7f) << 7) | (readByte() & 0x7f);
    }

    /**
     * Loops because `skip` may skip fewer bytes than requested. A return of zero or less is
     * treated as end of stream and throws EOFException. A count of zero or less returns at once.
     */
    public void skipFully(long j2) throws IOException {
        long j3 = 0;
        while (j3 < j2) {
            long skip = ((SourceStream) this.target).skip(j2 - j3);
            if (skip <= 0) {
                throw new EOFException();
            }
            j3 += skip;
        }
    }

    /**
     * Clears every preference of the wrapped store while holding the store's own lock, so the
     * clear cannot interleave with other writers that use that lock. `apply` writes to disk
     * asynchronously.
     */
    public void clearStorage() {
        synchronized (this) {
            synchronized (this) {
                BoundStore boundStore = (BoundStore) this.target;
                boundStore.lock.lock();
                try {
                    boundStore.preferences.edit().clear().apply();
                } finally {
                    boundStore.lock.unlock();
                }
            }
        }
    }

    /**
     * Runs once the flag bundle arrives, and only when the static `m0.j` switch is set. It builds
     * an analytics object from the cast context parts, then turns on session analytics,
     * feature-usage tracking or both, as the bundle's flags say.
     */
    @Override
    public void onSuccess(Object obj) {
        CastContextHolder castContextHolder = (CastContextHolder) target;
        Bundle bundle = (Bundle) obj;
        if (m0.j) {
            Context context = castContextHolder.context;
            CastOptions castOptions = castContextHolder.castOptions;
            CastSessionManager sessionManager = castContextHolder.sessionManager;
            com.google.android.gms.internal.cast.s_2 castSettings = castContextHolder.settings;
            com.google.android.gms.internal.cast.c_2 castConfig = castContextHolder.config;
            final m0 adProtocolCodec = new m0(context, castOptions, sessionManager, castSettings, castConfig);
            // Session mode: an explicit integer mode flag wins. Otherwise the boolean flag maps
            // true to 1 and false or missing to 0. Example: a bundle holding only the boolean set
            // to true gives 1.
            int i2 = bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE") ? bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0) : (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) ? 1 : 0;
            boolean z = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
            if (i2 != 0 || z) {
                final String packageName = context.getPackageName();
                Locale locale = Locale.ROOT;
                String preferencesName = DebugLog.join(packageName, ".client_cast_analytics_data");
                // A missing upload-mode key reads as 0 through `getLong`, which gives 1; any other
                // value gives 2.
                adProtocolCodec.h = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0 ? 1 : 2;
                TransportHub.initialize(context);
                adProtocolCodec.g = TransportHub.getInstance().newFactory(Destinations.DEFAULT).getTransport("CAST_SENDER_SDK", new PayloadEncoding("proto"), x_2.a);
                if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                    adProtocolCodec.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                }
                // One private preferences file named after the package backs both session and
                // feature-usage state.
                final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                if (i2 != 0) {
                    String[] strArr = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                    // Asks the remote side for the two named status-code dictionaries. When that
                    // task succeeds, the listener gets the codec, package name, mode and
                    // preferences.
                    final TaskInvoker taskInvoker = new TaskInvoker(castOptions, strArr, 1);
                    com.google.android.gms.common.api.internal.u_2 callBuilder = com.google.android.gms.common.api.internal.v.b();
                    callBuilder.c = taskInvoker;
                    callBuilder.d = new ApiFeature[]{CastFeatures.ANALYTICS};
                    callBuilder.b = false;
                    callBuilder.a = 8426;
                    final Task task = castOptions.doCall(0, callBuilder.a());
                    CastSessionListener sessionListener = new CastSessionListener();
                    sessionListener.analytics = adProtocolCodec;
                    sessionListener.packageName = packageName;
                    sessionListener.mode = i2;
                    sessionListener.preferences = sharedPreferences;
                    task.addOnSuccessListener(sessionListener);
                }
                // Feature-usage state is a process-wide instance created under the class lock.
                // Whatever preferences, codec and package were passed the first time it was built
                // stay in use later.
                if (z) {
                    Checks.checkNotNull(sharedPreferences);
                    CastLogger castLogger = a2_2.i;
                    a2_2 featureUsage;
                    synchronized (a2_2.class) {
                        if (a2_2.k == null) {
                            a2_2.k = new a2_2(sharedPreferences, adProtocolCodec, packageName);
                        }
                        featureUsage = a2_2.k;
                    }
                    String trackedPackage = featureUsage.c;
                    SharedPreferences usagePreferences = featureUsage.b;
                    HashSet detectedFeatures = featureUsage.f;
                    String storedSdkVersion = usagePreferences.getString("feature_usage_sdk_version", null);
                    String storedPackage = usagePreferences.getString("feature_usage_package_name", null);
                    // Both in-memory sets and the last report time are reset before being rebuilt
                    // from preferences, so stale entries from an earlier call never carry over.
                    detectedFeatures.clear();
                    HashSet reportedFeatures = featureUsage.g;
                    reportedFeatures.clear();
                    featureUsage.h = 0L;
                    String sdkVersion = a2_2.j;
                    // Stored state is restored only when both the saved SDK version and the saved
                    // package match the current ones. Otherwise all stored timestamps are
                    // discarded.
                    if (sdkVersion.equals(storedSdkVersion) && trackedPackage.equals(storedPackage)) {
                        featureUsage.h = usagePreferences.getLong("feature_usage_last_report_time", 0L);
                        long currentTimeMillis = System.currentTimeMillis();
                        HashSet expiredKeys = new HashSet<>();
                        for (String key : usagePreferences.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                // A timestamp of 0 (missing or unset) is never treated as expired.
                                long timestamp = usagePreferences.getLong(key, 0L);
                                // Entries older than fourteen days are dropped.
                                if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                    expiredKeys.add(key);
                                    continue;
                                }
                                if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                    // Offset 41 is the length of each 41-character prefix, so the
                                    // substring is just the feature name. A name the lookup does
                                    // not recognise (null) is skipped. A reported feature is also
                                    // counted as detected.
                                    a1_2 feature = a2_2.b(key.substring(41));
                                    if (feature != null) {
                                        reportedFeatures.add(feature);
                                        detectedFeatures.add(feature);
                                    }
                                    continue;
                                }
                                if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                    a1_2 feature = a2_2.b(key.substring(41));
                                    if (feature != null) {
                                        detectedFeatures.add(feature);
                                    }
                                }
                            }
                        }
                        // Removes the expired keys found above, then posts the stored runnable on
                        // its handler. Both are checked non-null first.
                        featureUsage.c(expiredKeys);
                        Checks.checkNotNull(featureUsage.e);
                        Checks.checkNotNull(featureUsage.d);
                        featureUsage.e.post(featureUsage.d);
                    } else {
                        // On a version or package mismatch it removes every timestamp key and the
                        // last report time, then saves the current version and package so the next
                        // run matches.
                        HashSet staleKeys = new HashSet<>();
                        for (String key : usagePreferences.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                staleKeys.add(key);
                            }
                        }
                        staleKeys.add("feature_usage_last_report_time");
                        featureUsage.c(staleKeys);
                        usagePreferences.edit().putString("feature_usage_sdk_version", sdkVersion).putString("feature_usage_package_name", trackedPackage).apply();
                    }
                    // Runs on both branches, after the stored state has been loaded or reset.
                    a2_2.a(a1_2.CAST_CONTEXT);
                }
            }
        }
    }

    /**
     * Returns the signed byte, so 255 comes back as -1; callers mask with 0xff or 0x7f. A -1 from
     * the stream means end of data and throws EOFException.
     */
    public byte readByte() throws IOException {
        int read = ((SourceStream) this.target).read();
        if (read >= 0) {
            return (byte) read;
        }
        throw new EOFException();
    }

    /**
     * Kind 0, with the shared `BoundStore` as target. It looks up the default account id and, if
     * there is one, parses the sign-in options stored under a key built from that id. Malformed
     * JSON is swallowed, so construction does not fail on it.
     */
    public MultiTypeHandler(Context context) {
        this.kind = 0;
        BoundStore store = BoundStore.getInstance(context);
        this.target = store;
        store.loadAccount();
        String accountId = store.getValue("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            String optionsJson = store.getValue(BoundStore.buildKey("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.c(optionsJson);
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Stores only the kind and target object.
     */
    public MultiTypeHandler(com.google.android.gms.common.api.j_2 apiClient, Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    public MultiTypeHandler(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }
    /**
     * Generic sneaky throw: the cast to T is erased, so any Throwable, including checked
     * exceptions, passes out of methods that do not declare it. The RuntimeException return type
     * lets callers write `throw rethrow(t)` so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T)throwable; }

    /**
     * Kind 22 gets a plain HashMap, and kind 28 an array with one slot per LoadMode value. Every
     * other kind gets a LinkedHashMap in access order (the `true` argument), which moves each
     * entry read to the end, as an LRU cache needs.
     */
    public MultiTypeHandler(int faut) {
        this.kind = faut;
        switch (kind) {
            case 22:
                target = new HashMap<>();
                break;
            case 28:
                target = new ErrorInfo[LoadMode.values().length];
                break;
            default:
                target = new LinkedHashMap<>(0, 0.75f, true);
        }
    }

    /**
     * Sends one binder request chosen by `kind`. The callback that wraps the completion source
     * goes first in the parcel, so the remote side can reply through it. Any exception, including
     * RemoteException, is rethrown unchecked.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            switch (kind) {
                case 12: {
                    RemoteClient remoteClient = (ServiceClient) obj;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    TaskBinderCallback binderCallback = new TaskBinderCallback(0, taskCompletionSource);
                    RequestEnvelope envelope = (RequestEnvelope) remoteClient.getService();
                    ParcelableOptions options = (ParcelableOptions) target;
                    Parcel data = Parcel.obtain();
                    // Synchronous transaction with code 1: interface token, callback binder, then
                    // 1 as a non-null marker ahead of the options parcelable. `readException`
                    // rethrows any error the remote side wrote into the reply. Both parcels are
                    // recycled in `finally` even when it throws.
                    data.writeInterfaceToken(envelope.descriptor);
                    int marker = ParcelMarker.value;
                    data.writeStrongBinder(binderCallback);
                    data.writeInt(1);
                    options.writeToParcel(data, 0);
                    Parcel reply = Parcel.obtain();
                    try {
                        envelope.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                case 20: {
                    RemoteClient remoteClient = (ClientHolder) obj;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    CastResultCallback resultCallback = new CastResultCallback(0, taskCompletionSource);
                    ServiceProxy serviceProxy = (CastService) remoteClient.getService();
                    // Sends the target's name array with the result callback as a one-way
                    // transaction with code 5, so no reply parcel is read.
                    String[] names = (String[]) target;
                    Parcel data = serviceProxy.obtainParcel();
                    com.google.android.gms.internal.cast.t_2.d(data, resultCallback);
                    data.writeStringArray(names);
                    serviceProxy.transactOneway(data, 5);
                    return;
                }
                case 23: {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    GetCredentialRequest credentialRequest = (GetCredentialRequest) target;
                    RemoteClient remoteClient = (CredentialClient) obj;
                    CredentialCallback credentialCallback = new CredentialCallback(1, taskCompletionSource);
                    CredentialService credentialService = (CredentialService) remoteClient.getService();
                    // The request and these call settings are written after the callback. The
                    // settings' flag field is cleared before they are written.
                    com.google.android.gms.common.api.h callOptions = new com.google.android.gms.common.api.h(-1, -1, 0, true);
                    com.google.android.gms.common.api.g_2 callSettings = new com.google.android.gms.common.api.g_2(callOptions, false);
                    callSettings.c = false;
                    CredentialServiceProxy serviceProxy = (CredentialServiceProxy) credentialService;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    int marker = ParcelWriter.marker;
                    data.writeStrongBinder(credentialCallback);
                    ParcelWriter.writeParcelable(data, credentialRequest);
                    ParcelWriter.writeParcelable(data, callSettings);
                    serviceProxy.transact(data, 1);
                    return;
                }
                default: {
                    // Every other kind: the identity service, called with code 2, gets the
                    // callback and the options' token string.
                    IdentityOptions identityOptions = (IdentityOptions) target;
                    RemoteClient remoteClient = (IdentityClient) obj;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    IdentityCallback identityCallback = new IdentityCallback(taskCompletionSource);
                    ServiceProxy serviceProxy = (IdentityService) remoteClient.getService();
                    String token = identityOptions.token;
                    Parcel data = serviceProxy.obtainRequest();
                    int marker = IdentityParcels.marker;
                    data.writeStrongBinder(identityCallback);
                    data.writeString(token);
                    serviceProxy.sendRequest(data, 2);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResult(ConnectionResult connectionResult) {
    }

    /**
     * Kind 3 delivers the result of a multiple-permission request to the waiting fragment. Every
     * other kind finishes an external offer flow on the billing proxy activity.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 3:
                Map map = (Map) result;
                b0_2 fragmentManager = (b0_2) target;
                // The keys and values of one map iterate in the same order, so the names and
                // results arrays line up. Granted maps to 0 and denied to -1, the platform's
                // permission result codes. Example: {A=true, B=false} gives [0, -1].
                String[] strArr = (String[]) map.keySet().toArray(new String[0]);
                ArrayList arrayList = new ArrayList(map.values());
                int[] iArr = new int[arrayList.size()];
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    iArr[i2] = ((Boolean) arrayList.get(i2)).booleanValue() ? 0 : -1;
                }
                // Takes the oldest pending request. If none is queued or its fragment is gone, the
                // result is logged and dropped, not delivered.
                y_2 pollFirst = fragmentManager.C.pollFirst();
                if (pollFirst == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                String str = pollFirst.a;
                androidx.fragment.app.m_2 fragment = fragmentManager.c.d(str);
                if (fragment == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
                    return;
                }
                fragment.onRequestPermissionsResult(pollFirst.b, strArr, iArr);
                return;
            default:
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
                proxyBillingActivityV2.getClass();
                Intent intent = activityResult.b;
                int i3 = activityResult.a;
                Bundle extras = intent == null ? null : intent.getExtras();
                // -1 is RESULT_OK. Any other result code adds internal error-reason entries to the
                // extras, creating an empty Bundle when the intent had none.
                if (i3 != -1) {
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    u_2.h("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i3);
                    extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
                    extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i3);
                }
                // The billing response code comes from the intent. It is sent through the result
                // receiver when one exists, and the activity is finished on every path.
                int i4 = u_2.e("ProxyBillingActivityV2", intent).a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.N;
                if (resultReceiver != null) {
                    resultReceiver.send(i4, extras);
                } else {
                    u_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null");
                }
                if (i4 != 0) {
                    u_2.h("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + i4);
                }
                proxyBillingActivityV2.finish();
                return;
        }
    }

    @Override
    public void f(Bundle bundle) {
    }

    /**
     * Always throws, so any API call made through this callback before connection fails at once
     * and is never queued.
     */
    @Override
    public com.google.android.gms.common.api.internal.e b(com.google.android.gms.common.api.internal.e apiCall) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Under the client's lock, installs a new connecting state object, starts it with `s()`, then
     * wakes every thread waiting on the client's condition. The lock is released in `finally` even
     * if a step throws.
     */
    @Override
    public void a() {
        j0_2 apiClient = (j0_2) this.target;
        Lock lock = apiClient.a;
        lock.lock();
        try {
            apiClient.m = new d0_2(apiClient, apiClient.j, apiClient.k, apiClient.d, apiClient.l, lock, apiClient.c);
            apiClient.m.s();
            apiClient.b.signalAll();
        } finally {
            apiClient.a.unlock();
        }
    }

    @Override
    public void k() {
    }

    @Override
    public void l(int i2) {
    }

    /**
     * Always reports true.
     */
    @Override
    public boolean q() {
        return true;
    }

    /**
     * If a submenu closed, its whole root menu is closed as well, before the host's callback, if
     * any, is told.
     */
    @Override
    public void onMenuClosed(MenuItemHolder menuBuilder, boolean z) {
        if (menuBuilder instanceof MenuItemImpl) {
            ((MenuItemImpl) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback presenterCallback = ((DelegateHost) this.target).callback;
        if (presenterCallback != null) {
            presenterCallback.onMenuClosed(menuBuilder, z);
        }
    }

    /**
     * Returns false for the host's own top-level menu. Otherwise it casts to the submenu type
     * (which throws for any other type) and lets the host callback decide; with no callback the
     * result is false.
     */
    @Override
    public boolean onSubMenuSelected(MenuItemHolder menuBuilder) {
        DelegateHost delegateHost = (DelegateHost) this.target;
        if (menuBuilder == delegateHost.menu) {
            return false;
        }
        ((MenuItemImpl) menuBuilder).item.getClass();
        delegateHost.getClass();
        MenuPresenterCallback presenterCallback = delegateHost.callback;
        if (presenterCallback != null) {
            return presenterCallback.onSubMenuSelected(menuBuilder);
        }
        return false;
    }

    @Override
    public void h(ConnectionStatus connectionStatus, com.google.android.gms.common.api.e api, boolean z) {
    }

    /**
     * Drops the hardware layer used during the transition. At progress 0, unless told to stay
     * visible, the content is hidden. On devices whose model string starts with a fixed prefix and
     * that run SDK 28 or lower, touch-mode focus is also turned off. A global notification with
     * the value 512 is posted every time.
     */
    @Override
    public void onTransitionEnd(float f2, int i2) {
        final LayerHost layerHost = (LayerHost) target;
        layerHost.contentView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (f2 == 0.0f && !layerHost.keepVisible) {
            layerHost.contentView.setVisibility(View.INVISIBLE);
            if (Build.MODEL.toLowerCase().startsWith("zte") && Build.VERSION.SDK_INT <= 28) {
                layerHost.focusTarget.setFocusableInTouchMode(false);
            }
        }
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.heavyLayerEvent, 512);
    }

    /**
     * Resumes playback, shows the overlay and toggles the photo viewer's visibility. The cast
     * assumes the target is a MainScreen.
     */
    @Override
    public void onShow() {
        ClickTarget clickTarget = (ClickTarget) this.target;
        clickTarget.controller.player.resume();
        clickTarget.overlay.setViewHidden(false);
        PhotoViewer photoViewer = ((MainScreen) clickTarget).photoViewer;
        Drawable[] drawables = PhotoViewer.drawables;
        photoViewer.toggleVisibility(true, true);
    }

    /**
     * Fades the preview to full opacity over 320 ms, with an update listener that runs on each
     * animation frame.
     */
    @Override
    public void onFadeIn() {
        final ClickTarget clickTarget = (ClickTarget) this.target;
        clickTarget.previewView.animate().alpha(1.0f).setDuration(320L).setUpdateListener(new AnimationUpdater(clickTarget, 0)).setInterpolator(AnimationConstants.DEFAULT_EASING);
    }

    /**
     * Creates a bulletin marked persistent before showing it.
     */
    @Override
    public void showBulletin() {
        Bulletin bulletin = ((ChatPreviewFragment) this.target).bulletins().create(false);
        bulletin.persistent = true;
        bulletin.show();
    }

    /**
     * Keeps at most one redraw pending: any queued one is cancelled before a new one is posted
     * with a 1 ms delay, so bursts of calls collapse into one redraw. Nothing happens when there
     * is no render thread.
     */
    public void resetRunnable() {
        RenderThread pageContainer = ((RenderTextureView) this.target).renderThread;
        if (pageContainer != null) {
            SurfaceTask surfaceTask = pageContainer.pendingRedraw;
            if (surfaceTask != null) {
                pageContainer.cancelRunnable(surfaceTask);
                pageContainer.pendingRedraw = null;
            }
            pageContainer.pendingRedraw = new SurfaceTask(pageContainer, 1);
            pageContainer.postRunnable(pageContainer.pendingRedraw, 1L);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onHide() {
        ((ClickTarget) this.target).overlay.setViewHidden(true);
    }

    /**
     * Wakes the record's listener, if one is set, when the surface detaches.
     */
    @Override
    public void onDetach() {
        WakeupListener wakeupListener = ((SurfaceRecord) this.target).wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.onWakeup();
        }
    }

    /**
     * Counts a dropped frame only while an output surface exists.
     */
    @Override
    public void onFrameDropped() {
        SurfaceRecord surfaceRecord = (SurfaceRecord) this.target;
        if (surfaceRecord.outputSurface != null) {
            surfaceRecord.updateDroppedCounters(0, 1);
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Does nothing when there is no link request or the mode is unchanged. With the enabled
     * setting on, a request for mode 2 becomes mode 1. Example: enabled, current 0, request 2
     * gives mode 1, saves false, then refreshes with the second argument true.
     */
    public void updateQrMode(int i2) {
        LinkRequest qrState = ((ShareThemeFragment) this.target).linkRequest;
        if (qrState != null && qrState.mode != i2) {
            boolean enabled = qrState.settings.enabled;
            qrState.mode = enabled && i2 == 2 ? 1 : i2;
            // Only mode 2 is saved as true, so the preference holds just that one case.
            qrState.getPreferences().edit().putBoolean("qrNoPaidPermanent", qrState.mode == 2).apply();
            // Mode 0 cancels any in-flight request, resets the id to 0 and returns without
            // refreshing.
            if (qrState.mode == 0) {
                int i3 = qrState.requestId;
                if (i3 != 0) {
                    ConnectionsManager.getInstance(qrState.account).cancelRequest(i3, true);
                    qrState.requestId = 0;
                    return;
                }
                return;
            }
            // Mode 2 shows a previously saved token's link at once, if one exists, before the
            // refresh.
            if (qrState.mode == 2) {
                TLRPC.TL_exportedNoPaidMessagesToken savedToken = qrState.getSavedToken();
                if (savedToken != null) {
                    qrState.token = savedToken;
                    qrState.view.setFreeLink(qrState.formatLink(savedToken));
                }
            }
            qrState.refresh(false, qrState.mode == 1);
        }
    }

    /**
     * Forwards only the scroll progress to the layer host.
     */
    @Override
    public void onScrolled(int i2, float f2, float dy, ScrollState scrollState) {
        ((LayerHost) this.target).setProgress(f2);
    }

    /**
     * Under the client's lock. On the first suspension after a successful connection, it sets the
     * flag and reports the suspension to the outer listener without forwarding. Otherwise it
     * clears the flag, forwards to the inner client and drops both stored results.
     */
    @Override
    public void n(int i2) {
        com.google.android.gms.common.api.internal.j1_2 compositeClient = (com.google.android.gms.common.api.internal.j1_2) this.target;
        Lock lock = compositeClient.o;
        Lock unlockTarget = compositeClient.o;
        lock.lock();
        try {
            if (!compositeClient.n) {
                ConnectionStatus pendingStatus = compositeClient.m;
                if (pendingStatus != null && pendingStatus.isSuccess()) {
                    compositeClient.n = true;
                    compositeClient.e.onConnectionSuspended(i2);
                    return;
                }
            }
            compositeClient.n = false;
            compositeClient.b.n(i2);
            compositeClient.m = null;
            compositeClient.l = null;
        } finally {
            unlockTarget.unlock();
        }
    }

    /**
     * Merges the connection hint into any saved one; the first bundle becomes the saved hint. It
     * then marks this side successful and runs the client's `j()` to react to the new state, all
     * under the lock.
     */
    @Override
    public void p(Bundle bundle) {
        com.google.android.gms.common.api.internal.j1_2 compositeClient = (com.google.android.gms.common.api.internal.j1_2) this.target;
        compositeClient.o.lock();
        try {
            Bundle savedHint = compositeClient.k;
            if (savedHint == null) {
                compositeClient.k = bundle;
            } else if (bundle != null) {
                savedHint.putAll(bundle);
            }
            compositeClient.l = ConnectionStatus.SUCCESS;
            compositeClient.j();
        } finally {
            compositeClient.o.unlock();
        }
    }

    /**
     * Reports the first rendered frame only while an output surface exists, then sets the flag.
     */
    @Override
    public void onFirstFrameRendered() {
        SurfaceRecord surfaceRecord = (SurfaceRecord) this.target;
        Surface surface = surfaceRecord.outputSurface;
        if (surface != null) {
            surfaceRecord.eventDispatcher.renderedFirstFrame(surface);
            surfaceRecord.firstFrameRendered = true;
        }
    }

    /**
     * Stores the result for this side and lets the client's `j()` react to it, under the same lock
     * as the other callbacks.
     */
    @Override
    public void j(ConnectionStatus connectionStatus) {
        final com.google.android.gms.common.api.internal.j1_2 compositeClient = (com.google.android.gms.common.api.internal.j1_2) this.target;
        compositeClient.o.lock();
        try {
            compositeClient.l = connectionStatus;
            compositeClient.j();
        } finally {
            compositeClient.o.unlock();
        }
    }

    /**
     * Calls `a()` on every client in the map, then replaces the set in `o.G` with the shared
     * immutable empty set.
     */
    @Override
    public void s() {
        final j0_2 apiClient = (j0_2) this.target;
        for (com.google.android.gms.common.api.c_2 client : (Collection<com.google.android.gms.common.api.c_2>) apiClient.f.values()) {
            client.a();
        }
        apiClient.o.G = Collections.EMPTY_SET;
    }

    /**
     * Each new text cancels the pending reset before reposting it, so the reset runs 2000 ms after
     * the latest change, not after the first.
     */
    @Override
    public void onChanged(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        androidx.biometric.f0_2 dialogFragment = (androidx.biometric.f0_2) target;
        Handler handler = dialogFragment.z0;
        ResetRunnable resetRunnable = dialogFragment.A0;
        handler.removeCallbacks(resetRunnable);
        TextView textView = dialogFragment.F0;
        if (textView != null) {
            textView.setText(charSequence);
        }
        handler.postDelayed(resetRunnable, 2000L);
    }

    /**
     * Writes key=value pairs with the separator only between entries. Example: {a=1, b=2} with ",
     * " gives "a=1, b=2". An empty iterator appends nothing. Each key and value goes through
     * `toText`.
     */
    public void appendEntries(StringBuilder sb, Iterator it) throws IOException {
        KeyValueJoiner joiner = (KeyValueJoiner) target;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(KeyValueJoiner.toText(entry.getKey()));
            sb.append((CharSequence) "=");
            sb.append(KeyValueJoiner.toText(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) joiner.separator);
                Map.Entry entry2 = (Map.Entry) it.next();
                sb.append(KeyValueJoiner.toText(entry2.getKey()));
                sb.append((CharSequence) "=");
                sb.append(KeyValueJoiner.toText(entry2.getValue()));
            }
        }
    }

    /**
     * Always reports ready.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Finds the model hash for the request's language in bundled metadata and returns two
     * downloads with the same name and hash, in a fixed order. Each failure logs its own event
     * before throwing TranslateException with code 13.
     */
    public ArrayList buildModelDownloads(Context context, DownloadRequest request) throws TranslateException {
        final MessageHolder holder = (MessageHolder) target;
        String languageCodeForModelManager = LanguageCodes.toModelCode(request.language);
        String models;
        try (final InputStream translateModelsMetadata = context.getResources().openRawResource(R.raw.translate_models_metadata)) {
            // The `\A` delimiter matches only at the start of input, so `next()` returns the whole
            // stream as one token. try-with-resources closes the stream.
            models = new Scanner(translateModelsMetadata).useDelimiter("\\A").next();
        } catch (Resources.NotFoundException | IOException exception) {
            holder.logEvent(DownloadEvent.METADATA_FILE_UNAVAILABLE, EventName.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new TranslateException(13, "Translate metadata could not be located.", exception);
        }
        DispatchQueue package_;
        try {
            package_ = JsonParser.parse(models).asObject();
        } catch (JsonSyntaxException invalidJsonException) {
            holder.logEvent(DownloadEvent.METADATA_JSON_INVALID, EventName.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new TranslateException(13, "Translate metadata could not be parsed.", invalidJsonException);
        }
        // The language must appear in the PKG_HIGH or PKG_LOW group. When it appears in both,
        // PKG_HIGH is used for the hash.
        final DispatchQueue pkgHigh = (DispatchQueue) (package_.members).get("PKG_HIGH");
        final DispatchQueue pkgLow = (DispatchQueue) (package_.members).get("PKG_LOW");
        if (!pkgHigh.members.containsKey(languageCodeForModelManager) && !pkgLow.members.containsKey(languageCodeForModelManager)) {
            holder.logEvent(DownloadEvent.METADATA_ENTRY_NOT_FOUND, EventName.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new TranslateException("Could not locate the model metadata.", 13);
        }
        String hash;
        try {
            JsonObject jsonObject2 = pkgHigh.members;
            // A missing entry or HASH field, or a value of the wrong JSON type, surfaces as one of
            // the caught exceptions and becomes the hash-not-found error.
            hash = (jsonObject2.containsKey(languageCodeForModelManager) ? pkgHigh : pkgLow).members.get(languageCodeForModelManager).asObject().get("HASH").asString();
        } catch (IllegalStateException | NullPointerException | ClassCastException invalidJsonException) {
            holder.logEvent(DownloadEvent.METADATA_HASH_NOT_FOUND, EventName.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new TranslateException(13, "Could not locate model's hash.", invalidJsonException);
        }
        // Both entries point to the same archive name at two different hosts, built from the model
        // code.
        ArrayList<ModelDownload> modelDownloads = new ArrayList<>(2);
        int i2 = DownloadRequest.defaultType;
        modelDownloads.add(new ModelDownload(Uri.parse("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/" + languageCodeForModelManager + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(languageCodeForModelManager), hash));
        modelDownloads.add(new ModelDownload(Uri.parse("https://dl.google.com/translate/offline/v5/high/r29/" + languageCodeForModelManager + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(languageCodeForModelManager), hash));
        return modelDownloads;
    }

}
