// Stands in for kotlinx.coroutines.flow.Flow (obfuscated): only passed through here.
package qd;

public interface b_2 {
}
