/*
 * Wraps one delegate object behind a class that implements many callback and provider interfaces,
 * and uses the int kind to pick a branch where one interface method serves several delegate types.
 * Each method casts delegate to the type it expects, so the caller must pair a constructor (and
 * kind) with the methods it later calls; a mismatch fails with ClassCastException. The largest
 * group writes protobuf wire-format fields into a little-endian ByteBuffer: writeTag and
 * writeVarint32 emit headers, writeString and writeBytes add length-prefixed payloads, and the
 * static size and UTF-8 helpers compute or produce those bytes. Other groups fill a media metadata
 * Bundle, merge chunk groups keyed by first time, validate a queue entry, and forward WebView,
 * Cast, reCAPTCHA, billing, fragment and fingerprint callbacks to the delegate.
 */
package app.bridge;

import loading.LoadScheduler;
import loading.LoadableTask;
import loading.LoaderCallback;
import loading.RetryDecision;

import base.BundleLookup;
import base.Checks;
import base.TextUtil;

import app.pages.ActionListener;
import app.pages.BrushState;
import app.pages.TouchHandler;
import app.pages.WebMessageData;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.webkit.WebView;

import androidx.biometric.d0_2;
import androidx.biometric.f0_2;
import androidx.datastore.preferences.protobuf.l_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.a0_2;

import app.ui.helpers.LongArrays;

import app.clicks.OutlineView;
import app.clicks.PaintScreen;
import app.clicks.SizeControl;
import app.clicks.VideoPaintController;

import billing.ServiceHolder;

import boundary.BoundaryReflection;

import cast.CastConnection;
import cast.JoinRequest;
import cast.StatusHandler;

import chunks.ChunkGroup;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.internal.g0_2;
import com.google.android.gms.common.api.internal.j1_2;
import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.api.internal.t0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.rovegram.messenger.R;

import connection.ConnectionStatus;

import credential.parcel.TwoStringParcel;

import download.PendingFetch;

import gate.LoadGate;

import maps.ArrayBackedMap;

import peers.PeerCreator;

import playback.PlaybackController;
import playback.StatusCallback;

import queue.QueueEntry;

import recaptcha.CallbackStub;
import recaptcha.ParcelCodec;
import recaptcha.RecaptchaClient;
import recaptcha.ServiceProxy;

import remote.Arguments;
import remote.RemoteClient;

import webkit.FeatureFlags;
import webkit.ProviderFactory;
import webkit.ReplyPeer;

import webmessage.MessageListener;

import app.dispatch.MultiTypeHandler;
import app.messaging.MessageHolder;
import app.delegate.ChatPopupHelper;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.PaintActivity;

/**
 * Only e, setWidth and get switch on kind; every other method casts delegate to one fixed type, so
 * it assumes the constructor already stored a delegate of that type.
 */
