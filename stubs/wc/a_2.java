// Stand-in for javax.inject.Provider (obfuscated in the dagger runtime that Firebase's datatransport uses).
package wc;

public interface a_2<T> {
    T get();
}
