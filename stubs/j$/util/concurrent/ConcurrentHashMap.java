// Stand-in for j$.util.concurrent.ConcurrentHashMap (the Java library desugaring runtime): hands on to java.util.concurrent.ConcurrentHashMap.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
