/*
 * Request callback that keeps the sticker-set context captured when the request was made. When the
 * reply arrives, it passes the response and error, together with that context, to a
 * StickerSetInstallTask posted to the UI thread.
 */
package org.telegram.messenger;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class StickerSetResponseDelegate implements RequestDelegate {
	public final TLRPC.StickerSet stickerSet;
	public final BaseFragment actionBar;
	public final boolean archived;
	public final FrameLayout container;
	public final Context context;
	public final TLObject request;
	public final TLRPC.Document document;
	public final MediaDataController owner;
	public final int accountIndex;
	public final boolean installed;

	/**
	 * The constructor order differs from StickerSetInstallTask's. run inserts response after
	 * stickerSet and error after accountIndex when it builds the task.
	 */
	public StickerSetResponseDelegate(MediaDataController owner, TLRPC.StickerSet stickerSet, BaseFragment actionBar, boolean archived, int accountIndex, boolean installed, FrameLayout container, Context context, TLObject request, TLRPC.Document document) {
		this.owner = owner;
		this.stickerSet = stickerSet;
		this.actionBar = actionBar;
		this.archived = archived;
		this.accountIndex = accountIndex;
		this.installed = installed;
		this.container = container;
		this.context = context;
		this.request = request;
		this.document = document;
	}

	@Override
	public final void run(TLObject response, TLRPC.TL_error error) {
		// Nothing is handled here directly. Posting to the UI thread lets the task use the
		// captured FrameLayout, Context and fragment, which Android views require.
		AndroidUtilities.runOnUIThread(new StickerSetInstallTask(owner, stickerSet, response, actionBar, archived, accountIndex, error, installed, container, context, request, document));
	}
}
