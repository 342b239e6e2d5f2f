// Stands in for a player-view value type (obfuscated); only passed through.
package nh;

public final class l0_2 {
}
