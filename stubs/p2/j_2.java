// Stands in for media3's DrmSessionEventListener.EventDispatcher (obfuscated).
package p2;

public class j_2 {
}