public final class TaggedDelegate implements a0_2, androidx.activity.result.b_2, LoaderCallback, SizeControl, s0_2,
        WebMessageListenerBoundaryInterface, ProviderFactory, r_2, OnSuccessListener, OnCompleteListener {

    /**
     * Fixed at construction; constructors that take a specific argument set their own value, while
     * the int constructors take it from the caller. It is read only by the int constructor's
     * switch and the switches in e, setWidth and get.
     */
    public final int kind;
    /**
     * Public and mutable; the int constructor leaves it null for kind 29, so methods that
     * dereference it throw NullPointerException until it is assigned.
     */
    public Object delegate;

    public TaggedDelegate(MediaInfo mediaInfo) {
      // The entry is built before the null check, so with null media a QueueEntry is still
      // constructed and then dropped when the IllegalArgumentException is thrown.
      this.kind = 24;
      QueueEntry mediaInformation = new QueueEntry(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0d, null, null);
      if (mediaInfo != null) {
            this.delegate = mediaInformation;
            return;
        }
        throw new IllegalArgumentException("media cannot be null.");
    }
    
     public TaggedDelegate(int kind) {
        this.kind = kind;
        // 11 gives a set whose elements are held weakly, 17 the insertion-ordered map that
        // addIfAbsent and mergeEntries expect, 29 leaves delegate null, and every other value a
        // fresh Bundle for the put methods.
        switch (kind) {
            case 11:
                this.delegate = Collections.newSetFromMap(new WeakHashMap<>());
                return;
            case 17:
                this.delegate = new LinkedHashMap<>();
                return;
            case 29:
                return;
            default:
                this.delegate = new Bundle();
                return;
        }
    }

    public TaggedDelegate(int size, byte[] buffer) {
        this.kind = 15;
        // Wraps only the first size bytes, so position starts at 0 and limit is size; writes past
        // that fail even if the array is longer. Little-endian order matters only for multi-byte
        // puts, while the varint and UTF-8 writers below put single bytes.
        this.delegate = ByteBuffer.wrap(buffer, 0, size);
        ((ByteBuffer) delegate).order(ByteOrder.LITTLE_ENDIAN);
    }

    public TaggedDelegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public TaggedDelegate(ServiceHolder holder) {
        this.kind = 22;
        // The cast happens now, so a holder whose service has another type fails in the
        // constructor rather than at first use.
        this.delegate = (com.google.android.gms.internal.play_billing.r_2) holder.service;
    }

    public TaggedDelegate(JSONObject json) throws JSONException {
        this.kind = 24;
        // Parsing is left to QueueEntry, and any JSONException it throws reaches the caller.
        this.delegate = new QueueEntry(json);
    }

    public TaggedDelegate(MediaMetadataCompat metadata) {
        this.kind = 1;
        // The source bundle is copied, so later put calls change only this copy and not the
        // metadata it came from.
        Bundle bundle = new Bundle(metadata.a);
        this.delegate = bundle;
        android.support.v4.media.session.a0_2.e(bundle);
    }

    @Override
    public String[] getFeatures() {
        // Unlike getSupportedFeatures, the answer comes from the wrapped provider factory, so it
        // depends on the delegate.
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Sends the stored TwoStringParcel to the reCAPTCHA service in one binder transaction,
        // with the TaskCompletionSource from obj2 passed along inside a CallbackStub.
        RemoteClient client = (RecaptchaClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        TwoStringParcel twoStringParcel = (TwoStringParcel) this.delegate;
        CallbackStub callbackStub = new CallbackStub(0, taskCompletionSource);
        ServiceProxy serviceProxy = (ServiceProxy) client.getService();
        Parcel createIntPair = Parcel.obtain();
        // The parcel holds, in order, the interface token, the callback binder, the value 1 that
        // marks a present parcelable, then the parcel's own fields; the receiving side reads them
        // in that order, so the order must not change.
        createIntPair.writeInterfaceToken("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
        int i = ParcelCodec.FLAG;
        createIntPair.writeStrongBinder(callbackStub);
        createIntPair.writeInt(1);
        twoStringParcel.writeToParcel(createIntPair, 0);
        serviceProxy.transact(createIntPair, 2);
    }

    
    /**
     * Keys each group by its first time. A group with empty times is ignored, and one whose first
     * time is already a key is dropped so the earlier group stays; adding groups starting at 0,
     * 500 and 0 keeps two entries, in the order 0 then 500.
     */
    public void addIfAbsent(ChunkGroup otherChunkGroup) {
        LinkedHashMap<Long, ChunkGroup> chunkGroups = (LinkedHashMap<Long, ChunkGroup>) this.delegate;
        long[] times = otherChunkGroup.times;
        if (times.length > 0 && !chunkGroups.containsKey(Long.valueOf(times[0]))) {
            chunkGroups.put(Long.valueOf(otherChunkGroup.times[0]), otherChunkGroup);
        }
    }
    
    @Override
     public void setWidth(float f) {
        // Stores the width per palette before applying it, so get can read it back: kind 8 keys it
        // by the current brush's index in ActionListener.ALL as a string, kind 9 by the fixed key
        // "-1", and any other kind sets the outline width directly.
        switch (this.kind) {
            case 8:
                PaintScreen linedrawingactivity = (PaintActivity) this.delegate;
                TouchHandler.forPalette(linedrawingactivity.paletteId).putSize(String.valueOf(ActionListener.ALL.indexOf(linedrawingactivity.paintView.getCurrentBrush())), f);
                // After storing, the shared brush state is changed in place and then handed to
                // applyBrushState together with null.
                BrushState nodedata = linedrawingactivity.brushState;
                nodedata.size = f;
                linedrawingactivity.applyBrushState(nodedata, null);
                return;
            case 9:
                VideoPaintController videodrawingactivity = (VideoPaintController) this.delegate;
                TouchHandler.forPalette(videodrawingactivity.paletteId).putSize("-1", f);
                videodrawingactivity.paintView.setBrushSize(f);
                return;
            default:
                ((OutlineView) this.delegate).setOutlineWidth(f);
                return;
        }
    }
    
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory returns an untyped handler; BoundaryReflection.cast adapts it to the typed
        // provider interface before it is returned.
        return (WebViewProviderBoundaryInterface) BoundaryReflection.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

     @Override
     public void e(Object obj) {
        // Delivers an activity result: kind 4 routes it to a fragment through the fragment
        // manager, and any other kind treats delegate as the billing proxy activity.
        switch (kind) {
        	case 4:
	            androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
	            b0_2 fragmentManager = (b0_2) delegate;
	            // Launch records are matched first in, first out; the oldest pending one is taken,
	            // and with none pending the result is logged and dropped.
	            y_2 pollFirst = fragmentManager.C.pollFirst();
	            if (pollFirst == null) {
	                Log.w("FragmentManager", "No Activities were started for result for " + this);
	                return;
	            }
	            String str = pollFirst.a;
	            int i = pollFirst.b;
	            // The fragment is looked up again by the record's key, so a fragment that can no
	            // longer be found gets no result, only a warning.
	            androidx.fragment.app.m_2 fragment = fragmentManager.c.d(str);
	            if (fragment == null) {
	                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
	                return;
	            }
	            fragment.x(i, activityResult.a, activityResult.b);
				break;
            default:
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) delegate;
				androidx.activity.result.a_2 activityResult2 = (androidx.activity.result.a_2) obj;
				proxyBillingActivityV2.getClass();
				Intent data = activityResult2.b;
				// The response code is read from the returned intent; the receiver, when one is
				// set, gets that code and the intent's extras, or null extras if no intent came
				// back.
				int responseCode = u_2.e("ProxyBillingActivityV2", data).a;
				ResultReceiver resultReceiver = proxyBillingActivityV2.M;
				if (resultReceiver != null) {
				    resultReceiver.send(responseCode, data == null ? null : data.getExtras());
				}
				int resultCode = activityResult2.a;
				// Logs only when the outcome is anything other than RESULT_OK (-1) together with
				// response code 0; the activity finishes in every case.
				if (resultCode != -1 || responseCode != 0) {
					u_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
				}
				proxyBillingActivityV2.finish();
				break;
        }
    }
    
    public QueueEntry validateMedia() {
        // Checks the entry before returning it: media must be set, a startTime that is a number
        // must be non-negative, playbackDuration must not be NaN, and preloadTime must be a number
        // at least 0. For example, preloadTime -1 or NaN throws, while 0 returns the entry.
        QueueEntry mediaItem = (QueueEntry) delegate;
        if (mediaItem.media == null) {
            throw new IllegalArgumentException("media cannot be null.");
        }
        if (!Double.isNaN(mediaItem.startTime) && mediaItem.startTime < 0.0d) {
            throw new IllegalArgumentException("startTime cannot be negative or NaN.");
        }
        if (Double.isNaN(mediaItem.playbackDuration)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        }
        // NaN and negative preloadTime both fall through to the exception below.
        if (!Double.isNaN(mediaItem.preloadTime) && mediaItem.preloadTime >= 0.0d) {
            return mediaItem;
        }
        throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
    }
    
     @Override
     public float get() {
        // Reads with the same keys setWidth writes: kind 8 by brush index, kind 9 by "-1". With no
        // current brush the palette's default size is returned; with a brush, the brush's own
        // default size is passed to getSize as the second argument.
        switch (this.kind) {
            case 8:
                PaintScreen linedrawingactivity = (PaintActivity) this.delegate;
                int i = linedrawingactivity.paletteId;
                ActionListener brush = linedrawingactivity.paintView.getCurrentBrush();
                if (brush == null) {
                    return TouchHandler.forPalette(i).defaultSize;
                }
                return TouchHandler.forPalette(i).getSize(String.valueOf(ActionListener.ALL.indexOf(brush)), brush.getDefaultSize());
            case 9:
                VideoPaintController videodrawingactivity = (VideoPaintController) this.delegate;
                int i2 = videodrawingactivity.paletteId;
                ActionListener curBrush = videodrawingactivity.paintView.getCurrentBrush();
                if (curBrush == null) {
                    return TouchHandler.forPalette(i2).defaultSize;
                }
                return TouchHandler.forPalette(i2).getSize("-1", curBrush.getDefaultSize());
            default:
                return ((OutlineView) this.delegate).outlineWidth;
        }
    }
    
    /** Return the statics object. */
    @Override
    public StaticsBoundaryInterface getStatics() {
        // Adapted through BoundaryReflection.cast in the same way as createWebView.
        return (StaticsBoundaryInterface)
                BoundaryReflection.cast(
                        StaticsBoundaryInterface.class,
                        ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }
    
    @Override
    public String[] getSupportedFeatures() {
        // A fixed list of two names, returned whatever the delegate is, unlike getFeatures.
        return new String[] {
            "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"
        };
    }

    public boolean isReady() {
    	t0_2 connection;

    	// Returns false while the manager's d_2 is null instead of throwing; otherwise the result
    	// of its g().
    	g0_2 manager = (g0_2) delegate;
        connection = manager.d_2;
        return connection != null ? connection.g() : false;
    }
    
     public ChunkGroup mergeEntries() {
        // Collects the four parallel arrays of every stored group in map insertion order and
        // concatenates each kind separately, so entry k of sizes still lines up with entry k of
        // offsets, durations and times as long as each group's arrays have equal length. Groups of
        // 2 and 3 entries give arrays of 5, the second group starting at index 2; an empty map
        // gives four empty arrays.
        ArrayList<int[]> sizeList = new ArrayList<>();
        ArrayList<long[]> offsetList = new ArrayList<>();
        ArrayList<long[]> durationList = new ArrayList<>();
        ArrayList<long[]> timeList = new ArrayList<>();
        
        LinkedHashMap<Long, ChunkGroup> entries = (LinkedHashMap) delegate;
        
        for (ChunkGroup other : entries.values()) {
            sizeList.add(other.sizes);
            offsetList.add(other.offsets);
            durationList.add(other.durations);
            timeList.add(other.times);
        }
        
        int[] sizes = this.mergeArrays(sizeList.toArray(new int[sizeList.size()][]));
        long[] offsets = this.mergeArrays(offsetList.toArray(new long[offsetList.size()][]));
        long[] durations = this.mergeArrays(durationList.toArray(new long[durationList.size()][]));
        long[] times = this.mergeArrays(timeList.toArray(new long[timeList.size()][]));
        return new ChunkGroup(sizes, offsets, durations, times);
    }

	private int[] mergeArrays(int[]... arrays) {
	        // Lengths are summed in a long so a total above Integer.MAX_VALUE can be detected: the
	        // int cast only round-trips when the total fits, and the check rejects it before a
	        // wrongly sized array is allocated. Arrays of length 3 and 2 give 5 elements, the
	        // second copied from index 3.
	        long length = 0;
	        for (int[] array : arrays) {
	            length += (long) array.length;
	        }
	        int i = (int) length;
	        Checks.checkArgument(length, "the total number of elements (%s) in the arrays must fit in an int", length == ((long) i));
	        int[] result = new int[i];
	        int size = 0;
	        for (int[] array2 : arrays) {
	        	System.arraycopy(array2, 0, result, size, array2.length);
	            size += array2.length;
	        }
	        return result;
    }

	private long[] mergeArrays(long[]... arrays) {
		return LongArrays.concat(arrays);
	}
    
     @Override
     public void j(ConnectionStatus connectionResult) {
        // Holds lock o while storing the status and calling j(), so this update cannot interleave
        // with n or p, which take the same lock; finally releases it even if j() throws.
        j1_2 client = (j1_2) delegate;
        client.o.lock();
        try {
            client.m = connectionResult;
            client.j();
        } finally {
            client.o.unlock();
        }
    }
    
    public void refresh() {
        androidx.fragment.app.o_2 host = (androidx.fragment.app.o_2) delegate;
        host.d.N();
    }

	@Override
	public void onLoadCompleted(LoadableTask loadable, long elapsedMs, long durationMs) {
	    // A finished load completes the fetch only if LoadGate is still open. The flag is read
	    // under LoadGate.LOCK and acted on after the lock is released; when it is closed the fetch
	    // fails with an IOException whose cause is a ConcurrentModificationException.
	    PendingFetch fetch = (PendingFetch) this.delegate;
	    boolean open;
	    synchronized (LoadGate.LOCK) {
	        open = LoadGate.open;
	    }
	    if (!open) {
	        IOException error = new IOException(new ConcurrentModificationException());
	        fetch.result.fail(error);
	        return;
	    }
	    fetch.complete();
	}

	@Override
	public RetryDecision onLoadError(LoadableTask loadable, long elapsedMs, long durationMs, IOException error, int errorCount) {
		((PendingFetch) this.delegate).result.fail(error);
		return LoadScheduler.DONT_RETRY;
	}

	/**
	 * Start and cancel notifications leave the fetch untouched.
	 */
	@Override
	public void onLoadStarted(LoadableTask loadable, long elapsedMs, long durationMs, int retryCount) {
		
	}

	@Override
	public void onLoadCanceled(LoadableTask loadable, long elapsedMs, long durationMs, boolean released) {
		
	}

     @Override
     public void n(int cause) {
        // Alternates on flag n: when clear, it sets the flag and reports the suspension to d; when
        // set, it clears the flag, forwards the cause to b and resets m and l to null. Two calls
        // in a row therefore take different branches.
        j1_2 client = (j1_2) delegate;
        client.o.lock();
        try {
            if (client.n) {
                client.n = false;
                client.b.n(cause);
                client.m = null;
                client.l = null;
            } else {
                client.n = true;
                client.d.onConnectionSuspended(cause);
            }
        } finally {
            client.o.unlock();
        }
    }
    
     /**
      * If one queued action's b() throws, the clear is never reached, so the whole list stays
      * queued, including actions that already ran.
      */
     public void reset(MessageHolder reason) {
        ChatPopupHelper chatPopupHelper = (ChatPopupHelper) this.delegate;
        // secondary is set before the queued actions run, so they see the new value. The list is
        // cleared only after all of them have run.
        chatPopupHelper.secondary = reason;
        Iterator it = ((LinkedList) chatPopupHelper.container).iterator();
        while (it.hasNext()) {
            ((a7.d) it.next()).b();
        }
        ((LinkedList) chatPopupHelper.container).clear();
    }
    
    @Override
    public void onComplete(Task task) {
        // Every completed task, successful or not, is passed to CastConnection.reportResult under
        // the name joinApplication.
        JoinRequest request = (JoinRequest) this.delegate;
        CastConnection.reportResult((CastConnection) request.connection, "joinApplication", task);
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandlerOfWebMessage, Uri sourceOrigin, boolean isMainFrame, InvocationHandler invocationHandlerOfReplyProxy) {
        WebMessageData webMessageCompat;
        // Adapts the raw WebView message and, if its payload can be turned into WebMessageData,
        // passes it with the reply peer to the MessageListener delegate.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryReflection.cast(WebMessageBoundaryInterface.class, invocationHandlerOfWebMessage);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        MultiTypeHandler[] portWrappers = new MultiTypeHandler[ports.length];
        for (int i = 0; i < ports.length; i++) {
            MultiTypeHandler port = new MultiTypeHandler(10, false);
            port.target = (WebMessagePortBoundaryInterface) BoundaryReflection.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            portWrappers[i] = port;
        }
        // With the payload feature available, the payload type picks the form: 0 a string, 1 an
        // array buffer; any other type leaves the message null and the listener is not called.
        // Without the feature the older getData string is used.
        if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface createWebMessagePayload = (WebMessagePayloadBoundaryInterface) BoundaryReflection.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = createWebMessagePayload.getType();
            if (type == 0) {
                webMessageCompat = new WebMessageData(createWebMessagePayload.getAsString());
            } else if (type != 1) {
                webMessageCompat = null;
            } else {
                webMessageCompat = new WebMessageData(createWebMessagePayload.getAsArrayBuffer());
            }
        } else {
            webMessageCompat = new WebMessageData(webMessageBoundaryInterface.getData());
        }
        if (webMessageCompat != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryReflection.cast(JsReplyProxyBoundaryInterface.class, invocationHandlerOfReplyProxy);
            // The reply proxy is adapted first, and its peer is obtained through getOrCreatePeer
            // with a PeerCreator supplied for when one must be made.
            ReplyPeer replyPeer = (ReplyPeer) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerCreator(jsReplyProxyBoundaryInterface, 2));
            ((MessageListener) delegate).onPostMessage(webView, webMessageCompat, sourceOrigin, isMainFrame, replyPeer);
        }
    }
    
    @Override
    public void onSuccess(Object object) {
        StatusHandler statusHandler = (StatusHandler) this.delegate;
        Bundle bundle = (Bundle) object;
        // getClass() makes a null delegate throw NullPointerException before the bundle is read.
        statusHandler.getClass();
        BundleLookup.read("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", bundle);
    }

    @Override  
     public void p(Bundle connectionHint) {  
        j1_2 client = (j1_2) delegate;
        client.o.lock();  
        try {  
            // Same locked sequence as j, but the stored status is always ConnectionStatus.SUCCESS.
            client.m = ConnectionStatus.SUCCESS;
            client.j();  
        } finally {  
            client.o.unlock();  
        }  
    }
    
    public void putBitmap(String key, Bitmap value) {
        // MediaMetadataCompat.d holds an Integer for each known key; a known key whose value is
        // not 2 is rejected, while keys absent from the map take a Bitmap without any check.
        ArrayBackedMap keyTypes = MediaMetadataCompat.d;
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 2) {
            throw new IllegalArgumentException(TextUtil.concat("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) this.delegate).putParcelable(key, value);
    }
    
    /**
     * Puts the duration into the metadata bundle.
     *
     * @param value The duration to store
     */
    public void putDuration(long value) {
        ArrayBackedMap keyTypes = MediaMetadataCompat.d;
        // Same check with 0 for the fixed duration key; the value is stored as a long.
        if (keyTypes.containsKey("android.media.metadata.DURATION") && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
            throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
        }
        ((Bundle) this.delegate).putLong("android.media.metadata.DURATION", value);
    }
    
    /**
     * Puts a String into the metadata bundle. If the field already
     * exists, it will be replaced.
     *
     * @param key The key for referencing this value
     * @param value The String to store
     */
    public void putString(String key, String value) {
        ArrayBackedMap keyTypes = MediaMetadataCompat.d;
        // Same check with 1; the value goes in through putCharSequence, so it reads back as a
        // CharSequence.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 1) {
            throw new IllegalArgumentException(TextUtil.concat("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) this.delegate).putCharSequence(key, value);
    }

    @Override
    public void u(Object obj) {
        // Updates the fingerprint dialog for a new state: removes the pending A0 callback, may
        // swap the icon, recolors the text, then reposts A0 after 2000 ms, so this method leaves
        // at most one delayed A0 pending.
        Integer stateToUse = (Integer) obj;
        f0_2 fingerPrintMoep = (f0_2) this.delegate;

        fingerPrintMoep.z0.removeCallbacks(fingerPrintMoep.A0);

        if (fingerPrintMoep.E0 != null) {
            // The icon depends on the move from the stored state B0.y to the new one: 0 to 1, 2 to
            // 1 and 1 to 3 show the fingerprint icon, 1 to 2 the error icon; any other pair, or a
            // null context, picks none.
            int previousState = fingerPrintMoep.B0.y;
            Drawable fingerprintIcon = null;
            Context context = fingerPrintMoep.n();
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
				final int icon = R.drawable.fingerprint_dialog_fp_icon;
				if (previousState == 0 && stateToUse == 1) {
                    fingerprintIcon = context.getDrawable(icon);
                } else if (previousState == 1 && stateToUse == 2)
                    fingerprintIcon = context.getDrawable(R.drawable.fingerprint_dialog_error);
                 else if ((previousState == 2 && stateToUse == 1)
                        || (previousState == 1 && stateToUse == 3)) {
                    fingerprintIcon = context.getDrawable(icon);
                }
            }
            if (fingerprintIcon != null) {
                fingerPrintMoep.E0.setImageDrawable(fingerprintIcon);
                if ((previousState == 1 && stateToUse == 2)
                        || (previousState == 2 && stateToUse == 1)) {
                    // Only the 1 to 2 and 2 to 1 moves pass the new icon to d0_2.a.
                    d0_2.a(fingerprintIcon);
                }
                // B0.y advances only when an icon was set, so after an unhandled pair such as 0 to
                // 2 it stays 0 and the next call compares against 0.
                fingerPrintMoep.B0.y = stateToUse;
            }
        }
        // State 2 uses color C0 and every other state D0; this runs even when E0 is null.
        if (fingerPrintMoep.F0 != null)
            fingerPrintMoep.F0.setTextColor(
                    stateToUse == 2 ? fingerPrintMoep.C0 : fingerPrintMoep.D0);
        fingerPrintMoep.z0.postDelayed(fingerPrintMoep.A0, 2000L);
    }

    public void notifyListeners() {
        PlaybackController controller = (PlaybackController) this.delegate;
        Iterator it = controller.pendingListeners.iterator();
        // Any element in this collection is of an unexpected type.
        if (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }
        // callbacks is a CopyOnWriteArrayList, so this iterator walks a snapshot and a callback
        // that adds or removes entries during onStatusUpdated does not disturb the loop.
        Iterator it2 = ((CopyOnWriteArrayList) controller.callbacks).iterator();
        while (it2.hasNext()) {
            ((StatusCallback) it2.next()).onStatusUpdated();
        }
    }
    
    /**
     * Writes a length-delimited field: tag with wire type 2, varint byte length, then UTF-8 bytes.
     * The byte length is unknown until encoding, so when the prefix has the same size for the
     * shortest (length) and longest (3 × length) encodings, room is reserved, the text is encoded
     * and the prefix filled in afterwards; 10 chars need 1 byte for both 10 and 30, so one byte is
     * reserved.
     */
    public void writeString(int i, String str) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
            writeTag(i, 2);
            try {
                int computeVarint32Size = computeVarint32Size(str.length());
                if (computeVarint32Size == computeVarint32Size(str.length() * 3)) {
                    int position = byteBuffer.position();
                    // The reserved prefix must fit before the position is moved past it.
                    if (byteBuffer.remaining() < computeVarint32Size) {
                        throw new l_2(computeVarint32Size + position, byteBuffer.limit());
                    }
                    byteBuffer.position(position + computeVarint32Size);
                    encodeUtf8(str, byteBuffer);
                    // position2 marks the end of the text; going back to position writes the real
                    // byte count into the reserved room, 10 for ten ASCII chars, and the end
                    // position is then restored.
                    int position2 = byteBuffer.position();
                    byteBuffer.position(position);
                    writeVarint32(position2 - position - computeVarint32Size);
                    byteBuffer.position(position2);
                    return;
                }
                // Otherwise, as with 50 chars where 50 takes 1 byte but 150 takes 2, utf8Length
                // computes the exact count first so the prefix can be written in place.
                writeVarint32(utf8Length(str));
                encodeUtf8(str, byteBuffer);
            } catch (BufferOverflowException e) {
                l_2 exception = new l_2(((Buffer) this.delegate).position(), ((Buffer) this.delegate).limit());
                exception.initCause(e);
                throw exception;
            }
        } catch (Throwable th) {
            // rethrow passes any Throwable on unchanged, checked or not.
            throw rethrow(th);
        }
    }

    /**
     * Writes an array of bytes to this output.
     */
    public void writeBytes(int i, byte[] bytes) throws l_2 {
        // The tag and length prefix are written before the room check, so on failure they stay in
        // the buffer and the position has already moved past them.
        writeTag(i, 2);
        writeVarint32(bytes.length);
        int length = bytes.length;
        if (((ByteBuffer) this.delegate).remaining() < length) {
            throw new l_2(((ByteBuffer) this.delegate).position(), ((ByteBuffer) this.delegate).limit());
        }
        ((ByteBuffer) this.delegate).put(bytes, 0, length);
    }
    
    /**
     * Writes a single byte to the buffer.
     */
    public void writeRawByte(int i) throws l_2 {
        // Room is checked first so a full buffer raises l_2 with position and limit rather than
        // BufferOverflowException.
        byte b = (byte) i;
        if (((ByteBuffer) this.delegate).hasRemaining()) {
            ((ByteBuffer) this.delegate).put(b);
            return;
        }
        throw new l_2(((ByteBuffer) this.delegate).position(), ((ByteBuffer) this.delegate).limit());
    }

    /*
     * Writes a 32-bit integer in varint encoding.
     */
    public void writeVarint32(int value) throws l_2 {
        // Emits 7 bits per byte, lowest first, setting bit 128 on every byte but the last; 300
        // gives 172 then 2. The unsigned shift makes a negative value finish after five bytes.
        while (true) {
            if ((value & -128) == 0) {
                writeRawByte(value);
                return;
            } else {
                writeRawByte((value & 127) | 128);
                value >>>= 7;
            }
        }
    }
    
    /**
     * Writes a 64-bit integer in varint encoding.
     */
    public void writeVarint64(long value) throws l_2 {
        while (true) {
            // Same scheme for longs; a negative value takes ten bytes.
            if ((~127 & value) == 0) {
                writeRawByte((int) value);
                return;
            } else {
                writeRawByte(((int) value & 127) | 128);
                value >>>= 7;
            }
        }
    }
    
    /**
     * Writes a field tag with the given wire type.
     */
    public void writeTag(int fieldNumber, int wireType) throws l_2 {
        // Field number in the high bits and wire type in the low three: field 1 with type 2 gives
        // 10, a single byte.
        writeVarint32(wireType | (fieldNumber << 3));
    }
    
    /**
     * Returns the encoded size of a string field, including its tag and length prefix.
     */
    public static int computeStringFieldSize(int fieldNumber, String value) {
        // Tag size plus the varint size of the UTF-8 length plus the bytes themselves: field 1
        // with "abc" is 1 + 1 + 3 = 5.
        int computeFieldSize = computeFieldSize(fieldNumber);
        int utf8Length = utf8Length(value);
        return computeVarint32Size(utf8Length) + utf8Length + computeFieldSize;
    }
    
    /**
     * Returns the size of the tag for the given field number.
     */
    public static int computeFieldSize(int fieldNumber) {
        // Wire type bits are left zero; they never change the varint length, since only the higher
        // bits decide it.
        return computeVarint32Size(fieldNumber << 3);
    }

    /**
     * Returns the size of the 32-bit varint value in bytes.
     */
    public static int computeVarint32Size(int value) {
        // Each mask clears the low 7, 14, 21 and 28 bits, and the first test that leaves nothing
        // set gives the byte count; 300 passes the second test, so 2. A negative int keeps its
        // sign bit through every mask and gets 5.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        if ((value & -268435456) == 0) {
            return 4;
        }
        return 5;
    }

    /**
     * Returns the size of an unsigned 64-bit varint value.
     */
    public static int computeVarint64Size(long value) {
        // Same steps of 7 bits up to 63; any value with the sign bit set needs 10 bytes.
        if ((-128 & value) == 0) {
            return 1;
        }
        if ((-16384 & value) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        if ((-268435456 & value) == 0) {
            return 4;
        }
        if ((-34359738368L & value) == 0) {
            return 5;
        }
        if ((-4398046511104L & value) == 0) {
            return 6;
        }
        if ((-562949953421312L & value) == 0) {
            return 7;
        }
        if ((-72057594037927936L & value) == 0) {
            return 8;
        }
        if ((value & Long.MIN_VALUE) == 0) {
            return 9;
        }
        return 10;
    }
    
    /**
     * Creates a {@link p_2} for the given listener on the given looper.
     */
    public static p_2 createListenerHolder(
            Looper looper, Object listener, String simpleName) {
        // Both checks run before p_2 is constructed, the listener first.
        Arguments.requireNonNull(listener, "Listener must not be null");
        Arguments.requireNonNull(looper, "Looper must not be null");
        return new p_2(looper, listener, simpleName);
    }
    
    /** Returns the number of bytes used to encode the string as UTF-8. */
    public static int utf8Length(CharSequence sequence) {
        int next;
        int step;
        // Starts from one byte per char and adds the extra bytes: chars 128 to 2047 add 1, other
        // chars add 2, and a valid surrogate pair adds 2 for its two chars, giving 4. "é€" counts
        // 2 chars plus 1 plus 2, so 5.
        int length = sequence.length();
        int i = 0;
        // A leading ASCII run costs nothing beyond the starting count.
        while (i < length && sequence.charAt(i) < 128) {
            i++;
        }
        int i2 = length;
        while (true) {
            if (i >= length) {
                break;
            }
            char charAt = sequence.charAt(i);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c exceeds 127, adding the second byte without
                // a branch.
                i2 += (127 - charAt) >>> 31;
                i++;
            } else {
                // After the first char of 2048 or more, this inner loop counts the rest of the
                // string, leaving i at the end so the outer loop stops.
                int length2 = sequence.length();
                int i3 = 0;
                while (i < length2) {
                    char charAt2 = sequence.charAt(i);
                    if (charAt2 < 2048) {
                        i3 += (127 - charAt2) >>> 31;
                        next = i;
                        step = 1;
                    } else {
                        int i4 = i3 + 2;
                        next = i;
                        step = 1;
                        if (55296 <= charAt2 && charAt2 <= 57343) {
                            int codePointAt = Character.codePointAt(sequence, i);
                            // codePointAt returns a lone surrogate itself, which is below 65536,
                            // so an unpaired surrogate throws here.
                            if (codePointAt < 65536) {
                                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i).toString());
                            }
                            // For a valid pair, next skips the low surrogate so it is not counted
                            // a second time.
                            next = i + 1;
                            step = 1;
                        }
                        i3 = i4;
                    }
                    i = next + step;
                }
                i2 += i3;
            }
        }
        // The count can only fall below length if the int sum wrapped; adding 2^32 in the message
        // shows the true total.
        if (i2 < length) {
            throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(i2 + 4294967296L).toString());
        }
        return i2;
    }
    
    /**
     * The generic cast is erased, so throw (T) e throws e unchanged while the compiler treats it
     * as unchecked; the RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
    
    /**
     * Encodes a string as UTF-8 data into the ByteBuffer.
     */
    public static void encodeUtf8(CharSequence str, ByteBuffer buffer) {
        try {
            // Encodes straight into the backing array when there is one and then moves the
            // buffer's position past the bytes written; otherwise puts byte by byte. A read-only
            // buffer is refused before anything is written.
            if (buffer.isReadOnly()) {
                throw new ReadOnlyBufferException();
            }
            if (buffer.hasArray()) {
                try {
                    byte[] array = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int position = buffer.position() + arrayOffset;
                    int remaining = buffer.remaining();
                    int length = str.length();
                    int i = position + remaining;
                    int i2 = 0;
                    // The first loop copies ASCII until the first non-ASCII char or the end of the
                    // room; if it covers the whole string the position simply advances by length.
                    while (i2 < length) {
                        int i3 = i2 + position;
                        if (i3 >= i) {
                            break;
                        }
                        char charAt = str.charAt(i2);
                        if (charAt >= 128) {
                            break;
                        }
                        array[i3] = (byte) charAt;
                        i2++;
                    }
                    if (i2 == length) {
                        position += length;
                    } else {
                        int i4 = position + i2;
                        while (i2 < length) {
                            char charAt2 = str.charAt(i2);
                            // Each branch checks room for the bytes it needs, 1, 2, 3 or 4. Once
                            // cast to byte, the ORed constants give the UTF-8 lead byte for that
                            // length, and '?' (63) masks the six bits each continuation byte
                            // carries.
                            if (charAt2 < 128 && i4 < i) {
                                array[i4] = (byte) charAt2;
                                i4++;
                            } else if (charAt2 < 2048 && i4 <= i - 2) {
                                int i5 = i4 + 1;
                                array[i4] = (byte) ((charAt2 >>> 6) | 960);
                                i4 += 2;
                                array[i5] = (byte) ((charAt2 & '?') | 128);
                            } else if ((charAt2 < 55296 || 57343 < charAt2) && i4 <= i - 3) {
                                int i6 = i4 + 1;
                                array[i4] = (byte) ((charAt2 >>> 12) | 480);
                                array[i6] = (byte) (((charAt2 >>> 6) & 63) | 128);
                                array[i6 + 1] = (byte) ((charAt2 & '?') | 128);
                                i4 = i6 + 2;
                            } else if (i4 <= i - 4) {
                                int i7 = i2 + 1;
                                if (i7 != str.length()) {
                                    char charAt3 = str.charAt(i7);
                                    if (Character.isSurrogatePair(charAt2, charAt3)) {
                                        int codePoint = Character.toCodePoint(charAt2, charAt3);
                                        array[i4] = (byte) ((codePoint >>> 18) | 240);
                                        int i8 = i4 + 1;
                                        array[i8] = (byte) (((codePoint >>> 12) & 63) | 128);
                                        array[i8 + 1] = (byte) (((codePoint >>> 6) & 63) | 128);
                                        array[i8 + 2] = (byte) ((codePoint & 63) | 128);
                                        i4 = i8 + 3;
                                        i2 = i7 + 1;
                                        continue;
                                    }
                                    i2 = i7;
                                }
                                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i2 - 1).toString());
                            } else {
                                // Lack of room for the current char ends here; the
                                // ArrayIndexOutOfBoundsException is caught below and rethrown as
                                // BufferOverflowException, which writeString converts to l_2.
                                throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(charAt2).append(" at index ").append(i4).toString());
                            }
                            i2++;
                        }
                        position = i4;
                    }
                    // Array indices include arrayOffset, so it is subtracted before setting the
                    // buffer position. On overflow this line is skipped and the position does not
                    // move, although bytes may already be in the array.
                    buffer.position(position - buffer.arrayOffset());
                } catch (ArrayIndexOutOfBoundsException e) {
                    BufferOverflowException bufferOverflowException = new BufferOverflowException();
                    bufferOverflowException.initCause(e);
                    throw bufferOverflowException;
                }
            } else {
                // Without an accessible array, ByteBuffer.put raises BufferOverflowException by
                // itself once the buffer is full, leaving the earlier bytes written.
                int length2 = str.length();
                int i9 = 0;
                while (i9 < length2) {
                    char charAt4 = str.charAt(i9);
                    if (charAt4 < 128) {
                        buffer.put((byte) charAt4);
                    } else if (charAt4 < 2048) {
                        buffer.put((byte) ((charAt4 >>> 6) | 960));
                        buffer.put((byte) ((charAt4 & '?') | 128));
                    } else if (charAt4 < 55296 || 57343 < charAt4) {
                        buffer.put((byte) ((charAt4 >>> 12) | 480));
                        buffer.put((byte) (((charAt4 >>> 6) & 63) | 128));
                        buffer.put((byte) ((charAt4 & '?') | 128));
                    } else {
                        int i10 = i9 + 1;
                        if (i10 != str.length()) {
                            char charAt5 = str.charAt(i10);
                            if (Character.isSurrogatePair(charAt4, charAt5)) {
                                int codePoint2 = Character.toCodePoint(charAt4, charAt5);
                                buffer.put((byte) ((codePoint2 >>> 18) | 240));
                                buffer.put((byte) (((codePoint2 >>> 12) & 63) | 128));
                                buffer.put((byte) (((codePoint2 >>> 6) & 63) | 128));
                                buffer.put((byte) ((codePoint2 & 63) | 128));
                                i9 = i10 + 1;
                                continue;
                            }
                            i9 = i10;
                        }
                        throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i9 - 1).toString());
                    }
                    i9++;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
