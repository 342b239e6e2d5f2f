/*
 * Receives upload events for one document block, tracking progress and outcome in its UploadState.
 * On success it stores the source file path on the returned document, hands path and document to
 * b8_2 for the editor's account, records the document with status 2, sets document_id on the
 * pageBlockDocument and drops the upload from pendingUploads. On failure it sets status 3 and
 * removes the block. Every handled event ends with the delegate's onContentChanged.
 */
package app.cyrimex;

import android.view.View;

import org.telegram.messenger.b8_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class DocumentLoadCallback implements UploadCallback {
	public final PageEditorLayout editor;
	public final UploadState loadState;
	public final PageBlockHolder block;
	public final String path;

	public DocumentLoadCallback(PageEditorLayout editor, UploadState loadState, PageBlockHolder docBlock, String targetPath) {
		this.editor = editor;
		this.loadState = loadState;
		this.block = docBlock;
		this.path = targetPath;
	}

	@Override
	public final void onFailed() {
		this.loadState.status = 3;
		this.editor.pendingUploads.remove(this.loadState);
		// There is no presence check here; rebuild(true) runs whether or not the block was still
		// in the list.
		this.editor.blocks.remove(this.block);
		this.editor.adapter.rebuild(true);
		this.editor.delegate.onContentChanged();
	}

	@Override
	public final void onSizeChanged(int width, int height) {
	}

	@Override
	public final void onPhotoUploaded(TLRPC.Photo photo) {
	}

	@Override
	public final void onMediaUploaded(TLRPC.Document document) {
	}

	@Override
	public final void onDocumentUploaded(TLRPC.Document document) {
		// localPath keeps the source file path on the returned document object.
		document.localPath = this.path;

		b8_2.G(this.editor.currentAccount).e0(this.path, document);

		this.loadState.document = document;
		this.loadState.status = 2;

		TL_iv.PageBlock block = this.block.pageBlock;
		if (block instanceof TL_iv.pageBlockDocument) {
			((TL_iv.pageBlockDocument) block).document_id = document.id;
		}

		this.editor.pendingUploads.remove(this.loadState);
		this.editor.adapter.rebuild(false);
		this.editor.delegate.onContentChanged();
	}

	@Override
	public final void onAudioUploaded(TLRPC.Document document) {
	}

	@Override
	public final void onProgress(float progress) {
		this.loadState.progress = progress;
		View blockView = this.editor.findBlockView(this.block);
		if (blockView instanceof DocumentBlockView) {
			DocumentBlockView progressRef = (DocumentBlockView) blockView;
			// The block's layout is rebuilt on every progress step and the view is then
			// re-measured through requestLayout, so a changed size takes effect.
			progressRef.setLayout(progressRef.createLayout());
			progressRef.updateProgress();
			progressRef.updateButtonState(false);
			progressRef.requestLayout();
			progressRef.invalidate();
		}

		this.editor.delegate.onContentChanged();
	}
}
