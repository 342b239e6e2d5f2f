// Stands in for media3's DrmSession (obfuscated).
package p2;

public interface g_2 {
}
