// Stands in for media3's SequenceableLoader (only passed to its callback here).
package w2;

public interface f1_2 {
}
