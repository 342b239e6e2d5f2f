// Stand-in for Firebase datatransport's BackendRegistry (only passed around here).
package p5;

public interface d {
}
