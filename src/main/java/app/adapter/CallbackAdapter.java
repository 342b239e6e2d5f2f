/*
 * Routes callbacks from many listener interfaces into one adapter class, where the int kind picks
 * the behaviour and the delegate is the object that behaviour acts on. Each override casts
 * delegate to the type that its branch needs, so a mismatched kind and delegate fails with a
 * ClassCastException when the callback fires. The behaviours cover window inset margins, circular
 * clipping, task completions and continuations, a gzip JSON POST, selection and scrolling in peer
 * lists, dialog and message selection, wave effects, viewer cleanup, collage entry switching and
 * the end of a camera video recording. Several of these only read or change fields on the delegate
 * and then hand work to other objects.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.bridge2.PhotoViewer2;
import app.bridge2.ViewerContainerView;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.DialogItem;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.ClickCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.Components.ListItemListener;
import org.telegram.ui.Components.SelectableMessagesView;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.TextSelectionListener;
import org.telegram.ui.Components.ListGestureListener;

/**
 * Implementation shared by many callback interfaces: {@code kind} picks the behaviour
 * and {@code delegate} is the object the callback acts on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallbackAdapter implements
        TextSelectionListener,
        org.telegram.ui.ActionBar.DialogButtonListener,
        DrawCallback, StateCallback, effects.WaveListener, r0.m_2,
        Continuation, OnCompleteListener,
        ListGestureListener, ListItemListener, ClickCallback,
        CameraController.VideoTakeCallback,
        c0.j_2,
        o4.d0_2, o4.e1_2,
        g2.j_2, o4.c1_2
{
    // The target of every callback. Each method casts it to its own expected type, and
    // onVisibilityChanged is the only method that checks it for null first.
    public final Object delegate;
    // Chooses the branch in the methods that switch on it. The shown cases are 0, 2, 10, 12, 13,
    // 16, 17 and 26, and every other value falls to each switch's default branch.
    public final int kind;

    // Both fields are final, so the kind and target chosen here stay fixed for the whole life of
    // the adapter.
    public CallbackAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Sets margins on the delegate host's content view from the incoming insets and requests
    // layout on the overlay and content views. It returns the constant r0.l1_2.b in place of the
    // incoming insets.
    @Override
    public r0.l1_2 J0(View view, r0.l1_2 insets) {
        InsetsLayoutHost host = (InsetsLayoutHost) delegate;
        i0.c_2 systemInsets = org.telegram.messenger.AndroidUtilities.getSystemInsets(insets, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) host.contentView.getLayoutParams();
        // In fullscreen the top margin drops to 0 so the content runs under the top inset.
        // Otherwise it takes insets.d().
        layoutParams.topMargin = !host.fullscreen ? insets.d() : 0;
        // In fullscreen the bottom margin comes from insets.a.f(2).d_2, and otherwise from
        // insets.a(). The side margins below always use the system insets.
        layoutParams.bottomMargin = host.fullscreen ? insets.a.f(2).d_2 : insets.a();
        layoutParams.leftMargin = systemInsets.a;
        layoutParams.rightMargin = systemInsets.c;
        // Both views get a layout request so that the new margins take effect on the next layout
        // pass.
        View overlayView = host.overlayView;
        if (overlayView != null) {
            overlayView.requestLayout();
        }
        View contentView = host.contentView;
        if (contentView != null) {
            contentView.requestLayout();
        }
        return r0.l1_2.b;
    }

    // Clips a circle of radius dp(11) out of the canvas near the bounds' bottom-right corner,
    // reusing the Path held in delegate. When skip is true the path and canvas stay untouched.
    @Override
    public void applyClip(float progress, Canvas canvas, RectF bounds, boolean skip) {
        Path path = (Path) delegate;
        if (skip) {
            return;
        }
        // rewind() empties the reused path so a circle from an earlier call does not stay in the
        // clip.
        path.rewind();
        // Squaring progress gives an eased motion. At progress 0.5 the offset is 0.25, so the
        // circle centre sits at corner + dp(7) − dp(14)·0.25 = corner + dp(3.5) on each axis. At
        // progress 1 it reaches corner − dp(7).
        float offset = (float) Math.pow(progress, 2.0);
        path.addCircle(bounds.right + org.telegram.messenger.AndroidUtilities.dp(7.0F) - org.telegram.messenger.AndroidUtilities.dp(14.0F) * offset,
                bounds.bottom + org.telegram.messenger.AndroidUtilities.dp(7.0F) - org.telegram.messenger.AndroidUtilities.dp(14.0F) * offset,
                org.telegram.messenger.AndroidUtilities.dp(11.0F), Path.Direction.CW);
        // Cut a circle at the bottom-right corner out of the drawing area
        canvas.clipPath(path, Region.Op.DIFFERENCE);
    }

    // Hands the delegate value to the callback's a method.
    @Override
    public void accept(Object callback) {
        d2.z0_2 value = (d2.z0_2) delegate;
        ((o4.k1_2) callback).a(value);
    }

    // kind 12 passes the Intent in delegate to ma.c0_2.b. kind 13 completes the held source's b
    // with a null result, using trySetResult so a second completion is ignored instead of
    // throwing. Any other kind cancels the held ScheduledFuture without interrupting it.
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 12 -> ma.c0_2.b((Intent) delegate);
            case 13 -> {
                ma.e0_2 taskCompletionSource = (ma.e0_2) delegate;
                taskCompletionSource.b.trySetResult(null);
            }
            default -> {
                ScheduledFuture scheduledFuture = (ScheduledFuture<?>) delegate;
                scheduledFuture.cancel(false);
            }
        }
    }

    // A task continuation. kind 10 may start a retry when the task failed. Every other kind turns
    // a response Bundle into a token string or throws an IOException.
    @Override
    public Object then(Task task) throws IOException {
        switch (kind) {
            case 10 -> {
                b8.o7_2 messaging = (b8.o7_2) delegate;
                // A successful task, or a failure whose message lacks "FID_ALREADY_USED:", is
                // passed on unchanged as the task itself.
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    if (e != null && !TextUtils.isEmpty(e.getMessage())
                            && e.getMessage().contains("FID_ALREADY_USED:")) {
                        // The log text calls this clearing the FID cache. It calls delete() on the
                        // object reached through messaging.c, then returns the new task from
                        // messaging.w() in place of the failed one.
                        Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                        ((ha.d) messaging.c).c.E().delete();
                        return messaging.w();
                    }
                }
                return task;
            }
            default -> {
                // getResult(IOException.class) rethrows an IOException that failed the task as
                // that same type.
                Bundle resp_map = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (resp_map != null) {
                    // The keys are checked in order: "registration_id", then "unregistered", then
                    // "error". The first string found decides the outcome.
                    String resp_token = resp_map.getString("registration_id");
                    if (resp_token != null) return resp_token;

                    resp_token = resp_map.getString("unregistered");
                    if (resp_token != null) return resp_token;

                    String resp_error = resp_map.getString("error");
                    // An "RST" error is reported as INSTANCE_ID_RESET. Any other non-null error
                    // text becomes the exception message as it is.
                    if ("RST".equals(resp_error)) throw new IOException("INSTANCE_ID_RESET");

                    if (resp_error != null) throw new IOException(resp_error);

                    // A bundle with none of the three keys, like a null bundle, ends in
                    // SERVICE_NOT_AVAILABLE. This case also logs the bundle with a stack trace.
                    Log.w("FirebaseMessaging", "Unexpected response: " + resp_map, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                } else throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    // kind 0 forwards the picked id in second to BasePeerSheet.onPeerPicked and returns its
    // result. Otherwise only a first value of -1 is handled: it opens a confirmation dialog and
    // returns true, and every other value returns false.
    @Override
    public Object dispatchPair(Number first, Object second) {
        switch (kind) {
            case 0 -> {
                return BasePeerSheet.onPeerPicked((BasePeerSheet) delegate, (Long) second);
            }
            default -> {
                sheets.BaseSheet sheet = (SelectableMessagesView) delegate;

                int type = (Integer) first;

                if (type != -1) return false;

                sheets.ConfirmDialog alertDialog = new sheets.ConfirmDialog(sheet.context, LocaleController.getString(2131746511, null), new SheetAction(sheet, 1));
                alertDialog.show();
                return true;
            }
        }
    }

    // Sends a gzip-compressed JSON log request by POST and packs the outcome into an m5.b_2 made
    // of a status code, an optional redirect URL and a value read from the body. The URL, payload
    // and optional API key come from fields c, d_2 and b of httpRequest.
    public m5.b_2 postRequest(h9.l_2 httpRequest) throws IOException {
        final m5.c_2 backend = (m5.c_2) delegate;
        final URL url = (URL) httpRequest.c;
        final n5.i_2 logRequest = (n5.i_2) httpRequest.d_2;
        final String key = (String) httpRequest.b;

        String tag = b8.g9_2.c("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is 30000 ms. The read timeout comes from backend.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller with its
        // Location URL instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/" + "3.1.9" + " android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        // The API key header is sent only when a key is present.
        if (key != null) connection.setRequestProperty("X-Goog-Api-Key", key);

        // try-with-resources closes the gzip stream before the underlying stream, which writes the
        // gzip trailer, so the request body is complete before the response is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)
        ) {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            ba.d encoderConfig = (ba.d) backend.a.b;
            // The JSON writer is built from the four settings of the backend's encoder config.
            ba.e jsonWriter = new ba.e(bw, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            jsonWriter.f(logRequest);
            // Flushing the JSON writer's inner writer pushes buffered text into the gzip stream
            // before the streams close.
            jsonWriter.h();
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            b8.g9_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new m5.b_2(500, null, 0L);
        } catch (z9.b_2 | IOException e) {
            b8.g9_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new m5.b_2(400, null, 0L);
        }

        int statusCode = connection.getResponseCode();
        String statusTag = b8.g9_2.c("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        b8.g9_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        b8.g9_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");

        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            String str = connection.getHeaderField("Location");
            URL url2;
            // new URL throws MalformedURLException if the Location header is missing or malformed.
            url2 = new URL(str);
            return new m5.b_2(statusCode, url2, 0L);
        }

        // Any status other than 200 and the three redirect codes returns with no URL and 0 as its
        // third value, and the body is not read.
        if (statusCode != 200) return new m5.b_2(statusCode, null, 0L);

        // The body is unzipped only when the response's Content-Encoding header is exactly "gzip".
        // Otherwise it is read as plain text.
        try (InputStream inputStream = connection.getInputStream();
             InputStream gzipInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream))
        ) {
            m5.b_2 result = new m5.b_2(statusCode, null, n5.m_2.a(bufferedReader).a);
            return result;
        }
    }

    // Picks an entry from the tapped group, stores it as the sheet's selection and scrolls the
    // list so that entry sits about half the list height down from the top.
    @Override
    public void selectItemAt(float xInChild, float yInChild, int position, View view) {
        BasePeerSheet sheet = (GroupedPeerSheet) delegate;
        widgets.PeerListView listView = sheet.listView;
        ArrayList<PeerEntry> peers = sheet.entries;
        PeerGroup groupData = ((PeerGroupView) view).group;

        int currentAccount = sheet.currentAccount;
        int nowtime = ConnectionsManager.getInstance(currentAccount).getCurrentTime();

        HashSet<Integer> visibleUsers = new HashSet<>();
        // A member counts as visible only when its rank is above 0 and its date is within
        // PeerLimits.getMaxAge for that rank, measured against the server time from
        // ConnectionsManager.
        for (int b = 0; b < groupData.members.size(); b++) {
            PeerEntry u = (PeerEntry) groupData.members.get(b);
            if (u.rank > 0 && nowtime - u.date <= PeerLimits.getMaxAge(currentAccount, (int) u.rank, 0)) {
                visibleUsers.add(u.id);
            }
        }

        long hiddenThreshold = 0;
        PeerFilter searchDelegate = sheet.filter;
        // Without a filter the threshold stays 0, and no rank counts as below it when ranks are
        // non-negative.
        if (searchDelegate != null) hiddenThreshold = searchDelegate.getMinRank();

        int selectedId = -1;
        int idx = 0;
        for (int b = 0; b < peers.size(); b++) {
            PeerEntry cand = peers.get(b);
            // Entries that are not pinned, are expiring and rank below the threshold are skipped.
            // They are also left out of idx, so idx counts only entries that pass this test.
            if (!cand.pinned && cand.expiring && cand.rank < hiddenThreshold) continue;

            if (visibleUsers.contains(cand.id)) {
                // When the group is already selected, a tap moves to the first visible entry whose
                // id is below the current selection. For example, with the current id 50 and
                // visible ids 70 then 40 in list order, 40 is picked.
                if (sheet.selectedGroupId == groupData.id) {
                    if (sheet.selectedEntryId == 0 || cand.id < sheet.selectedEntryId) {
                        selectedId = cand.id;
                        break;
                    }
                } else {
                    selectedId = cand.id;
                    break;
                }
            }
            idx++;
        }

        // Otherwise fall back to the first visible entry.
        if (selectedId < 0) {
            // idx is reset because the first loop may have counted past every entry without
            // finding a match.
            idx = 0;
            for (int b = 0; b < peers.size(); b++) {
                PeerEntry cand = peers.get(b);
                if (!cand.pinned && cand.expiring && cand.rank < hiddenThreshold) continue;

                if (visibleUsers.contains(cand.id)) {
                    selectedId = cand.id;
                    break;
                }
                idx++;
            }
        }

        // A group with no visible entry leaves the selection and the scroll position unchanged.
        if (selectedId < 0) return;

        sheet.selectedGroupId = groupData.id; // current group selected
        sheet.selectedEntryId = selectedId; // id selected
        sheet.scrollPending = true;

        // Scroll so the selected entry sits in the middle of the list.
        int optionHeight = listView.getHeight() / 2;
        v4.l0_2 itemAnimator = listView.getItemAnimator();
        // The item animator is removed while scrolling and highlighting, so the jump happens
        // without item animations, and then it is restored.
        listView.setItemAnimator(null);
        sheet.layoutManager.i1(idx, optionHeight, true);
        sheet.adapter.highlight(idx);
        listView.setItemAnimator(itemAnimator);
    }

    // Posts a PostedAction of kind 21, holding the session and player, through session.o, and
    // returns the fixed string "onPlayRequested".
    @Override
    public Object m(c0.i_2 player) {
        o4.e0_2 session = (o4.e0_2) delegate;
        session.o.post(new app.bridge2.PostedAction(21, session, player));
        return "onPlayRequested";
    }

    // kind 16 toggles selection of a tapped message row, unless the host has locked selection. Any
    // other kind toggles a dialog in the picker's selected list and returns true only when the tap
    // was handled.
    @Override
    public boolean toggleSelection(int position, View view) {
        switch (kind) {
            case 16 -> {
                SelectableMessagesView fragment = ((sheets.MessagesSheet) delegate).messagesView;

                if (fragment.host.selectionLocked) return false;

                if (!(view instanceof org.telegram.ui.Cells.MessageRowCell)) return false;

                MessageObject messageObject =
                        ((org.telegram.ui.Cells.MessageRowCell) view).getMessageObject();
                if (fragment.isSelected(messageObject)) {
                    fragment.deselect(messageObject);
                } else {
                    fragment.select(messageObject);
                }

                return true;
            }
            default -> {
                app.bridge2.DialogPickerActivity activity = (app.bridge2.DialogPickerActivity) delegate;
                ArrayList<DialogItem> pinnedDialogs = activity.pinnedDialogs;
                ArrayList<DialogItem> dialogs = activity.selectedDialogs;

                // Positions 0 and 1 are never dialog rows. The dialog index starts at position −
                // 2.
                if (position < 2) return false;

                if (activity.listener == null || !(view instanceof app.bridge2.DialogRowView)) return false;

                int userId = position - 2;
                // For example, at position 5 with a header row, the index is 3 − 1 = 2. Without a
                // header but with pinned rows shown and 2 pinned dialogs, the index is 3 − 2 = 1,
                // and indexes 0 and 1 are refused as pinned rows.
                if (activity.hasHeaderRow) {
                    if (userId == 0) return false;
                    else userId--;
                } else if (activity.showPinned) {
                    if (userId >= 0 && userId < pinnedDialogs.size()) return false;
                    userId -= pinnedDialogs.size();
                }
                if (userId < 0 || userId >= activity.allDialogs.size()) return false;

                DialogItem dialog = (DialogItem) activity.allDialogs.get(userId);
                // Returns false while any dialog is already selected or a search is running.
                if (!dialogs.isEmpty() || activity.searching) return false;

                if (dialogs.contains(dialog)) dialogs.remove(dialog);
                else {
                    // Going past maxSelection does not add the dialog. It flips the sign of
                    // shakeOffset so each refusal shakes the row the opposite way, plays an error
                    // haptic and still returns true.
                    if (dialogs.size() + 1 > activity.maxSelection) {
                        activity.shakeOffset = -activity.shakeOffset;
                        org.telegram.messenger.AndroidUtilities.shakeViewSpring(activity.shakeOffset, view, null);
                        org.telegram.messenger.Haptics.error.play();
                        return true;
                    } else {
                        dialogs.add(dialog);
                    }
                }

                // After a change the keyboard is hidden and the activity updates its selection.
                org.telegram.messenger.AndroidUtilities.hideKeyboard(activity.searchField);
                activity.updateSelection();

                return true;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only this method guards against a null delegate.
        if (delegate != null) ((VisibilityHelper) delegate).update();
    }

    // While the host view is not locked, gives the dragged wave an end action and expands every
    // wave from the drag point out to the view's diagonal. For example, a 300×400 view gives
    // sqrt(90000 + 160000) = 500.
    @Override
    public void onDragUpdate(effects.Wave wave, float x, float y) {
        WaveController controller = (WaveController) delegate;
        if (!controller.hostView.locked) {
            WaveAction endAction = new WaveAction(controller, 2);
            wave.endAction = endAction;

            double pow = Math.pow(controller.hostView.getWidth(), 2);
            float fMax = (float) Math.sqrt(Math.pow(controller.hostView.getHeight(), 2) + pow);
            for (Object outsideChip : controller.waves) {
                ((effects.Wave) outsideChip).expand(x, y, fMax, false);
            }
        }
    }

    // Always false, so swiping is never allowed through this adapter.
    @Override
    public boolean canSwipe(View view) {
        return false;
    }

    // kind 2 runs the held Runnable. kind 17 clears the viewer's preview, editor and round video
    // state and deletes the current entry's files. Any other kind closes the owner's panel.
    @Override
    public void onMenuAction(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
        switch (kind) {
            case 2 -> ((Runnable) delegate).run();
            case 17 -> {
                PhotoViewer2 viewer = ((ViewerContainerView) delegate).viewer;
                app.bridge2.PreviewContainer previewContainer = viewer.previewContainer;
                if (previewContainer != null) {
                    previewContainer.setContent(null, null, true);
                }
                app.bridge2.EditorView videoEditor = viewer.videoEditor;
                if (videoEditor != null) {
                    videoEditor.reset();
                }
                app.bridge2.RoundVideoContainer roundVideoContainer = viewer.roundVideoContainer;
                if (roundVideoContainer != null) {
                    roundVideoContainer.setHasRoundVideo(false);
                }
                app.bridge2.MediaEntry entry = viewer.currentEntry;
                if (entry != null) {
                    File file = entry.file;
                    if (file != null) {
                        // A failed delete is ignored, and the field is cleared either way so the
                        // entry stops referring to the file.
                        try {
                            file.delete();
                        } catch (Exception ignored) {
                        }
                        viewer.currentEntry.file = null;
                    }
                    if (viewer.currentEntry.filePath != null) {
                        try {
                            new File(viewer.currentEntry.filePath).delete();
                        } catch (Exception ignored) {
                        }
                        viewer.currentEntry.filePath = null;
                    }
                }
            }
            default -> ((app.bridge2.ViewerHolder) delegate).owner.panel.close();
        }
    }

    // Redraws the overlay view.
    @Override
    public void refreshView() {
        ((app.bridge2.OverlayView) delegate).invalidate();
    }

    // Passes the callback on to the delegate's accept. The second argument is not used.
    @Override
    public void j(o4.k1_2 callback, o4.v resolvableApiException) {
        ((g2.j_2) delegate).accept(callback);
    }

    // The next and play buttons fade to full opacity and become clickable only when the editor's
    // validator passes. Otherwise they fade to 0.6 and stop taking clicks.
    @Override
    public void updateButtons() {
        app.bridge2.EditorView editor = (app.bridge2.VideoEditorView) delegate;
        View playview = editor.playButton;
        boolean canNext = editor.validator.isValid();


        View nextImageView = editor.nextButton;
        // Cancelling first stops a running fade, so quick state changes start from the current
        // alpha instead of stacking animations.
        nextImageView.animate().cancel();
        nextImageView.animate().alpha(canNext ? 1 : (float) 0.6).translationY(0).setDuration(150).start();
        nextImageView.setClickable(canNext);


        playview.animate().cancel();
        playview.animate().alpha(canNext ? 1 : (float) 0.6).translationY(0).setDuration(150).start();
        playview.setClickable(canNext);
    }

    // Passes the position and the delegate to the command's a method. A RemoteException from that
    // call propagates to the caller.
    @Override
    public void l(o4.u_2 playerCommand, int position) throws RemoteException {
        playerCommand.a(position, (d2.b1_2) delegate);
    }

    // kind 26 returns request.l with the delegate. Otherwise the delegate callback and o4.g1_2.r1
    // run only when request.j() is false, and an already completed void future is returned in both
    // cases.
    @Override
    public Object n(o4.e0_2 request, o4.v resolvableApiException, int code) {
        switch (kind) {
            case 26 -> {
                return request.l(resolvableApiException, (i9.h0_2) delegate);
            }
            default -> {
                o4.c1_2 callback = (o4.c1_2) delegate;

                if (!request.j()) {
                    callback.j(request.t, resolvableApiException);

                    o4.g1_2
                            .r1(request, resolvableApiException, code, new o4.q1_2(0));
                }
                return com.google.common.util.concurrent.Futures.immediateVoidFuture();
            }
        }
    }

    // Closes the collage picker and switches the viewer to the tapped entry, unless it is already
    // current or a switch is in progress. The current entry's edits are saved first when there are
    // any.
    @Override
    public void onRowAction(Object listEntry, Object child, Number requestCode, Serializable sharedElements, Serializable resultData) {
        app.bridge2.CollagePickerView view = (app.bridge2.CollagePickerView) delegate;
        ItemHolder listEntry2 = (ItemHolder) listEntry;

        int saveVideo = listEntry2.id;
        app.bridge2.MediaEntry entry = (app.bridge2.MediaEntry) listEntry2.object;

        view.setOpen(false, true);
        PhotoViewer2 d = view.viewer;
        if ((entry != d.currentEntry) && !d.switchingEntry) {
            d.collagePreview.setSelected(saveVideo);
            // switchingEntry is set before any saving, so taps that arrive during an ongoing save
            // are ignored.
            d.switchingEntry = true;

            tasks.DeferredAction finalizeVideo = new tasks.DeferredAction(d, saveVideo, 17);

            app.bridge2.VideoEditorView video = d.videoEditor;
            app.bridge2.MediaEntry current = d.currentEntry;

            // Without an editor or current entry, or with no edits, the switch runs at once on
            // this thread.
            if ((video == null) || (current == null)) {
                finalizeVideo.run();
                return;
            }
            if (!video.hasEdits()) {
                finalizeVideo.run();
                return;
            }

            current.prepare();

            boolean convertToGifAtTheEnd = video.hasEdits();
            boolean photoFilterViewWasActive = video.paintView.getPainting().hasChanges;
            final int trimStart = current.trimStart, trimEnd = current.trimEnd;
            // The save runs on the global queue and is given finalizeVideo, together with the trim
            // range and the paint flag captured here.
            Utilities.globalQueue.postRunnable(new app.bridge2.SaveEntryTask(d, video, trimStart, trimEnd, current, photoFilterViewWasActive, convertToGifAtTheEnd, finalizeVideo, 0));
        }
    }

    // Handles the end of a camera recording. It resets the record controls and timer, then either
    // discards a short clip or turns the output file into a media entry.
    @Override
    public void onFinishVideoRecording(String thumbPath, long duration) {
        app.bridge2.RecordingSession cell = (app.bridge2.RecordingSession) delegate;

        PhotoViewer2 photoViewer = cell.viewer;
        app.bridge2.RecordControls owner = photoViewer.recordControls;
        int account = photoViewer.currentAccount;

        if (owner != null) {
            owner.reset(true);
        }
        if (photoViewer.isTimerRunning()) {
            photoViewer.recordTimer.stop();
        }
        // The rest runs only while both an output file and a camera view exist.
        if ((photoViewer.outputFile != null) && (photoViewer.cameraView != null)) {
            photoViewer.recordingVideo = false;
            photoViewer.stopRequested = false;
            if (photoViewer.recordHint != null) {
                photoViewer.recordHint.show(false);
            }

            // A duration of 800 or less is treated as too short. The output file and thumbnail are
            // deleted, and delete failures are logged rather than thrown.
            if (duration <= 800) {
                photoViewer.setControlsVisible(false, true);
                photoViewer.setCameraActive(false);
                photoViewer.shutterButton.setRecording(false, true);
                if (photoViewer.recordControls != null) {
                    photoViewer.recordControls.reset(true);
                }
                try {
                    photoViewer.outputFile.delete();
                    photoViewer.outputFile = null;
                } catch (Exception e) {
                    FileLog.e(e);
                }
                if (thumbPath != null) {
                    try {
                        new File(thumbPath).delete();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
            } else {
                photoViewer.setProcessing(false, true);
                app.bridge2.MediaEntry videoEditedInfo = app.bridge2.MediaEntry.fromRecording(photoViewer.outputFile, thumbPath, duration);
                videoEditedInfo.captureMode = photoViewer.captureMode;
                videoEditedInfo.captureMask = photoViewer.captureMask;
                videoEditedInfo.applyCaptureSettings();
                photoViewer.setControlsVisible(false, true);
                photoViewer.setCameraActive(false);
                photoViewer.shutterButton.setRecording(false, true);
                if (photoViewer.recordControls != null) {
                    photoViewer.recordControls.reset(true);
                }
                // Outside collage mode the recording becomes the current entry with the camera's
                // video size, as long as both sides are positive. A RecordingAction of kind 3 is
                // then scheduled through runDelayed with a zero delay.
                if (!photoViewer.collage.isCollageMode()) {
                    photoViewer.currentEntry = videoEditedInfo;
                    app.bridge2.EntryRegistry.register(account, videoEditedInfo);
                    photoViewer.entryPlaying = false;
                    int w = photoViewer.cameraView.getVideoWidth();
                    int h = photoViewer.cameraView.getVideoHeight();
                    if ((w > 0) && (h > 0)) {
                        photoViewer.currentEntry.width = w;
                        photoViewer.currentEntry.height = h;
                        photoViewer.currentEntry.updateDimensions();
                    }

                    photoViewer.runDelayed(new app.bridge2.RecordingAction(cell, 3), 0L);
                    return;
                }
                // In collage mode the output file is handed to the collage, so the viewer's
                // reference is cleared. The current entry is rebuilt from the collage layout only
                // if addEntry accepts the clip, and the editor is shown either way.
                photoViewer.outputFile = null;
                videoEditedInfo.volume = 1f;
                if (photoViewer.collage.addEntry(videoEditedInfo)) {
                    app.bridge2.EntryRegistry.register(account, photoViewer.currentEntry = app.bridge2.MediaEntry.fromCollage(
                            photoViewer.collage.getLayout(),
                            photoViewer.collage.getContent()));
                    photoViewer.entryPlaying = false;
                    int w = photoViewer.cameraView.getVideoWidth();
                    int h = photoViewer.cameraView.getVideoHeight();
                    if ((w > 0) && (h > 0)) {
                        photoViewer.currentEntry.width = w;
                        photoViewer.currentEntry.height = h;
                        photoViewer.currentEntry.updateDimensions();
                    }
                }
                photoViewer.showEditor(true);
            }
        }
    }

    // Does nothing with selection changes.
    @Override
    public void onSelectionChanged(View v, float x, float y) {
    }

}
