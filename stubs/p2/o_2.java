// Stands in for media3's ExoMediaDrm.KeyRequest (obfuscated).
package p2;

public final class o_2 {
}
