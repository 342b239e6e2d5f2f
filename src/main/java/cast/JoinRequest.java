package cast;

/** A request to join a running cast application on a connection. */
public class JoinRequest {
    public Object connection;
}
