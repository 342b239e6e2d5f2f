// Stand-in for Firebase datatransport's EventStore (only passed around here).
package v5;

public interface d {
}
