package timeouts;

/** A timeout that may be armed: scheduled tells whether it was. */
public class TimeoutToken {
    public boolean scheduled;
}
