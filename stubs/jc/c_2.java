// Stands in for a shrunk class picked by kind; kind 11 is media3's DashMediaSource.XsDateTimeParser
// (reads an xs:dateTime UTC time response).
package jc;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
