// Stands in for media3's ParsingLoadable: b its DataSpec, c the data type, d the data source read
// through, f the parsed result.
package a3;

public class t_2 implements m_2 {
    public final i2.m_2 b;
    public final int c;
    public final i2.n0_2 d = new i2.n0_2();
    public volatile Object f;

    public t_2(i2.m_2 dataSpec, int type) {
        this.b = dataSpec;
        this.c = type;
    }
}
