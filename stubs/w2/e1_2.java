// Stands in for media3 SequenceableLoader.Callback: J0 is onContinueLoadingRequested.
package w2;

public interface e1_2 {
    void J0(w2.f1_2 reason);
}
