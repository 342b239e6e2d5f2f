/*
 * Robolectric tests for the page editor's upload and attach callbacks. The first test drives a
 * document upload and an audio upload through progress, success and failure against a live
 * PageEditorLayout. The second feeds picked media from an AttachAlert through MediaActionCallback
 * into new page blocks. After each callback the tests check the editor's block list, its pending
 * uploads, its undo stack or the shown block views.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.AttachAlert;

@RunWith(RobolectricTestRunner.class)
public class UploadCallbackTest {

    @Test
    public void uploadsFillTheBlockOrDropItOnFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageEditorLayout editor = new PageEditorLayout(activity, 0, null, null);
        // A one-element array lets the proxy lambda below change the count, since a local captured
        // by a lambda must be effectively final.
        int[] changes = new int[1];
        // The proxy answers every Delegate call with null and counts only onContentChanged, so the
        // final assertion sees the total over all upload callbacks.
        editor.delegate = (PageEditorLayout.Delegate) Proxy.newProxyInstance(PageEditorLayout.Delegate.class.getClassLoader(),
                new Class<?>[] {PageEditorLayout.Delegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onContentChanged")) {
                        changes[0]++;
                    }
                    return null;
                });
        activity.setContentView(editor);
        // Block 0 is the document and block 1 the audio block; the holders below are taken by
        // those indexes.
        editor.setBlocks(new ArrayList<>(Arrays.asList(new TL_iv.pageBlockDocument(), new TL_iv.pageBlockAudio())));
        PageBlockHolder doc = editor.blocks.get(0);
        PageBlockHolder audio = editor.blocks.get(1);
        UploadState docState = new UploadState();
        UploadState audioState = new UploadState();
        // Each holder gets its own state and both states are registered as pending, so later
        // assertions can see each one leave pendingUploads.
        doc.loadState = docState;
        audio.loadState = audioState;
        editor.pendingUploads.add(docState);
        editor.pendingUploads.add(audioState);

        DocumentLoadCallback docUpload = new DocumentLoadCallback(editor, docState, doc, "/tmp/report.pdf");
        // A fraction of 0.5 is shown as the text "50%" on the document block's view.
        docUpload.onProgress(0.5f);
        assertEquals("50%", ((DocumentBlockView) editor.findBlockView(doc)).progressText);
        TLRPC.Document file = new TLRPC.Document();
        file.id = 77;
        // A successful upload copies the document id 77 into the block, stores the original path
        // on the document and removes the state from pendingUploads; the state's status is then
        // expected to be 2.
        docUpload.onDocumentUploaded(file);
        assertEquals(2, docState.status);
        assertEquals(77, ((TL_iv.pageBlockDocument) doc.pageBlock).document_id);
        assertEquals("/tmp/report.pdf", file.localPath);
        assertFalse(editor.pendingUploads.contains(docState));

        AudioLoadCallback audioUpload = new AudioLoadCallback(audio, audioState, editor);
        // 0.25 is shown as "25%" in the audio view's state text.
        audioUpload.onProgress(0.25f);
        assertEquals("25%", ((AudioBlockView) editor.findBlockView(audio)).stateView.getText().toString());
        // A failed audio upload sets status 3 and removes the whole block, so the list shrinks
        // from 2 to 1 and no upload stays pending.
        audioUpload.onFailed();
        assertEquals(3, audioState.status);
        assertEquals(1, editor.blocks.size());
        assertTrue(editor.pendingUploads.isEmpty());
        // Four content changes are expected in all across the two progress calls, the success and
        // the failure.
        assertEquals(4, changes[0]);
    }

    @Test
    public void pickedPlaceAndFileBecomeBlocksAndCloseTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageEditorLayout editor = new PageEditorLayout(activity, 0, null, null);
        activity.setContentView(editor);
        TL_iv.pageBlockParagraph first = new TL_iv.pageBlockParagraph();
        first.text = new TL_iv.textPlain("a");
        // Two paragraphs, the first with text "a", so an inserted block has a neighbour on each
        // side.
        editor.setBlocks(new ArrayList<>(Arrays.asList(first, new TL_iv.pageBlockParagraph())));
        PageMediaHost host = new PageMediaHost();
        host.editor = editor;
        AttachAlert sheet = new AttachAlert(activity);
        MediaActionCallback callback = new MediaActionCallback(host, sheet);

        ((PageTextBlockView) editor.getChildAt(0)).getEditText().requestFocus();
        TLRPC.TL_messageMediaGeo place = new TLRPC.TL_messageMediaGeo();
        place.geo = new TLRPC.TL_geoPoint();
        // A geo media result becomes a map block with zoom 15 and width 600, marks the host
        // changed, dismisses the sheet and leaves exactly one undo entry.
        callback.b(place, 0, true, 0, 0);
        TL_iv.pageBlockMap map = (TL_iv.pageBlockMap) editor.blocks.get(1).pageBlock;
        assertEquals(15, map.zoom);
        assertEquals(600, map.w);
        assertTrue(host.changed);
        assertTrue(sheet.dismissed);
        assertEquals(1, editor.editHistory.undoStack.size());

        ip message = new ip();
        message.messageOwner = new TLRPC.Message();
        TLRPC.TL_messageMediaDocument file = new TLRPC.TL_messageMediaDocument();
        file.document = new TLRPC.Document();
        file.document.id = 9;
        message.messageOwner.media = file;
        // A message carrying document media adds a document block; the list grows from 3 to 4 and
        // the new block at index 3 holds document_id 9.
        callback.j(new ArrayList<>(Arrays.asList(message)), null, true, 0, 0, 0, false, 0);
        assertEquals(4, editor.blocks.size());
        assertEquals(9, ((TL_iv.pageBlockDocument) editor.blocks.get(3).pageBlock).document_id);

        // Empty media adds nothing: the block count stays at 4.
        callback.b(new TLRPC.TL_messageMediaEmpty(), 0, true, 0, 0);
        assertEquals(4, editor.blocks.size());
    }
}
