package throttle;

/** Lets one of several posted actions run: the one for currentIndex, once (handled). */
public class ThrottleToken {
    public int currentIndex;
    public boolean handled;
}
