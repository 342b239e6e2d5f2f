// Stands in for media3's ExoMediaDrm.ProvisionRequest (obfuscated).
package p2;

public final class p_2 {
}
