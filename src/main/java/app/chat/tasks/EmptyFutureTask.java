package app.chat.tasks;

public final class EmptyFutureTask implements AsyncCommand {
	/**
	 * Holds no state; every call returns the same static field.
	 */
	@Override
	public final com.google.common.util.concurrent.o_2 run() {
		return com.google.common.util.concurrent.l_2.b;
	}
}
