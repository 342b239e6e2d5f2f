// Stands in for a Base64 codec interface (obfuscated): B0 encodes, q2 decodes.
package og;

public interface a_2 {
    String B0(byte[] data);
    byte[] q2(String data);
}
