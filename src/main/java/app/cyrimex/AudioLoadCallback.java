/*
 * Receives upload events for one audio block of the page editor and keeps its UploadState, the
 * page block and the editor's block list in step. Progress stores the fraction and refreshes the
 * block's AudioBlockView if one is found; success records the document, sets status 2, writes its
 * id into the pageBlockAudio and drops the upload from pendingUploads; failure sets status 3,
 * drops the upload and removes the block itself. These three paths each end by telling the
 * editor's delegate the content changed, while the photo, media, document and size events are
 * ignored.
 */
package app.cyrimex;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class AudioLoadCallback implements UploadCallback {
	public final PageEditorLayout editor;
	public final UploadState loadState;
	public final PageBlockHolder block;

	public AudioLoadCallback(PageBlockHolder musicBlock, UploadState loadState, PageEditorLayout editor) {
		this.editor = editor;
		this.loadState = loadState;
		this.block = musicBlock;
	}

	@Override
	public final void onFailed() {
		this.loadState.status = 3;
		this.editor.pendingUploads.remove(this.loadState);
		// The block is removed and the list rebuilt only if it is still present in blocks.
		int idx = this.editor.blocks.indexOf(this.block);
		if (idx >= 0) {
			this.editor.blocks.remove(idx);
			this.editor.adapter.rebuild(true);
		}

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
	}

	@Override
	public final void onAudioUploaded(TLRPC.Document document) {
		this.loadState.document = document;
		this.loadState.mediaDocument = document;
		this.loadState.status = 2;

		TL_iv.PageBlock block = this.block.pageBlock;
		// The id is written only while the holder still holds an audio block.
		if (block instanceof TL_iv.pageBlockAudio) {
			((TL_iv.pageBlockAudio) block).audio_id = document.id;
		}

		this.editor.pendingUploads.remove(this.loadState);
		this.editor.adapter.rebuild(false);
		this.editor.delegate.onContentChanged();
	}

	@Override
	public final void onProgress(float progress) {
		this.loadState.progress = progress;
		View blockView = this.editor.findBlockView(this.block);
		if (blockView instanceof AudioBlockView) {
			AudioBlockView audioView = (AudioBlockView) blockView;
			audioView.updateButtonState(false);
			blockView.invalidate();
		}

		this.editor.delegate.onContentChanged();
	}
}
