// Stands in for kotlin.coroutines.Continuation (obfuscated): only passed through here.
package cd;

public interface j_2 {
}
