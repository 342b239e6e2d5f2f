/*
 * Serves two roles chosen by constructor. Built with a ControllerStub and a MediaEntry, runFor
 * sets that single entry on the core for a peer and attaches a ResultListener carrying the silent
 * and retry flags. Built with a ServiceStub and a ClientInfo, sendTo forwards both flags and the
 * client's version to a callback. Each method casts owner and request to its own role's types, so
 * calling the other role's method throws ClassCastException.
 */
package app.chat.tasks;

import android.os.RemoteException;

import app.media.util.TimeAdjuster;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import listeners.ResultListener;
import media.MediaEntry;

public final class ReplyDispatcher implements ControllerTask, CallbackTask {
	public final Object owner;
	public final Object request;
	public final boolean silent;
	public final boolean retry;

	public ReplyDispatcher(ControllerStub owner, MediaEntry request, boolean silent, boolean retry) {
		this.owner = owner;
		this.request = request;
		this.silent = silent;
		this.retry = retry;
	}

	@Override
	public void runFor(ClientInfo peer) {
		ControllerStub stub = (ControllerStub) this.owner;
		MediaEntry entry = (MediaEntry) this.request;
		ListenableFuture future = stub.core.setEntries(peer, ImmutableList.of(entry), -1,
				TimeAdjuster.TIME_UNSET);
		ResultListener listener = new ResultListener(0);
		listener.owner = stub;
		listener.controller = peer;
		listener.silent = this.silent;
		listener.retry = this.retry;
		// directExecutor runs the listener on whichever thread completes the future.
		Futures.addCallback(future, listener, MoreExecutors.directExecutor());
	}

	@Override
	public void sendTo(ControllerCallback callback, int sequence) throws RemoteException {
		ServiceStub stub = (ServiceStub) this.owner;
		ClientInfo controller = (ClientInfo) this.request;
		callback.onResult(sequence, stub, this.silent, this.retry, controller.version);
	}

	public ReplyDispatcher(ServiceStub owner, boolean silent, boolean retry, ClientInfo request) {
		this.owner = owner;
		this.silent = silent;
		this.retry = retry;
		this.request = request;
	}
}
