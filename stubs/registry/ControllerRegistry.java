// Stands in for media3 session's ConnectedControllersManager: the connected controllers, the
// commands each may send, and each one's queue of commands.
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.chat.tasks.AsyncCommand;
import app.chat.tasks.ClientInfo;
import app.chat.tasks.Command;

public class ControllerRegistry {
    /**
     * One set holds both Command objects and Integer codes; media3 keeps session and player
     * commands apart.
     */
    private final HashMap<ClientInfo, Set<Object>> allowed = new HashMap<>();
    public final HashMap<ClientInfo, ArrayList<AsyncCommand>> queues = new HashMap<>();

    public void connect(ClientInfo controller, Set<Object> commands) {
        allowed.put(controller, new HashSet<>(commands));
        queues.put(controller, new ArrayList<>());
    }

    public boolean isConnected(ClientInfo controller) {
        return allowed.containsKey(controller);
    }

    public boolean hasCommand(ClientInfo controller, Command command) {
        Set<Object> commands = allowed.get(controller);
        return commands != null && commands.contains(command);
    }

    public boolean canExecute(ClientInfo controller, int commandCode) {
        Set<Object> commands = allowed.get(controller);
        return commands != null && commands.contains(commandCode);
    }

    public void enqueue(ClientInfo controller, int commandCode, AsyncCommand command) {
        ArrayList<AsyncCommand> queue = queues.get(controller);
        if (queue != null) {
            queue.add(command);
        }
    }
}
