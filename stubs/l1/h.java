// Stands in for androidx.datastore.core.DataStore: getData is the Flow of values, a(transform,
// continuation) is the suspending updateData.
package l1;

public interface h {
    qd.b_2 getData();

    Object a(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.Continuation continuation);
}
