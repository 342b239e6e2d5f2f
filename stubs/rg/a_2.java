// Stands in for an overlay type of a player view (obfuscated); only returned as null here.
package rg;

public interface a_2 {
}
