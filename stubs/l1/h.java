// Stands in for androidx.datastore.core.DataStore: getData is the Flow of values, a(transform,
// continuation) is the suspending updateData.
package l1;

public interface h {
    qd.b_2 getData();

    Object a(id.p_2 transform, cd.j_2 continuation);
}
