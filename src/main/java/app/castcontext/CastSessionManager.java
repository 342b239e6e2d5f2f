package app.castcontext;

/** The Cast session manager the analytics codec watches. */
public class CastSessionManager {
}
