// Stands in for an outside interface (obfuscated, package te) that DispatchHolder's getBuilder reads; its
// origin can't be told from the code: a source whose n_2 form keeps a text being built.
package te;

public interface a_2 {
}
