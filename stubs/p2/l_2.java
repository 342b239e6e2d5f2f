// Stands in for media3's DrmSessionManager.DrmSessionReference (obfuscated): v is EMPTY, whose release does nothing.
package p2;

public interface l_2 {
    l_2 v = () -> {
    };

    void release();
}
