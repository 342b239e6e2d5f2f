/*
 * Groups many unrelated callbacks and helpers in one class: each constructor records a role number
 * in type and fills the untyped slots first, second and third with that role's objects, and each
 * method casts those slots to what its own role expects, so a method only works on a holder built
 * for its role. Roles include vCard parsing, styled-attribute reading, push-notification display,
 * AtomicFile marker files, topic subscription, translation logging, location services, subtitle
 * cues, video preview callbacks and an audio processor chain. Some roles need a call order:
 * init(TimeAdjuster, ...) before consume, init(Context) before the location calls, and
 * recycleAttrs last for attribute holders.
 */
package app.messaging;

import app.adapter.Action;
import app.adapter.Job;
import app.audio.AudioSpec;
import app.audio.PitchProcessor;
import app.audio.SoundProcessor;
import app.audiosink.SilenceSkipper;
import app.availability.AvailabilityChecker;
import app.bridge2.Callback;
import app.bridge2.HdrInfo;
import app.bridge2.MediaEntry;
import app.bridge2.PhotoViewer2;
import app.bridge2.ProgressTask;
import app.bridge2.SizeListener;
import app.bridge2.SizeTracker;
import app.bridge2.TaskRunnable;
import app.cache.CacheEntry;
import app.cache.CacheManager;
import app.calls.RemoteCall;
import app.captions.CueBuilder;
import app.captions.CueItem;
import app.chat.AttachContext;
import app.clicks.ClientConfig;
import app.clientapi.ClientBuilder;
import app.clock.ClockImpl;
import app.collection.ArrayMapImpl;
import app.collection.KeyIterator;
import app.collection.LruStore;
import app.collection.SimpleMap;
import base.Checks;
import app.compat.CompatResources;
import app.cues.TimedCue;
import app.debug.ValueNode;
import app.delegate.ChatPopupHelper;
import app.delegate.DrawableManager;
import app.delegate.TaggedDelegate;
import app.dialogs.Dismissible;
import app.events.LogRecord;
import app.exec.BackgroundExecutor;
import app.extractor.CreativeImage;
import app.extractor.SectionReader;
import app.fcm.ImageDownloader;
import app.fcm.LazyValue;
import app.fcm.NotificationFactory;
import app.fcm.NotificationInfo;
import app.firebase.AppInstance;
import app.firebase.AppOptions;
import app.gms.BaseClient;
import app.gms.Formats;
import app.gms.Verify;
import org.telegram.ui.InstanceProvider;
import app.location.FusedClient;
import app.location.LocationCalls;
import app.location.LocationExecutors;
import app.locsettings.LocationApis;
import app.locsettings.SettingsRequest;
import app.logging.Counters;
import app.logging.EventPayload;
import app.logging.LogClient;
import app.logging.LogContext;
import app.logging.LogDetail;
import app.maps.MapDelegate;
import app.mapstub.CallbackStub;
import app.media.MediaFormat;
import app.media.MediaFormatBuilder;
import app.media.MediaMetadataInfo;
import app.media.MimeUtil;
import base.TextUtil;
import app.media.util.ByteParser;
import app.media.util.FontCallback;
import app.media.util.MediaUtil;
import app.media.util.TimeAdjuster;
import app.misc.OrderComparator;
import app.misc.Token;
import app.notification.NotificationBuilder;
import app.notification.PictureStyle;
import app.params.ParamValue;
import app.ui.helpers.ParcelWriter;
import app.upload.UploadManager;
import app.phone.PhoneFormatter;
import app.pages.RenderThread;
import app.playback.SessionKey;
import app.priority.PriorityLevel;
import app.requests.RequestTracker;
import app.resources.FontFamilyEntry;
import app.resources.FontResultTask;
import app.resources.FontXmlParser;
import app.resources.ResourceUtil;
import app.scheduler.TaskScheduler;
import app.signin.SignInApis;
import app.signin.SignInOptions;
import app.signinclient.SignInClient;
import app.subtitle.TimedCues;
import app.text.TextLayoutCache;
import app.text.TextLine;
import app.text.TouchPosition;
import app.tracks.TrackFactory;
import app.tracks.TrackWriter;
import app.translate.TranslateException;
import app.translate.TranslatorHolder;
import app.translate.data.TranslateRequest;
import app.translate.model.TranslateOptions;
import app.transport.TransportContextImpl;
import app.transport.TransportRuntimeImpl;
import app.typeface.TypefaceLoader;
import app.ui.helpers.BinderProxy;
import app.ui.helpers.ErrorCode;
import app.ui.helpers.EventName;
import app.ui.helpers.InferenceInfo;
import app.ui.helpers.LogEvent;
import app.ui.helpers.LoggingType;
import app.ui.helpers.LazyProvider;
import app.ui.helpers.TranslateTask;
import functional.ValueConsumer;
import app.work.WorkStarter;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.common.api.internal.i1_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import org.json.JSONObject;
import org.telegram.messenger.ActionCallback;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ConnectionCallback;
import org.telegram.messenger.ConnectionCallbackAdapter;
import org.telegram.messenger.ConnectionFailedListener;
import org.telegram.messenger.DialogItem;
import org.telegram.messenger.DispatchQueue;
import org.telegram.messenger.FailureListenerAdapter;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.GmsLocationRequest;
import org.telegram.messenger.DelegateCallback;
import org.telegram.messenger.ILocationServiceProvider;
import org.telegram.messenger.LocationRequestSpec;
import org.telegram.messenger.LocationTaskListener;
import org.telegram.messenger.MapApiClient;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.RequestInfo;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.SearchResult;
import org.telegram.messenger.ServiceChecker;
import org.telegram.messenger.StateHolder;
import org.telegram.messenger.StateSource;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.ChatCellBase;
import org.telegram.ui.Cells.FileNameUtils;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.TextMessageCell;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.AttachAlertDelegate;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.IdleTask;
import org.telegram.ui.Components.LinkPressListener;
import org.telegram.ui.Components.OverlayDrawable;
import org.telegram.ui.Components.SizeUpdateTask;
import org.telegram.ui.Components.VideoPlayer;
import org.telegram.ui.Components.VideoPlayerListener;
import org.telegram.ui.Components.VideoPreviewView;
import org.telegram.ui.Components.VideoTextureView;
import org.telegram.ui.ConfirmListener;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder: {@link #type} selects which role the three object slots play.
 */
public final class MessageHolder implements ConfirmListener, InstanceProvider, Continuation, SectionReader,
        OnCompleteListener, AttachAlertDelegate, VideoPlayerListener, TimedCues, ILocationServiceProvider,
        ActionCallback, LinkPressListener {
    /**
     * Role number fixed at construction; toString and two constructors switch on it, while every
     * other method relies on the caller having built the holder for the matching role.
     */
    public final int type;
    /**
     * Role-dependent slot, for example the sorted event times for type 4, the HashMap of location
     * listeners for type 23, the track writer for type 7, or the lazily created TypedValue for
     * attribute holders.
     */
    public Object third;
    /**
     * Role-dependent slot, for example the Context for attribute holders, the cue list for type 4,
     * the MediaFormat for type 7 or the request key for type 13.
     */
    public Object first;
    /**
     * Role-dependent slot, for example the TypedArray for attribute holders, the interleaved
     * start/end array for type 4, the stop-marker file for type 25 or the RequestTracker for type
     * 13.
     */
    public Object second;
    /** Type 25: the ever-started marker file. */
    public AtomicFile everFile;

    /**
     * Leaves all three slots null; parseVCard uses this with type 26 and then fills second and
     * third with lists itself.
     */
    public MessageHolder(int type) {
        this.type = type;
    }

    /**
     * Gates the debug output of sendTopicRequest; true when the platform reports DEBUG logging
     * enabled for the FirebaseMessaging tag.
     */
    public static boolean isLoggable() {
        return Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG);
    }

    /**
     * Resolves the attributes with a default style resource of 0 and wraps the result in a type-10
     * holder; the TypedArray must be released later through recycleAttrs, since every attribute
     * getter reads it from the second slot.
     */
    public static MessageHolder obtainStyled(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new MessageHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Turns vCard text into display lines: phone numbers first, then email addresses, then the
     * organization, joined by newlines with no trailing newline. Returns null when no END:VCARD
     * follows a BEGIN:VCARD, or when anything throws. For "BEGIN:VCARD", "TEL:555*1",
     * "ORG:Acme;Sales", "END:VCARD" the result is "555*1\nAcme Sales": the number has a '*' so it
     * is kept verbatim, and the ';' becomes a space.
     */
    public static StringBuilder parseVCard(String text) {
        try {
            BufferedReader reader = new BufferedReader(new StringReader(text));
            boolean finished = false;
            MessageHolder card = null;
            String pending = null;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // PHOTO lines are dropped before any other handling, so their data never joins a
                // quoted-printable continuation or reaches the field parsing.
                if (line.startsWith("PHOTO")) {
                    continue;
                }
                // 58 is ':'
                if (line.indexOf(58) >= 0) {
                    if (line.startsWith("BEGIN:VCARD")) {
                        card = new MessageHolder(26);
                        card.second = new ArrayList<>();
                        card.third = new ArrayList<>();
                    } else if (line.startsWith("END:VCARD") && card != null) {
                        finished = true;
                    }
                }
                // Rejoins a quoted-printable value split across lines: the previous line, minus
                // its trailing '=', is prefixed to this one before it is parsed.
                if (pending != null) {
                    line = pending + line;
                    pending = null;
                }
                // a quoted-printable value with a trailing '=' continues on the next line
                if (line.contains("=QUOTED-PRINTABLE") && line.endsWith("=")) {
                    // For "ORG;ENCODING=QUOTED-PRINTABLE:abc=" followed by "def", pending holds
                    // the text up to "abc", and the next pass parses the combined line ending in
                    // "abcdef".
                    pending = line.substring(0, line.length() - 1);
                    continue;
                }
                // Splits at the first colon only, so values that contain colons stay whole, while
                // the key keeps its ';' parameters (for example "TEL;TYPE=CELL"); lines without a
                // colon yield one part and are ignored below.
                int separator = line.indexOf(":");
                String[] parts;
                if (separator >= 0) {
                    parts = new String[2];
                    parts[0] = line.substring(0, separator);
                    separator++;
                    parts[1] = line.substring(separator).trim();
                } else {
                    parts = new String[]{line.trim()};
                }
                // Fields before BEGIN:VCARD are skipped because card is still null.
                if (parts.length >= 2 && card != null) {
                    if (parts[0].startsWith("ORG")) {
                        // Reads the ORG key's parameters, such as
                        // "ORG;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE"; a parameter that does not
                        // split into exactly two parts around '=' is ignored, and a later
                        // duplicate overwrites an earlier one.
                        String[] params = parts[0].split(";");
                        int length = params.length;
                        String encoding = null;
                        String charset = null;
                        for (int i = 0; i < length; i++) {
                            String[] pair = params[i].split("=");
                            if (pair.length == 2) {
                                if (pair[0].equals("CHARSET")) {
                                    charset = pair[1];
                                } else if (pair[0].equals("ENCODING")) {
                                    encoding = pair[1];
                                }
                            }
                        }
                        // Keeps the raw value and replaces it only when quoted-printable decoding
                        // gives a non-empty result; decoding uses the declared charset or UTF-8,
                        // and an unknown charset name throws and makes the whole parse return null
                        // through the outer catch.
                        card.first = parts[1];
                        if (encoding != null && encoding.equalsIgnoreCase("QUOTED-PRINTABLE")) {
                            byte[] decoded = AndroidUtilities.decodeQuotedPrintable(
                                    AndroidUtilities.getStringBytes((String) card.first));
                            if (decoded != null && decoded.length != 0) {
                                card.first = charset != null ? new String(decoded, charset)
                                        : new String(decoded, StandardCharsets.UTF_8);
                            }
                        }
                        // Organization components separated by ';' become space-separated words; a
                        // later ORG line overwrites an earlier one, and continue keeps the line
                        // from also being tested as TEL or EMAIL.
                        card.first = ((String) card.first).replace(';', ' ');
                        continue;
                    }
                    // Each non-empty TEL value is collected in file order; matching is by prefix,
                    // so any key starting with TEL counts, whatever its parameters.
                    if (parts[0].startsWith("TEL")) {
                        if (parts[1].length() > 0) {
                            ((ArrayList) card.third).add(parts[1]);
                        }
                        continue;
                    }
                    // Each non-empty EMAIL value is collected in file order, matched by key prefix
                    // like TEL.
                    if (parts[0].startsWith("EMAIL")) {
                        String email = parts[1];
                        if (email.length() > 0) {
                            ((ArrayList) card.second).add(email);
                        }
                    }
                }
            }
            // A failure while closing the in-memory reader is only logged and does not change the
            // result.
            try {
                reader.close();
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Output is built only when END:VCARD was seen after a card began, which also
            // guarantees card and both lists are non-null here.
            if (finished) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < ((ArrayList) card.third).size(); i++) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    String phone = (String) ((ArrayList) card.third).get(i);
                    // Numbers containing '#' or '*' are passed through unchanged; all other
                    // numbers go through PhoneFormatter.
                    if (!phone.contains("#") && !phone.contains("*")) {
                        builder.append(PhoneFormatter.getInstance().format(phone));
                    } else {
                        builder.append(phone);
                    }
                }
                for (int i = 0; i < ((ArrayList) card.second).size(); i++) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(PhoneFormatter.getInstance().format((String) ((ArrayList) card.second).get(i)));
                }
                // The organization line is added only when it is non-empty, so a card with neither
                // numbers, emails nor ORG yields an empty builder rather than null.
                if (!TextUtils.isEmpty((String) card.first)) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append((String) card.first);
                }
                return builder;
            }
            return null;
        } catch (Throwable e) {}
        return null;
    }

    /**
     * Writes the text atomically as UTF-8 through the AtomicFile start/finish protocol, but only
     * when it encodes to at most 24576 bytes, the same limit readJsonFile enforces; larger text
     * returns false without touching the file. If writing fails after startWrite, failWrite
     * abandons the partial write and false is returned.
     */
    public static boolean writeFile(AtomicFile resolverFile, String jSONObject0) {
        FileOutputStream stream = null;
        try {
            byte[] data = jSONObject0.getBytes(StandardCharsets.UTF_8);
            if (data.length <= 24576) {
                stream = resolverFile.startWrite();
                stream.write(data);
                resolverFile.finishWrite(stream);
                return true;
            }
        } catch (Exception e) {
            if (stream != null) {
                resolverFile.failWrite(stream);
            }
        }
        return false;
    }

    /**
     * Blocks up to 30 seconds for the task and returns its result. An IOException or
     * RuntimeException cause is rethrown as it is, any other cause is wrapped in an IOException,
     * and interruption or timeout become IOException("SERVICE_NOT_AVAILABLE"); sneakyThrow lets
     * these checked exceptions leave a method that declares none.
     */
    public static Object create(Task task) {
        try {
            try {
                return Tasks.await(task, 30L, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IOException(e);
            } catch (InterruptedException | TimeoutException e) {
                throw new IOException("SERVICE_NOT_AVAILABLE", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onShown() {}

    /**
     * Returns null when the attribute is absent or is not a resource reference (id 0), unlike
     * getDrawableOrResource, which falls back to the TypedArray. The load runs while holding the
     * shared DrawableManager's lock, so concurrent callers do not use its resource manager at the
     * same time.
     */
    public Drawable getDrawableAttr(int index) {
        if (((TypedArray) this.second).hasValue(index)) {
            int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) this.first;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.loadDrawable(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Resolves a font resource for attribute i and style i2, notifying the callback of success on
     * the main thread or of failure. Returns null without notifying when the attribute is not a
     * resource reference or the context is restricted; throws NotFoundException when the resource
     * has no string path; otherwise notifies failure and returns null for paths outside "res/",
     * XML without a font-family, or parse and read errors.
     */
    public Typeface getFontFromAttr(int i, int i2, FontCallback resourcesFontCallback) {
        int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created once and then reused on each call through the third slot, so
        // this method is not meant for concurrent use on one holder.
        if (((TypedValue) this.third) == null) {
            this.third = new TypedValue();
        }
        Context context = (Context) this.first;
        TypedValue typedValue = (TypedValue) this.third;
        ThreadLocal threadLocal = ResourceUtil.tempValue;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        resources.getValue(resourceId, typedValue, true);
        CharSequence charSequence = typedValue.string;
        if (charSequence == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                    + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
        }
        String charSequence2 = charSequence.toString();
        if (!charSequence2.startsWith("res/")) {
            resourcesFontCallback.notifyFailure();
            return null;
        }
        int i3 = typedValue.assetCookie;
        LruStore typefaceCache = TypefaceLoader.cache;
        // The cache key combines resources, resource id, path, asset cookie and style, so one file
        // requested in two styles gives two entries. A hit still posts the result to the callback
        // on the main looper before returning it.
        Typeface typeface = (Typeface) typefaceCache.get(TypefaceLoader.createKey(resources, resourceId, charSequence2, i3, i2));
        if (typeface != null) {
            new Handler(Looper.getMainLooper()).post(new FontResultTask(0, resourcesFontCallback, typeface));
            return typeface;
        }
        try {
            String lowerCase = charSequence2.toLowerCase();
            // XML resources describe font families and are handed to createFromFamily with the
            // callback, which then owns the notification; any other path is loaded directly as a
            // single font file.
            if (lowerCase.endsWith(".xml")) {
                FontFamilyEntry family = FontXmlParser.parse(resources.getXml(resourceId), resources);
                if (family != null) {
                    return TypefaceLoader.createFromFamily(context, family, resources, resourceId, charSequence2,
                            typedValue.assetCookie, i2, resourcesFontCallback);
                }
                Log.e("ResourcesCompat", "Failed to find font-family tag");
                resourcesFontCallback.notifyFailure();
                return null;
            }
            int i4 = typedValue.assetCookie;
            // The typeface is cached only when creation succeeded, so a failed load is retried on
            // the next call instead of being remembered.
            Typeface typeface2 = TypefaceLoader.impl.createFromResources(context, resources, resourceId, charSequence2, i2);
            if (typeface2 != null) {
                typefaceCache.put(TypefaceLoader.createKey(resources, resourceId, charSequence2, i4, i2), typeface2);
            }
            if (typeface2 != null) {
                new Handler(Looper.getMainLooper()).post(new FontResultTask(0, resourcesFontCallback, typeface2));
            } else {
                resourcesFontCallback.notifyFailure();
            }
            return typeface2;
        } catch (XmlPullParserException e) {
            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(charSequence2), e);
            resourcesFontCallback.notifyFailure();
            return null;
        } catch (IOException e2) {
            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(charSequence2), e2);
            resourcesFontCallback.notifyFailure();
            return null;
        }
    }

    /**
     * Type 8: wraps the callback in a binder stub, writes it into a parcel obtained from the
     * delegate and sends it as transaction code 9. A RemoteException is rethrown wrapped, since
     * this method declares no checked exceptions.
     */
    public void registerCallback(DelegateCallback callback) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegate) this.second;
            CallbackStub stub = new CallbackStub(callback);
            Parcel parcel = delegate.obtainData();
            ParcelWriter.writeBinder(parcel, stub);
            delegate.transact(parcel, 9);
            return;
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    /**
     * Decides whether to post a push notification and posts it. Returns true without showing
     * anything when the "gcm.n.noui" flag is set, false when the screen is unlocked and this
     * process is found in the foreground, and otherwise builds and posts the notification and
     * returns true. When the keyguard is active the foreground check is skipped, so the
     * notification is shown even if the app is in front.
     */
    public boolean showNotification() {
        if (((TaggedDelegate) this.third).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context service = (FirebaseMessagingService) this.second;
        foregroundCheck: {
            if (!((KeyguardManager) service.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                        ((ActivityManager) service.getSystemService("activity")).getRunningAppProcesses();
                // Searches the running processes for this process id; if it is not found, or the
                // list is null, the labelled break goes straight to building the notification.
                if (runningAppProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    ActivityManager.RunningAppProcessInfo process;
                    do {
                        if (!iterator.hasNext()) {
                            break foregroundCheck;
                        }
                        process = iterator.next();
                    } while (process.pid != myPid);
                    // the app is in the foreground, so no notification is shown
                    if (process.importance == 100) {
                        return false;
                    }
                }
            }
        }
        // An image is fetched only when "gcm.n.image" is non-empty and parses as a URL; a
        // malformed URL is logged and the notification goes out without an image.
        String stringImage = ((TaggedDelegate) this.third).getString("gcm.n.image");
        ImageDownloader imageDownload;
        if (!TextUtils.isEmpty(stringImage)) {
            try {
                imageDownload = new ImageDownloader(new URL(stringImage));
            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + stringImage);
                imageDownload = null;
            }
        } else {
            imageDownload = null;
        }
        if (imageDownload != null) {
            // The download is submitted to the executor before the notification is built, so
            // fetching overlaps with building; its result reaches the TaskCompletionSource, whose
            // task is awaited below.
            ExecutorService executor = (ExecutorService) this.first;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            imageDownload.future = executor.submit(new Job(25, imageDownload, taskCompletionSource));
            imageDownload.task = taskCompletionSource.getTask();
        }
        NotificationInfo notificationInfo = NotificationFactory.create((FirebaseMessagingService) this.second,
                (TaggedDelegate) this.third);
        NotificationBuilder builder = (NotificationBuilder) notificationInfo.builder;
        if (imageDownload != null) {
            try {
                Task imageTask = imageDownload.task;
                Verify.notNull(imageTask);
                // Waits at most 5 seconds; on success the bitmap becomes both the large icon and a
                // big-picture style that is also shown when collapsed. Any failure only drops the
                // image: timeout and interruption close the download, and interruption re-sets the
                // thread's interrupt flag so callers still see it.
                Bitmap bitmap = (Bitmap) Tasks.await(imageTask, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                PictureStyle style = new PictureStyle();
                style.picture = bitmap == null ? null : IconCompat.c(bitmap);
                style.largeIcon = null;
                style.showWhenCollapsed = true;
                builder.setStyle(style);
            } catch (ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                imageDownload.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                imageDownload.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.second).getSystemService("notification"))
                .notify((String) notificationInfo.tag, 0, ((NotificationBuilder) notificationInfo.builder).build());
        return true;
    }

    /** Type 25: the marker written the first time collection is started. */
    public boolean wasEverStarted() {
        // A marker counts as present when either its base file or the ".bak" backup path that
        // AtomicFile uses during writes exists.
        return everFile.getBaseFile().exists() || new File(everFile.getBaseFile().getPath() + ".bak").exists();
    }

    /**
     * Same presence test as wasEverStarted, applied to the second slot, which for type 25 is the
     * ".stop" file.
     */
    public boolean hasStoredFile() {
        AtomicFile resolverFile = (AtomicFile) this.second;
        return resolverFile.getBaseFile().exists() || new File(resolverFile.getBaseFile().getPath() + ".bak").exists();
    }

    /**
     * Sends a topic subscription POST for this installation to the FCM registrations endpoint
     * under the app's project id, with topic and project appended to the path. Throws IOException
     * when the auth token or installation id is null, when the project id is missing, on network
     * failure, and on any non-2xx status; sneakyThrow lets these checked exceptions escape.
     */
    public void sendTopicRequest(String project, String auth, String fid, String topic) throws MalformedURLException, ProtocolException {
        try {
            AppInstance firebaseApp = (AppInstance) this.second;
            if (auth == null || fid == null) {
                throw new IOException("FIS auth token or FIS ID is empty");
            }
            // The deletion check runs before each read of the app's options.
            firebaseApp.checkNotDeleted();
            AppOptions firebaseOptions = firebaseApp.options;
            String projectId = firebaseOptions.projectId;
            firebaseApp.checkNotDeleted();
            String apiKey = firebaseOptions.apiKey;
            if (projectId == null) {
                throw new IOException("Project ID or API Key is missing");
            }
            URL url = new URL(FileNameUtils.appendAll(project, ":", topic,
                    TextUtil.builderOf("https://fcmregistrations.googleapis.com/v1/projects/", projectId,
                            "/registrations/", fid, "/topicSubscriptions/")));
            if (isLoggable()) {
                Log.d("FirebaseMessaging", TextUtil.builderOf("Topic ", topic, " for: ", project, " with url: ").append(url).toString());
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("x-goog-api-key", apiKey);
            httpURLConnection.setRequestProperty("x-goog-firebase-installations-auth", auth);
            // The POST carries no body: the installation id and topic travel in the URL, and the
            // credentials travel in the two headers above.
            httpURLConnection.setDoOutput(false);
            int responseCode;
            String responseMessage;
            // Reading the status is the only network step that can fail here, and that failure
            // becomes SERVICE_NOT_AVAILABLE; the finally block then closes whichever stream opened
            // and disconnects on every path. getInputStream throws for error statuses, which is
            // why its IOException is ignored.
            try {
                responseCode = httpURLConnection.getResponseCode();
                responseMessage = httpURLConnection.getResponseMessage();
            } catch (IOException e) {
                throw new IOException("SERVICE_NOT_AVAILABLE", e);
            } finally {
                try {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    InputStream errorStream = httpURLConnection.getErrorStream();
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (IOException ignored2) {
                }
                httpURLConnection.disconnect();
            }
            // Status mapping: 2xx succeeds; 403 and 404 throw with the server's message; 500 and
            // above throw INTERNAL_SERVER_ERROR; everything else, such as 429, throws "Topic news
            // failed with status: 429" for topic "news".
            if (responseCode >= 200 && responseCode < 300) {
                if (isLoggable()) {
                    Log.d("FirebaseMessaging", TextUtil.concat("Topic ", topic, " for: ", project, " succeeded."));
                }
                return;
            }
            if (responseCode != 404 && responseCode != 403) {
                if (responseCode >= 500) {
                    throw new IOException("INTERNAL_SERVER_ERROR");
                }
                throw new IOException("Topic " + topic + " failed with status: " + responseCode);
            }
            if (isLoggable()) {
                Log.d("FirebaseMessaging", "Topic " + topic + " failed: " + responseMessage);
            }
            throw new IOException(TextUtil.concat("Topic ", topic, " failed: ", responseMessage));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the third slot, the ".enabled" file for type 25. Enabling writes a small JSON object
     * and reports whether the write succeeded; disabling deletes the file and its backup, then
     * returns true only if neither path still exists.
     */
    public boolean setEnabled(boolean flag) {
        AtomicFile resolverFile = (AtomicFile) this.third;
        if (flag) {
            return writeFile(resolverFile, "{\"enabled\":true}");
        }
        resolverFile.delete();
        return (!resolverFile.getBaseFile().exists() && !new File(resolverFile.getBaseFile().getPath() + ".bak").exists());
    }

    /**
     * Reads the whole file as UTF-8 JSON in 1 KB chunks. Any open, read or parse error yields an
     * empty object, except that the file held in the second slot yields
     * {"mode":"STOPPED_UNCONFIRMED"} instead.
     */
    public JSONObject readJsonFile(AtomicFile resolverFile) {
        try {
            FileInputStream stream = resolverFile.openRead();
            final int maxSize = 24576;
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int read;
                while ((read = stream.read(data)) != -1) {
                    // A file over 24576 bytes yields an empty object even for the second slot's
                    // file: with 25 full chunks the size check sees 24576 + 1024 = 25600 and stops
                    // before the 25th chunk is buffered.
                    if (buffer.size() + read > maxSize) {
                        final JSONObject result = new JSONObject();
                        stream.close();
                        return result;
                    }
                    buffer.write(data, 0, read);
                }
                JSONObject result = new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
                if (stream != null) {
                    stream.close();
                }
                return result;
            } catch (Throwable readError) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
        } catch (Exception openError) {
            final JSONObject result = new JSONObject();
            // Compares by identity, so the default mode applies only to the exact AtomicFile
            // instance in the second slot, not to another object for the same path.
            if (resolverFile == this.second) {
                try {
                    result.put("mode", "STOPPED_UNCONFIRMED");
                } catch (Exception ignored) {
                }
            }

            return result;
        }
    }

    /**
     * Ends the attribute role: after this every getter that reads the TypedArray in the second
     * slot must not be called.
     */
    public void recycleAttrs() {
        ((TypedArray) second).recycle();
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    /**
     * Type 3: drops the token's mapping from the first slot's map and decrements that entry's
     * reference count under the entry's lock. An unknown or already released token throws
     * NullPointerException, so releasing twice fails; a key with no cache entry is simply ignored.
     */
    public void release(Token token) {
        SessionKey key = (SessionKey) ((HashMap) this.first).remove(token);
        Objects.requireNonNull(key);
        CacheEntry entry = ((CacheManager) this.third).entries.get(key);
        if (entry != null) {
            synchronized (entry) {
                entry.refCount--;
            }
            return;
        }
    }

    /**
     * Builder-style setter for the transport context; build refuses to run while this is unset.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.first = backendName;
    }

    /**
     * Synchronizes on this holder, so resets through the same holder do not overlap.
     */
    public synchronized void resetLoader() {
        ((CacheManager) this.third).loader.reset();
    }

    /**
     * Forwards a link press in a chat message, anchored at the centre of the text line that was
     * touched. For a layout offset of (10, 5) and a line with left 20, width 100, top 40 and
     * height 20, the anchor is x = 10 + 20 + 50 = 80 and y = 5 + 40 + 10 = 55.
     */
    @Override
    public void onLinkPressed(View view, TouchPosition position, boolean force, boolean longPress) {
        ChatActivityView chat = (ChatActivityView) this.third;
        ChatCellBase cell = chat.findMessageCell(((MessageObject) this.first).getId(), true);
        boolean isMessageCell = cell instanceof MessageCell;
        float x = 0.0F;
        float top;
        int height;
        float y;
        // Both text cell types compute the anchor the same way; any other cell type, or a touch
        // that maps to no line, leaves the anchor at (0, 0).
        if (!isMessageCell) {
            if (cell instanceof TextMessageCell) {
                TextLayoutCache layout = ((TextMessageCell) cell).textLayout;
                TextLine line = layout.findLine(position);
                if (line != null) {
                    x = layout.offsetX + line.left + line.width / 2.0F;
                    top = layout.offsetY + line.top;
                    height = line.height;
                    y = top + height / 2.0F;
                } else {
                    y = 0.0F;
                }
            } else {
                y = 0.0F;
            }
        } else {
            TextLayoutCache layout = ((MessageCell) cell).textLayout;
            TextLine line = layout.findLine(position);
            if (line == null) {
                y = 0.0F;
            } else {
                x = layout.offsetX + line.left + line.width / 2.0F;
                top = layout.offsetY + line.top;
                height = line.height;
                y = top + height / 2.0F;
            }
        }
        // A touch position marked as forced overrides the caller's force flag; otherwise the flag
        // passes through unchanged.
        boolean forced = position != null && position.forced ? true : force;
        chat.didPressLink(cell, (MessageObject) this.first, (OverlayDrawable) this.second, view, x, y, position, false,
                forced, longPress, false);
    }

    /**
     * Wraps the event in a thick log record and hands it, with an id, to a task on the background
     * executor, so this call never blocks. The id comes from the client's id task when that has
     * already succeeded; while it is pending or has failed, the client's raw id is converted with
     * Formats.DEFAULT instead.
     */
    public void sendTranslateRequest(ChatPopupHelper event, EventName eventType) {
        LogEvent builder = new LogEvent();
        builder.type = LoggingType.TYPE_THICK;
        builder.payload = new EventPayload(event);
        LogRecord record = new LogRecord(builder);
        LogClient client = (LogClient) this.first;
        Task idTask = client.idTask;
        String id;
        if (idTask.isSuccessful()) {
            id = (String) idTask.getResult();
        } else {
            String rawId = client.rawId;
            id = Formats.DEFAULT.apply(rawId);
        }
        TranslateTask task = new TranslateTask(client, record, eventType, id, 10);
        BackgroundExecutor.INSTANCE.execute(task);
    }

    /** Logs a model download problem (the event in selected) under the download's event name. */
    public void logEvent(app.translation.DownloadEvent event, EventName eventName) {
        ChatPopupHelper record = new ChatPopupHelper(0);
        record.secondary = (LogContext) this.third;
        record.selected = event;
        sendTranslateRequest(record, eventName);
    }

    /**
     * Same wrapping as logEvent, but carries a LogDetail as the selected payload.
     */
    public void sendRequest(LogDetail h1, EventName eventType) {
        ChatPopupHelper s3_ = new ChatPopupHelper(0);
        s3_.secondary = (LogContext) this.third;
        s3_.selected = h1;
        sendTranslateRequest(s3_, eventType);
    }

    /**
     * Measures elapsed time from startTime, which must therefore come from
     * SystemClock.elapsedRealtime, records it in the "translate-load" counter, and logs an
     * on-device translator load event. Masking clears only the sign bit, so 1200 ms is kept as
     * 1200. A non-null exception sets UNKNOWN_ERROR, and a TranslateException cause additionally
     * supplies its own error code.
     */
    public void logLoadTime(long startTime, Exception exception) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        Counters.get("translate-load").record(elapsed);
        LazyProvider loadEvent = new LazyProvider();
        loadEvent.durationMs = elapsed & 0x7fffffffffffffffL;
        if (exception != null) {
            loadEvent.errorCode = ErrorCode.UNKNOWN_ERROR;
        }
        InferenceInfo logEvent = new InferenceInfo(loadEvent);
        ChatPopupHelper translateEvent = new ChatPopupHelper(0);
        translateEvent.secondary = (LogContext) this.third;
        translateEvent.primary = logEvent;
        if (exception != null && exception.getCause() instanceof TranslateException) {
            translateEvent.errorCode = ((TranslateException) exception.getCause()).errorCode;
        }
        sendTranslateRequest(translateEvent, EventName.ON_DEVICE_TRANSLATOR_LOAD);
    }

    /**
     * Dismisses the dialog in the first slot, then opens a chat built from the argument bundle in
     * the third slot, on top of the fragment in the second.
     */
    @Override
    public void onConfirmed() {
        ((Dismissible) this.first).dismiss();
        ((BaseFragment) this.second).presentFragment(new ChatActivityView((Bundle) this.third));
    }

    @Override
    public boolean autoSelectSingleSubtitle() {
        return false;
    }

    /**
     * Type 7 setup: keeps the timestamp adjuster for consume, draws a new track id and registers a
     * track for it, then sends the initial format. consume depends on the second and third slots
     * set here, so this must run first.
     */
    @Override
    public void init(TimeAdjuster adjuster, TrackFactory output, CreativeImage idGenerator) {
        this.second = adjuster;
        idGenerator.nextId();
        idGenerator.ensureInitialized();
        TrackWriter track = output.track(idGenerator.id, 5);
        this.third = track;
        track.format((MediaFormat) this.first);
    }

    /**
     * Type 4: searches the sorted boundary times in the third slot and returns -1 when the search
     * lands past the last boundary, meaning no further event.
     */
    @Override
    public int getNextEventIndex(long timeUs) {
        long[] times = (long[]) this.third;
        int index = MediaUtil.binarySearchCeil(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    /**
     * Wraps the single location request in a settings request and runs it as call 2426 on the
     * second client created by init(Context); the outcome reaches the callback through
     * LocationTaskListener in mode 1.
     */
    @Override
    public void checkLocationSettings(LocationRequestSpec request, ValueConsumer callback) {
        ArrayList requests = new ArrayList<>();
        requests.add(((GmsLocationRequest) request).request);
        com.google.android.gms.common.api.j_2 client = (FusedClient) this.second;
        SettingsRequest settingsRequest = new SettingsRequest(requests, false, false);
        Objects.requireNonNull(client);
        com.google.android.gms.common.api.internal.u_2 callBuilder = com.google.android.gms.common.api.internal.v.b();
        callBuilder.c = new RemoteCall(settingsRequest, 22);
        callBuilder.a = 2426;
        client.e(0, callBuilder.a()).addOnCompleteListener(new LocationTaskListener(callback, 1));
    }

    @Override
    public boolean checkServices() {
        return ServiceChecker.INSTANCE.hasServices();
    }

    /**
     * Type 7: writes everything left in data as one sample. Its time is the adjuster's last
     * timestamp plus its offset, or the first timestamp when no sample has been adjusted yet; for
     * a last timestamp of 1,000,000 us and an offset of 500 us the sample lands at 1,000,500 us.
     * Nothing is written while either value is still unset.
     */
    @Override
    public void consume(ByteParser data) {
        Objects.requireNonNull((TimeAdjuster) this.second);
        String device = MediaUtil.DEVICE;
        TimeAdjuster adjuster = (TimeAdjuster) this.second;
        long sampleTimeUs;
        // The timestamp and offset are read under the adjuster's lock, so the two values belong to
        // the same state.
        synchronized (adjuster) {
            long lastTimestampUs = adjuster.lastTimestampUs;
            sampleTimeUs = lastTimestampUs != TimeAdjuster.TIME_UNSET
                    ? lastTimestampUs + adjuster.offsetUs
                    : adjuster.getFirstTimestampUs();
        }
        long offsetUs = ((TimeAdjuster) this.second).getOffsetUs();
        if (sampleTimeUs != TimeAdjuster.TIME_UNSET && offsetUs != TimeAdjuster.TIME_UNSET) {
            MediaFormat format = (MediaFormat) this.first;
            // When the adjuster's offset has moved, the track format is re-sent with the new
            // subsample offset, and the holder keeps the updated format so it is not re-sent for
            // every sample.
            if (offsetUs != format.subsampleOffsetUs) {
                MediaFormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                MediaFormat updated = new MediaFormat(builder);
                this.first = updated;
                ((TrackWriter) this.third).format(updated);
            }
            int size = data.bytesLeft();
            ((TrackWriter) this.third).sampleData(size, data);
            ((TrackWriter) this.third).sampleMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    /**
     * Uses only the first search result; an empty list or a null value ends the call, otherwise
     * the lookup continues on the background queue with the request info, fragment and callback
     * from the slots.
     */
    @Override
    public void onResults(ArrayList results) {
        String value;
        if (!results.isEmpty()) {
            value = ((SearchResult) results.get(0)).value;
        } else {
            value = null;
        }
        if (value == null) {
            return;
        }
        DispatchQueue queue = Utilities.backgroundQueue;
        RequestInfo info = (RequestInfo) this.first;
        BaseFragment fragment = (BaseFragment) this.second;
        ResultCallback3 callback = (ResultCallback3) this.third;
        queue.postRunnable(new androidx.car.app.utils.c_2(value, info, fragment, callback));
    }

    /**
     * Type 4: returns the boundary time at the given index of the sorted array; an index outside
     * the array is rejected by the argument checks.
     */
    @Override
    public long getEventTime(int i1) {
        long[] times = (long[]) this.third;
        Checks.checkArgument(i1 >= 0);
        Checks.checkArgument(i1 < times.length);
        return times[i1];
    }

    /**
     * Type 4: returns the cues active at time j, checking each cue's stored interval as start <= j
     * < end, so a cue spanning [1 s, 3 s) is no longer shown at exactly 3 s. Cues with their own
     * line come first, then the unpositioned ones.
     */
    @Override
    public List getCues(long j) {
        List cues = (List) this.first;
        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList();
        for (int i1 = 0; i1 < cues.size(); i1++) {
            long[] bounds = (long[]) this.second;
            if (bounds[i1 * 2] <= j && j < bounds[i1 * 2 + 1]) {
                TimedCue timedCue = (TimedCue) cues.get(i1);
                CueItem cue = timedCue.cue;
                // cues without a line position get stacked below
                if (cue.line == -3.4028235E38F) {
                    list2.add(timedCue);
                } else {
                    list.add(cue);
                }
            }
        }
        // Unpositioned cues are sorted, then given lines -1, -2, ... with line type 1, stacking
        // them one per line; the first of three such cues gets -1 and the last gets -3.
        Collections.sort(list2, new OrderComparator(9));
        for (int i2 = 0; i2 < list2.size(); i2++) {
            CueBuilder cueBuilder = ((TimedCue) list2.get(i2)).cue.buildUpon();
            cueBuilder.line = -1 - i2;
            cueBuilder.lineType = 1;
            list.add(cueBuilder.build());
        }
        return list;
    }

    @Override
    public void onHidden() {}

    /**
     * Builds a new transport runtime on each call, resolving the scheduler, uploader and work
     * starter from the three provider slots each time, together with two new clocks.
     */
    @Override
    public Object get() {
        ClockImpl firstClock = new ClockImpl(2);
        ClockImpl secondClock = new ClockImpl(1);
        TaskScheduler scheduler = (TaskScheduler) ((wc.a_2) this.first).get();
        UploadManager uploader = (UploadManager) ((ChatPopupHelper) this.second).get();
        WorkStarter starter = (WorkStarter) ((LazyValue) this.third).get();
        return new TransportRuntimeImpl(firstClock, secondClock, scheduler, uploader, starter);
    }

    /**
     * Runs the last-location call 2414 on the first client from init(Context); the result reaches
     * the callback through LocationTaskListener in mode 0.
     */
    @Override
    public void getLastLocation(ValueConsumer callback) {
        com.google.android.gms.common.api.j_2 client = (FusedClient) this.first;
        Objects.requireNonNull(client);
        com.google.android.gms.common.api.internal.u_2 callBuilder = com.google.android.gms.common.api.internal.v.b();
        callBuilder.c = LocationCalls.GET_LAST;
        callBuilder.a = 2414;
        client.e(0, callBuilder.a()).addOnCompleteListener(new LocationTaskListener(callback, 0));
    }

    /**
     * Counts boundaries rather than cues: each cue adds a start and an end, so three cues give 6
     * events.
     */
    @Override
    public int getEventCount() {
        return ((long[]) this.third).length;
    }

    /**
     * Runs the task at once on the calling thread rather than waiting for idle time.
     */
    @Override
    public void runWhenIdle(IdleTask task) {
        task.run();
    }

    /**
     * Creates two independent location clients with the same settings: the first serves
     * last-location and update calls, the second serves settings checks.
     */
    @Override
    public void init(Context context) {
        com.google.android.gms.common.api.e locationApi = LocationApis.API;
        com.google.android.gms.common.api.i_2 settings = com.google.android.gms.common.api.i_2.c;
        com.google.android.gms.common.api.e api = FusedClient.API;
        com.google.android.gms.common.api.a_2 options = com.google.android.gms.common.api.b_2.j;
        this.first = new FusedClient(context, api, options, settings);
        this.second = new FusedClient(context, api, options, settings);
    }

    @Override
    public void onConfirmed(boolean confirmed) {
        ((Dismissible) this.first).dismiss();
        ((BaseFragment) this.second).presentFragment(new ChatActivityView((Bundle) this.third));
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public void onOpened() {}

    /**
     * Validates the builder: the backend name (first) and priority (third) are required, while the
     * byte array extras (second) may be null. With both missing the message is "Missing required
     * properties: backendName priority".
     */
    public TransportContextImpl build() {
        String missing;
        if (this.first == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (this.third == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportContextImpl((String) this.first, (byte[]) this.second, (PriorityLevel) this.third);
    }

    @Override
    public void onClosed() {}

    /**
     * Type 13: once the task completes, successfully or not, removes its key from the tracker's
     * pending map under that map's lock, then cancels the timeout without interrupting it if it is
     * already running.
     */
    @Override
    public void onComplete(Task task) {
        RequestTracker tracker = (RequestTracker) this.second;
        String key = (String) this.first;
        Future timeout = (ScheduledFuture) this.third;
        SimpleMap pending = tracker.pending;
        synchronized (pending) {
            pending.remove(key);
        }
        timeout.cancel(false);
    }

    @Override
    public LocationRequestSpec onCreateLocationRequest() {
        WorkSource source = new WorkSource();
        // balanced power priority (102), hourly interval, at most every ten minutes
        LocationRequest request = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, null, false, source, null);
        // Each call returns a new request wrapper; requestLocationUpdates unwraps it again through
        // the same wrapper type.
        GmsLocationRequest holder = new GmsLocationRequest();
        holder.request = request;
        return holder;
    }

    /**
     * Builds a client with the location API as its only API, always using the application context
     * and main looper rather than the context passed in. The given connection and failure
     * listeners are wrapped and attached, one client is created per API, the client is added to
     * the shared set under that set's lock, and it is returned wrapped in a TaggedDelegate.
     */
    @Override
    public MapApiClient onCreateLocationServicesAPI(Context context, ConnectionCallback connectionCallback,
            ConnectionFailedListener failedListener) {
        Context appContext = org.telegram.messenger.ApplicationLoader.applicationContext;
        Set scopes = new HashSet<>();
        Set requiredScopes = new HashSet<>();
        ArrayMapImpl viewSettings = new ArrayMapImpl(0);
        ArrayMapImpl apis = new ArrayMapImpl(0);
        Object availability = AvailabilityChecker.INSTANCE;
        ClientBuilder signInBuilder = SignInApis.CLIENT_BUILDER;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        Looper mainLooper = appContext.getMainLooper();
        String packageName = appContext.getPackageName();
        String name = appContext.getClass().getName();
        com.google.android.gms.common.api.e locationApi = LocationApis.API;
        Verify.notNull(locationApi, "Api must not be null");
        com.google.android.gms.common.api.e signInApi = null;
        apis.put(locationApi, null);
        ClientBuilder baseBuilder = locationApi.a;
        Verify.notNull(baseBuilder, "Base client builder must not be null");
        List impliedScopes;
        // Both branches yield an empty list, so no scopes are added for any builder kind.
        switch (baseBuilder.kind) {
            case 21:
                impliedScopes = Collections.EMPTY_LIST;
                break;
            default:
                impliedScopes = Collections.EMPTY_LIST;
                break;
        }
        requiredScopes.addAll(impliedScopes);
        scopes.addAll(impliedScopes);
        connectionCallbacks.add(new ConnectionCallbackAdapter(connectionCallback));
        failedListeners.add(new FailureListenerAdapter(failedListener));
        // Always passes here, because the location API was put into apis just above.
        Verify.check("must call addApi() to add at least one API", !apis.isEmpty());
        SignInOptions defaultOptions = SignInOptions.DEFAULT;
        com.google.android.gms.common.api.e signInApiKey = SignInApis.API;
        // The sign-in API is never added to apis in this method, so the default sign-in options
        // are used.
        SignInOptions signInOptions = apis.containsKey(signInApiKey) ? (SignInOptions) apis.get(signInApiKey) : defaultOptions;
        ChatPopupHelper clientSettings = new ChatPopupHelper(scopes, viewSettings, packageName, name, signInOptions);
        Map optionalApis = (Map) clientSettings.container;
        ArrayMapImpl apiOptional = new ArrayMapImpl(0);
        ArrayMapImpl clients = new ArrayMapImpl(0);
        ArrayList clientCallbacks = new ArrayList<>();
        Iterator iterator = apis.keySet().iterator();
        while (true) {
            KeyIterator keys = (KeyIterator) iterator;
            if (!keys.hasNext()) {
                break;
            }
            com.google.android.gms.common.api.e api = (com.google.android.gms.common.api.e) keys.next();
            Object options = apis.get(api);
            boolean optional;
            // An API counts as optional only when the client settings' container has a non-null
            // value for it.
            if (optionalApis.get(api) != null) {
                optional = true;
            } else {
                optional = false;
            }
            apiOptional.put(api, optional);
            i1_2 clientCallback = new i1_2(api, optional);
            clientCallbacks.add(clientCallback);
            ClientBuilder apiBuilder = api.a;
            Verify.notNull(apiBuilder);
            com.google.android.gms.common.api.c_2 client = apiBuilder.build(appContext, mainLooper, clientSettings, options,
                    clientCallback, clientCallback);
            clients.put(api.b, client);
            BaseClient baseClient = (BaseClient) client;
            Objects.requireNonNull(baseClient);
            // At most one API may supply a sign-in client; the first one is remembered, and a
            // second one throws "<api> cannot be used with <other>".
            if (baseClient instanceof SignInClient) {
                if (signInApi == null) {
                    signInApi = api;
                    continue;
                }
                String apiName = api.c;
                String otherName = signInApi.c;
                int capacity = String.valueOf(apiName).length() + 21 + String.valueOf(otherName).length();
                String message = FileNameUtils.appendAll(apiName, " cannot be used with ", otherName, new StringBuilder(capacity));
                throw new IllegalStateException(message);
            }
        }
        // Scopes may not be set when a sign-in API is present; with the empty scope sets built
        // above, this check passes.
        if (signInApi != null) {
            boolean equals = scopes.equals(requiredScopes);
            String apiName = signInApi.c;
            if (!equals) {
                String message = TextUtil.concat("Must not set scopes in GoogleApiClient.Builder when using ", apiName,
                        ". Set account in GoogleSignInOptions.Builder instead.");
                throw new IllegalStateException(message);
            }
        }
        int signInMode = com.google.android.gms.common.api.internal.g0_2.h(clients.values(), true);
        ReentrantLock lock = new ReentrantLock();
        com.google.android.gms.common.api.internal.g0_2 apiClient = new com.google.android.gms.common.api.internal.g0_2(
                appContext, lock, mainLooper, clientSettings, apiOptional, connectionCallbacks, failedListeners, clients,
                signInMode, clientCallbacks);
        Set allClients = com.google.android.gms.common.api.m_2.a;
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        TaggedDelegate wrapper = new TaggedDelegate(10, false);
        wrapper.target = apiClient;
        return wrapper;
    }

    /**
     * Reports a playback error only through the view's error callback, when one is set; the error
     * itself is not used.
     */
    @Override
    public void onError(VideoPlayer player, Exception error) {
        Callback callback = ((VideoPreviewView) this.third).errorCallback;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onRenderedFirstFrame(l2.a_2 eventTime) {}

    @Override
    public void onSeekFinished(l2.a_2 eventTime) {}

    @Override
    public void onSeekStarted(l2.a_2 eventTime) {}

    /**
     * Runs the progress updater on the UI thread while the player is playing and cancels it
     * otherwise, so progress stops updating when playback pauses or ends; with no player nothing
     * happens.
     */
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        VideoPreviewView view = (VideoPreviewView) this.third;
        ProgressTask progressTask = view.progressRunnable;
        VideoPlayer player = view.player;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            AndroidUtilities.runOnUIThread(progressTask);
            return;
        }
        AndroidUtilities.cancelRunOnUIThread(progressTask);
    }

    @Override
    public void onSubtitleCues(VideoPlayer player, List cues) {}

    @Override
    public boolean onSurfaceDestroyed(SurfaceTexture texture) {
        return false;
    }

    /**
     * Lets the preview view react to every new frame drawn into the texture.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        ((VideoPreviewView) this.third).onFrameUpdated();
    }

    /**
     * Applies a new video size. HDR information is refreshed into the media entry and the texture
     * view first; width and height are then scaled by the pixel ratio and truncated, so 720 x 480
     * at ratio 1.333 becomes 959 x 639.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        VideoPreviewView view = (VideoPreviewView) this.third;
        MediaEntry entry = (MediaEntry) this.first;
        if (entry != null) {
            HdrInfo hdrInfo = entry.hdrInfo = view.player.getHdrInfo(entry.hdrInfo);
            VideoTextureView textureView = view.textureView;
            if (textureView != null) {
                textureView.setHDRInfo(hdrInfo);
            }
        }
        int scaledWidth = (int) (width * pixelRatio);
        view.videoWidth = scaledWidth;
        int scaledHeight = (int) (height * pixelRatio);
        view.videoHeight = scaledHeight;
        // The entry is updated and refreshed only when the scaled size differs, so repeated
        // reports of the same size do not trigger refreshes.
        if (entry != null && (entry.width != scaledWidth || entry.height != scaledHeight)) {
            entry.width = scaledWidth;
            entry.height = scaledHeight;
            entry.refresh();
        }
        // The layout is updated before the texture view receives the new size, and the render
        // thread receives it as a posted task rather than a direct call.
        view.updateLayout();
        VideoTextureView textureView = view.textureView;
        if (textureView != null) {
            int videoWidth = view.videoWidth;
            int videoHeight = view.videoHeight;
            textureView.videoWidth = videoWidth;
            textureView.videoHeight = videoHeight;
            RenderThread renderer = textureView.renderer;
            if (renderer != null) {
                renderer.postRunnable(new SizeUpdateTask(renderer, videoWidth, videoHeight, 0));
            }
        }
    }

    @Override
    public void onItemSelected(final Object object) {
    }

    @Override
    public boolean canSend() {
        return true;
    }

    @Override
    public void onUserSelected(TLRPC.User user) {}

    /**
     * Synchronized with requestLocationUpdates so the listener map and the registrations stay
     * consistent. An unknown listener does nothing; otherwise its holder is unregistered under a
     * key named after the StateHolder class, through call 2418, and the outcome is passed to
     * LocationCalls.IGNORE on a direct executor.
     */
    @Override
    public synchronized void removeLocationUpdates(StateSource listener) {
        StateHolder holder = (StateHolder) ((HashMap) this.third).remove(listener);
        if (holder != null) {
            com.google.android.gms.common.api.j_2 client = (FusedClient) this.first;
            Objects.requireNonNull(client);
            String simpleName = StateHolder.class.getSimpleName();
            Verify.notEmpty(simpleName, "Listener type must not be empty");
            client.c(new com.google.android.gms.common.api.internal.n_2(holder, simpleName), 2418)
                    .continueWith(LocationExecutors.DIRECT, LocationCalls.IGNORE);
        }
    }

    /**
     * Any earlier registration of the same listener is removed first, so each listener has at most
     * one active holder; a new holder is then stored and registered, with updates delivered on the
     * main looper.
     */
    @Override
    public synchronized void requestLocationUpdates(LocationRequestSpec request, StateSource listener) {
        StateHolder holder = (StateHolder) ((HashMap) this.third).remove(listener);
        if (holder != null) {
            com.google.android.gms.common.api.j_2 client = (FusedClient) this.first;
            Objects.requireNonNull(client);
            String simpleName = StateHolder.class.getSimpleName();
            Verify.notEmpty(simpleName, "Listener type must not be empty");
            client.c(new com.google.android.gms.common.api.internal.n_2(holder, simpleName), 2418)
                    .continueWith(LocationExecutors.DIRECT, LocationCalls.IGNORE);
        }
        StateHolder newHolder = new StateHolder(listener);
        ((HashMap) this.third).put(listener, newHolder);
        ((FusedClient) this.first).requestUpdates(((GmsLocationRequest) request).request, newHolder, Looper.getMainLooper());
    }

    @Override
    public boolean isSearching() {
        return false;
    }

    /**
     * Expands a URL template. The first slot holds kinds.size() + 1 literal parts; after each
     * part, kind 1 inserts the id, kinds 2, 3 and 4 format the segment number, bandwidth or time
     * with the matching format string, and any other kind inserts nothing. Parts ["seg-", "-",
     * ""], kinds [1, 2], format "%05d", id "v1" and number 42 give "seg-v1-00042".
     */
    public String buildUrl(int bandwidth, long number, long time, String id) {
        ArrayList parts = (ArrayList) this.first;
        ArrayList formats = (ArrayList) this.third;
        ArrayList kinds = (ArrayList) this.second;
        StringBuilder builder = new StringBuilder();
        // each literal part is followed by the placeholder of the given kind
        for (int i = 0; i < kinds.size(); i++) {
            builder.append((String) parts.get(i));
            if (((Integer) kinds.get(i)).intValue() == 1) {
                builder.append(id);
            } else if (((Integer) kinds.get(i)).intValue() == 2) {
                // Locale.US keeps formatted numbers in ASCII digits whatever the device locale.
                builder.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(number)));
            } else if (((Integer) kinds.get(i)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String) formats.get(i), Integer.valueOf(bandwidth)));
            } else if (((Integer) kinds.get(i)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(time)));
            }
        }
        return builder.append((String) parts.get(kinds.size())).toString();
    }

    /**
     * Ignores the finished task's result: a translator is created from the options in the second
     * slot, with the flag set to true, and runs the request in the third slot.
     */
    @Override
    public Object then(Task task) {
        TranslatorHolder holder = (TranslatorHolder) this.first;
        TranslateOptions options = (TranslateOptions) this.second;
        TranslateRequest request = (TranslateRequest) this.third;
        return holder.factory.create(options, true).translate(request);
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Formats as "name{v1, v2}" by walking the value nodes after the head in the second
            // slot; an empty list gives "name{}" and null values print as "null".
            case 0: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                boolean isFirst = true;
                for (ValueNode node = (ValueNode) ((ValueNode) this.second).next; node != null; node = (ValueNode) node.next) {
                    Object value = node.value;
                    if (!isFirst) {
                        builder.append(", ");
                    }
                    isFirst = false;
                    // Arrays are wrapped in a one-element array for deepToString and the outer
                    // brackets are then cut off, so an int array {1, 2} prints as "[1, 2]" instead
                    // of an identity hash.
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[] {value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Prefers the compat lookup by resource id and falls back to the TypedArray's own value when
     * the attribute holds no resource reference or the compat lookup returns null.
     */
    public ColorStateList getColorStateListAttr(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = CompatResources.getColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Prefers the compat drawable lookup by resource id and falls back to the TypedArray's own
     * drawable when the attribute holds no resource reference.
     */
    public Drawable getDrawableOrResource(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return CompatResources.getDrawable((Context) this.first, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Type 16: when exactly one photo is selected and it is a DialogItem, opens the photo viewer
     * on it with the dialog id and label, or shows the account alert when the account is
     * restricted. Either way the alert's follow-up action runs 400 ms later; with zero or several
     * selections nothing happens.
     */
    @Override
    public void onButtonPressed(int button, boolean arg, boolean notify, int scheduleDate, int repeatPeriod, long effectId,
            boolean invertMedia, boolean forceDocument, long stars) {
        String label = (String) this.first;
        AttachContext attachContext = (AttachContext) this.third;
        long dialogId = attachContext.dialogId;
        AttachAlert alert = (AttachAlert) this.second;
        ChatAttachAlertPhotoLayout photoLayout = alert.photoLayout;
        if (!photoLayout.getSelectedPhotos().isEmpty()) {
            HashMap<Object, Object> selectedPhotos = photoLayout.getSelectedPhotos();
            photoLayout.getSelectedPhotosOrder();
            if (selectedPhotos.size() == 1) {
                Object item = selectedPhotos.values().iterator().next();
                if (item instanceof DialogItem) {
                    MediaEntry entry = MediaEntry.fromItem((DialogItem) item);
                    entry.dialogId = dialogId;
                    entry.label = label;
                    entry.refresh();
                    PhotoViewer2 viewer = PhotoViewer2.getInstance(attachContext.fragment.getParentActivity(),
                            attachContext.resourcesProvider);
                    RectF rect = viewer.animationRect;
                    WindowManager.LayoutParams params = viewer.windowParams;
                    int account = viewer.account;
                    WindowManager windowManager = viewer.windowManager;
                    // An already open viewer is left unchanged, but the delayed follow-up below is
                    // still scheduled.
                    if (!viewer.isOpen) {
                        if (MessagesController.getInstance(account).isRestricted()) {
                            org.telegram.ui.AccountAlerts.show(account);
                        } else {
                            viewer.dialogId = dialogId;
                            viewer.label = label;
                            viewer.closing = false;
                            viewer.visible = false;
                            viewer.captionEdited = false;
                            // The container is added to the window only while it has no parent,
                            // since WindowManager rejects adding a view that is already attached.
                            if (windowManager != null) {
                                View containerView = viewer.containerView;
                                if (containerView != null && containerView.getParent() == null) {
                                    AndroidUtilities.adjustWindowParams(windowManager, viewer.containerView, params);
                                    windowManager.addView(viewer.containerView, params);
                                    viewer.onAttached();
                                }
                            }
                            viewer.currentEntry = entry;
                            entry.dialogId = dialogId;
                            entry.label = label;
                            viewer.mediaType = entry.isVideo ? 1 : 0;
                            viewer.state.active = false;
                            viewer.mode = 0;
                            // The opening animation starts from a rectangle the width of the
                            // display, offset 100 dp down from the top.
                            float top = AndroidUtilities.dp(100.0F);
                            Point displaySize = AndroidUtilities.displaySize;
                            rect.set(0.0F, top, displaySize.x, AndroidUtilities.dp(100.0F) + displaySize.y);
                            viewer.cornerRadius = AndroidUtilities.dp(8.0F);
                            viewer.imageView.reset();
                            View backgroundView = viewer.backgroundView;
                            int mode = viewer.mode;
                            // mode was just set to 0, so the transparent colour 0 is used here.
                            backgroundView.setBackgroundColor(mode != 1 && mode != 0 ? -14737633 : 0);
                            viewer.imageView.setTranslationX(0.0F);
                            viewer.imageView.setTranslationY(0.0F);
                            viewer.imageView.setProgress(0.0F);
                            viewer.imageView.setScaleX(1.0F);
                            viewer.imageView.setScaleY(1.0F);
                            viewer.dragOffset = 0.0F;
                            AndroidUtilities.resetFocus(viewer.rootView);
                            MediaEntry current = viewer.currentEntry;
                            if (current != null) {
                                viewer.captionView.setText(current.caption);
                            }
                            viewer.switchMode(1, false);
                            viewer.selectItem(-1, false, false);
                            // The buttons are hidden instantly and then shown with animation, so
                            // they always animate in from the hidden state.
                            viewer.buttons.setVisible(false, false);
                            viewer.buttons.setVisible(true, true);
                            viewer.animateOpen(1.0F, true, new Callback(viewer, 6));
                            viewer.show();
                        }
                    }
                    AndroidUtilities.runOnUIThread(new Action(alert, 24), 400L);
                }
            }
        }
    }

    @Override
    public boolean canSchedule() {
        return true;
    }

    @Override
    public void onSendFiles(ArrayList files, CharSequence caption, boolean notify, int scheduleDate, int repeatPeriod,
            long effectId, boolean invertMedia, long stars) {}

    @Override
    public void drawItem(Canvas canvas, RectF rect, float x, float y, float progress, int alpha, boolean selected) {}

    /**
     * General constructor for roles that only need the three slots filled directly.
     */
    public MessageHolder(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Completes the first frame of the preview: an active size tracker gets the video size, and a
     * pending start action in pending[0] is posted once and then cleared. With such an action, the
     * thumbnail is recycled and the entry's reference to it dropped, so nothing draws a recycled
     * bitmap; without one, the texture view fades in over 180 ms unless a size tracker is active.
     */
    @Override
    public void onRenderedFirstFrame() {
        MediaEntry entry = (MediaEntry) this.first;
        Runnable[] pending = (Runnable[]) this.second;
        VideoPreviewView view = (VideoPreviewView) this.third;
        SizeTracker tracker = view.sizeTracker;
        if (tracker != null && tracker.active) {
            int videoWidth = view.videoWidth;
            int videoHeight = view.videoHeight;
            tracker.hasSize = true;
            tracker.width = videoWidth;
            tracker.height = videoHeight;
            SizeListener callback = tracker.callback;
            if (callback != null) {
                callback.onSizeChanged(videoWidth, tracker.height);
            }
        }
        Runnable runnable = pending[0];
        if (runnable != null) {
            view.post(runnable);
            pending[0] = null;
            Bitmap thumbnail = view.thumbnail;
            if (thumbnail != null) {
                thumbnail.recycle();
                if (entry.previewBitmap == view.thumbnail) {
                    entry.previewBitmap = null;
                }
                view.thumbnail = null;
                view.invalidate();
                return;
            }
        } else {
            View textureView = view.textureView;
            if (textureView != null && (tracker == null || !tracker.active)) {
                textureView.animate().alpha(1.0F).setDuration(180L).withEndAction(new TaskRunnable(5, this, entry)).start();
            }
        }
    }

    /**
     * Same role as the general constructor with a different argument order; the trailing byte only
     * selects this overload and is not stored.
     */
    public MessageHolder(Object third, Object first, Object second, int type, byte tag) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Another argument order for the same slots; the boolean only selects this overload and is not
     * stored.
     */
    public MessageHolder(Object second, Object third, Object first, boolean tag, int type) {
        this.type = type;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Type 13: used by onComplete to clear a pending request and its timeout.
     */
    public MessageHolder(RequestTracker tracker, String key, ScheduledFuture timeout) {
        type = 13;
        this.second = tracker;
        this.first = key;
        this.third = timeout;
    }

    /**
     * Type 8: the configuration must be non-null; the delegate is what registerCallback transacts
     * with.
     */
    public MessageHolder(ClientConfig config, MapDelegate delegate) {
        type = 8;
        this.second = delegate;
        Verify.notNull(config);
        this.first = config;
    }

    /**
     * Type 25 opens four AtomicFiles in the no-backup directory: first for the stored JSON, second
     * for the stop marker (which readJsonFile reports as STOPPED_UNCONFIRMED when unreadable),
     * third for the enabled marker used by setEnabled, and everFile for wasEverStarted. Any other
     * type only keeps the context in first.
     */
    public MessageHolder(Context context, int type) {
        this.type = type;
        switch (type) {
            case 25:
                first = new AtomicFile(new File(context.getNoBackupFilesDir(), "rove_test_analytics_v2.json"));
                second = new AtomicFile(new File(context.getNoBackupFilesDir(), "rove_test_analytics_v2.stop"));
                third = new AtomicFile(new File(context.getNoBackupFilesDir(), "rove_test_analytics_v2.enabled"));
                everFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "rove_test_analytics_v2.ever"));
                return;
            default:
                first = context;
                return;
        }
    }

    /**
     * Type 23: the map from listeners to their registered holders starts empty; the location
     * clients are added later by init(Context).
     */
    public MessageHolder() {
        type = 23;
        third = new HashMap<>();
    }

    /**
     * Type 9: the Boolean is accepted but not stored.
     */
    public MessageHolder(String str, Boolean bool, ParamValue value, String s2) {
        this.type = 9;
        first = str;
        second = s2;
        third = value;
    }

    /**
     * Type 4: stores an unmodifiable copy of the cues, their interleaved start and end times in
     * second, and all boundaries sorted in third for the event-index methods. Cues [0, 2 s) and [1
     * s, 3 s) give second = [0, 2, 1, 3] and third = [0, 1, 2, 3] in seconds.
     */
    public MessageHolder(ArrayList list) {
        this.type = 4;
        this.first = Collections.unmodifiableList(new ArrayList(list));
        this.second = new long[list.size() * 2];
        for (int i1 = 0; i1 < list.size(); i1++) {
            TimedCue timedCue = (TimedCue) list.get(i1);
            long[] bounds = (long[]) this.second;
            bounds[i1 * 2] = timedCue.startUs;
            bounds[i1 * 2 + 1] = timedCue.endUs;
        }
        long[] jArr = (long[]) this.second;
        long[] sorted = Arrays.copyOf(jArr, jArr.length);
        this.third = sorted;
        Arrays.sort(sorted);
    }

    /**
     * Type 10 attribute reader; the TypedArray is released through recycleAttrs.
     */
    public MessageHolder(Context context, TypedArray attrs) {
        type = 10;
        this.first = context;
        this.second = attrs;
    }

    public MessageHolder(byte[] data, com.google.common.util.concurrent.ListenableFuture future) {
        type = 19;
        this.first = data;
        this.second = null;
        this.third = future;
    }

    /**
     * Type 19: keeps the artwork bytes and URI from the metadata together with the future.
     */
    public MessageHolder(MediaMetadataInfo metadata, com.google.common.util.concurrent.ListenableFuture future) {
        type = 19;
        this.first = metadata.artworkData;
        this.second = metadata.artworkUri;
        this.third = future;
    }

    /**
     * Type 7 builds a format with an MPEG transport stream container and the given sample MIME
     * type; any other type sets up the toString formatter, where one new ValueNode serves as both
     * head and tail of an empty value list.
     */
    public MessageHolder(String mimeType, int type) {
        this.type = type;
        switch (type) {
            case 7: {
                MediaFormatBuilder builder = new MediaFormatBuilder();
                builder.containerMimeType = MimeUtil.normalize("video/mp2t");
                builder.sampleMimeType = MimeUtil.normalize(mimeType);
                first = new MediaFormat(builder);
                return;
            }
            default:
                third = second = new ValueNode(20, false);
                first = mimeType;
                return;
        }
    }

    /**
     * Type 11: the chain is the given processors followed by the silence skipper and the pitch
     * processor, so two processors give a chain of four. Speed and pitch start at 1.0, meaning
     * unchanged, and every format starts as NOT_SET until configured.
     */
    public MessageHolder(SoundProcessor[] processors) {
        type = 11;
        SilenceSkipper silenceSkipper = new SilenceSkipper();
        PitchProcessor pitchProcessor = new PitchProcessor();
        pitchProcessor.speed = 1.0F;
        pitchProcessor.pitch = 1.0F;
        AudioSpec notSet = AudioSpec.NOT_SET;
        pitchProcessor.pendingInputFormat = notSet;
        pitchProcessor.pendingOutputFormat = notSet;
        pitchProcessor.inputFormat = notSet;
        pitchProcessor.outputFormat = notSet;
        pitchProcessor.outputBuffer = pitchProcessor.buffer = SoundProcessor.EMPTY_BUFFER;
        pitchProcessor.pendingSampleRate = -1;
        SoundProcessor[] chain = new SoundProcessor[processors.length + 2];
        first = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        second = silenceSkipper;
        third = pitchProcessor;
        chain[processors.length] = silenceSkipper;
        chain[processors.length + 1] = pitchProcessor;
    }

    /**
     * Type 2 holds exactly one primitive: a signature in first, a cipher in second or a MAC in
     * third, with the other slots null.
     */
    public MessageHolder(Signature signature) {
        type = 2;
        first = signature;
        second = null;
        third = null;
    }

    public MessageHolder(Cipher cipher) {
        type = 2;
        second = cipher;
        first = null;
        third = null;
    }

    public MessageHolder(Mac mac) {
        type = 2;
        third = mac;
        second = null;
        first = null;
    }

    /**
     * Type 16: the context, alert and label used by onButtonPressed.
     */
    public MessageHolder(AttachContext attachContext, AttachAlert alert, String label) {
        type = 16;
        this.third = attachContext;
        this.second = alert;
        this.first = label;
    }

    /**
     * Type 3: the token-to-key map in first starts empty and is emptied again by release.
     */
    public MessageHolder(CacheManager manager, SessionKey key) {
        type = 3;
        this.third = manager;
        this.first = new HashMap<>();
        this.second = key;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is rethrown without
     * being declared; it never returns normally, and callers write "throw sneakyThrow(t)" only to
     * end the method for the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
