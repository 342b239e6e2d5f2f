/*
 * Runnable that passes its stored Uri to a ResultCallback3's onResult when run. Both branches of
 * the kind switch make the same call, so kind does not change the outcome.
 */
package org.telegram.messenger;

import android.net.Uri;

public final class UriDispatchTask implements Runnable {
	public final int kind;
	public final ResultCallback3 callback;
	public final Uri uri;

	public UriDispatchTask(ResultCallback3 callback2, Uri uri2, int kind2) {
		this.kind = kind2;
		this.callback = callback2;
		this.uri = uri2;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				this.callback.onResult(this.uri);
				break;
			default:
				this.callback.onResult(this.uri);
				break;
		}
	}
}
