/*
 * Supplies an already-completed void future for commands with nothing pending.
 */
package app.chat.tasks;

public final class EmptyFutureTask implements AsyncCommand {
	@Override
	public final com.google.common.util.concurrent.ListenableFuture run() {
		return com.google.common.util.concurrent.Futures.immediateVoidFuture();
	}
}
