// Stands in for an unidentified outside interface (obfuscated); only returned as null here.
package a0;

public interface h {
}
