// Stands in for Guava's UnmodifiableListIterator (renamed); only the empty list's iterator is used.
package collect;

public final class FrozenListIterator {
}
