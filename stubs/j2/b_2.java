// Stands in for media3's CryptoConfig (obfuscated).
package j2;

public interface b_2 {
}
