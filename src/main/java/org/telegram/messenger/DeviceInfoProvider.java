/*
 * Gathers many small callback interfaces into one class. Methods that switch on kind pick a
 * behaviour fixed at construction, and the other methods ignore it. Static helpers return platform
 * constants, and the instance methods format numeric labels, deserialize or create TL objects,
 * dismiss dialogs, map a chosen dialog item to a push mode, and report a Firebase token result.
 * The only shared state the code touches is in PushSettings: onSelected writes the mode, and
 * onComplete writes the last registration time and the error marker.
 */
package org.telegram.messenger;

import android.graphics.BlendMode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.icu.text.RelativeDateTimeFormatter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_ephemeral;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogClickListener;
import org.telegram.ui.Cells.FileNameUtils;
import org.telegram.ui.Components.FloatGetter;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ListOffsetProvider;
import org.telegram.ui.Components.ListViewProvider;
import org.telegram.ui.Components.TouchFilter;
import org.telegram.ui.ListContainerView;
import org.telegram.ui.ProgressHost;

public final class DeviceInfoProvider implements ObjectFactory, Vector.TLDeserializer, OnCompleteListener, OnDialogClickListener, ListOffsetProvider,
        BoundsListener, FloatGetter, ChangeCallback, callbacks.Action, TouchFilter, ListViewProvider {
    /**
     * Values with their own branches are 2, 3 and 4 in create, 6, 7, 8, 9 and 13 in deserialize,
     * 15, 18 and 22 in onClick, and 21 in format. Any other value falls to each method's default
     * branch.
     */
    public final int kind;

    public DeviceInfoProvider(int i) {
        this.kind = i;
    }

    /**
     * The object argument is ignored; only the kind is kept.
     */
    public DeviceInfoProvider(Object obj, int i) {
        this.kind = i;
    }

    /**
     * BlendMode exists only from API 29, so callers must check the SDK level before calling this.
     */
    public static BlendMode getSoftLightBlendMode() {
        return BlendMode.SOFT_LIGHT;
    }

    /**
     * Shader.TileMode.DECAL is available only from API 31.
     */
    public static Shader.TileMode getDecalTileMode() {
        return Shader.TileMode.DECAL;
    }

    /**
     * RelativeDateTimeFormatter is part of android.icu, available from API 24.
     */
    public static RelativeDateTimeFormatter.Direction getNextDirection() {
        return RelativeDateTimeFormatter.Direction.NEXT;
    }

    /**
     * Build.SOC_MODEL exists only from API 31.
     */
    public static String getSocModel() {
        return Build.SOC_MODEL;
    }

    public static RelativeDateTimeFormatter.Direction getLastDirection() {
        return RelativeDateTimeFormatter.Direction.LAST;
    }

    @Override
    public final Boolean shouldHandle(ItemHolder itemHolder, View view, Integer num, Float f, Float f2) {
        return Boolean.FALSE;
    }

    @Override
    public final Object format(Number number, Object obj) {
        switch (this.kind) {
            case 21:
                // number must be an Integer. With number 0 and obj 5, the plural string
                // MaximumReactionsValue is built for 5. Any other number yields the text "5".
                return ((Integer) number).intValue() == 0 ? LocaleController.getPluralString(((Integer) obj).intValue(), "MaximumReactionsValue") : "" + obj;
            default:
                // number 0 builds the Stars plural with ',' passed as the separator. Any other
                // number returns obj as plain text.
                return ((Integer) number).intValue() == 0 ? LocaleController.getPluralStringSeparated(',', "Stars", ((Integer) obj).intValue()) : "" + obj;
        }
    }

    @Override
    public final float getHeight(RecyclerView recyclerView) {
        return FileNameUtils.getHeight(recyclerView);
    }

    @Override
    public final TLObject deserialize(InputSerializedData inputSerializedData, int i, boolean z) {
        // Each kind maps to one TL type's TLdeserialize. Unlisted kinds, including 0, read a
        // PollAnswer.
        switch (this.kind) {
            case 6:
                return TLRPC.Peer.TLdeserialize(inputSerializedData, i, z);
            case 7:
                return TL_account.WebBrowserSettings.TLdeserialize(inputSerializedData, i, z);
            case 8:
                return TLRPC.MessageEntity.TLdeserialize(inputSerializedData, i, z);
            case 9:
                return TL_ephemeral.EphemeralMessage.TLdeserialize(inputSerializedData, i, z);
            case 13:
                return TL_iv.RichText.TLdeserialize(inputSerializedData, i, z);
            default:
                return TLRPC.PollAnswer.TLdeserialize(inputSerializedData, i, z);
        }
    }

    @Override
    public final void onBoundsChanged(RectF rectF, View view) {
        // Any bounds change just forces a redraw; the rect is not used.
        view.invalidate();
    }

    @Override
    public final void onClick(AlertDialog alertDialog, int i) {
        switch (this.kind) {
            case 15: {
                int mode = PushSettings.mode;
                return;
            }
            // Kinds 18 and 22 dismiss the dialog exactly as the default branch does.
            case 18:
            case 22:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    @Override
    public final float get(Object obj) {
        // The object must be a ProgressHost, or the cast throws.
        return ((ProgressHost) obj).progress;
    }

    @Override
    public final RecyclerView getListView(View view) {
        return ((ListContainerView) view).listView;
    }

    @Override
    public final Object create(Object obj) {
        // The argument is ignored. Kinds 2, 3 and 4 give bold, italic and spoiler entities, and
        // any other kind gives strike.
        switch (this.kind) {
            case 2:
                return new TLRPC.TL_messageEntityBold();
            case 3:
                return new TLRPC.TL_messageEntityItalic();
            case 4:
                return new TLRPC.TL_messageEntitySpoiler();
            default:
                return new TLRPC.TL_messageEntityStrike();
        }
    }

    @Override
    public final void onSelected(int i) {
        // The item index maps to a mode: 0 to 3, 1 to 0, 2 to 1, and 3 to 2. Any other index
        // leaves the mode unchanged.
        if (i == 0) {
            PushSettings.setMode(3);
        } else if (i == 1) {
            PushSettings.setMode(0);
        } else if (i == 2) {
            PushSettings.setMode(1);
        } else if (i == 3) {
            PushSettings.setMode(2);
        }
    }

    @Override
    public final void run() {
    }

    @Override
    public final void invalidateHeight(RecyclerView recyclerView) {
        FileNameUtils.invalidateHeight(recyclerView);
    }

    @Override
    public final void onComplete(Task task) {
        // Stamped before the success check, so failed attempts also update the time.
        // elapsedRealtime counts from boot, not wall-clock time.
        PushSettings.lastRegistrationTime = SystemClock.elapsedRealtime();
        if (!task.isSuccessful()) {
            if (BuildVars.logsEnabled) {
                FileLog.d("Failed to get regid");
            }
            // On failure the marker is stored and the server is still called, with a null token.
            PushSettings.registrationError = "__FIREBASE_FAILED__";
            PushListenerController.sendRegistrationToServer(2, null);
            return;
        }
        String result = (String) task.getResult();
        // A null or empty token sends nothing and leaves registrationError as it was.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        PushListenerController.sendRegistrationToServer(2, result);
    }
}
