// Stand-in for javax.inject.Provider (obfuscated in the dagger runtime that Firebase's datatransport uses);
// its readable name here is app.fcm.LazyValue.
package wc;

public interface a_2<T> extends app.fcm.LazyValue<T> {
}
