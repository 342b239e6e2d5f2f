// Stands in for media3 session's ControllerInfo (obfuscated): the controller a request came from.
package o4;

public final class v {
}
