package app.fragments;

/** One authorization asked of the user; it gets one result at most. */
public class AuthSession {
    /** A result (granted or declined) was sent for this session. */
    public boolean resultSent;
}
