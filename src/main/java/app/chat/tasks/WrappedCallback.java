/*
 * Adapts a CommandHandler according to index. For any index other than 0, handle wraps the
 * session, controller and code in a CommandTask and returns what SessionStub.dispatch produces
 * with the wrapped handler. With index 0 and a null session, it builds a PendingCommand and
 * dispatches without a session.
 */
package app.chat.tasks;

import commands.PendingCommand;
import tasks.CommandTask;

public final class WrappedCallback implements CommandHandler {
	public final int index;
	public final CommandHandler wrapped;

	public WrappedCallback(CommandHandler wrapped, int index) {
		this.index = index;
		this.wrapped = wrapped;
	}

	@Override
	public final Object handle(SessionCore session, ClientInfo controller, int code) {
		switch (this.index) {
			case 0:
				if (session == null) {
					PendingCommand pending = new PendingCommand(controller, code, 4);
					SessionStub.dispatch(null, controller, code, this.wrapped, pending);
					throw null;
				}
				throw new ClassCastException();
			default:
				CommandTask task = new CommandTask(session, controller, code, 2);
				return SessionStub.dispatch(session, controller, code, this.wrapped, task);
		}
	}
}
