// Stands in for androidx concurrent-futures' CallbackToFutureAdapter.Resolver (obfuscated): m attaches the completer
// and returns a debug tag.
package c0;

public interface j_2 {
    Object m(i_2 completer);
}
