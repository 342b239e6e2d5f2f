// Stands in for com.google.gson.GsonBuilder under its obfuscated name: its settings as fields, with the
// real GsonBuilder's defaults.
package sa;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.HashMap;

public final class o_2 {
    public Excluder a = Excluder.DEFAULT;
    public int b;
    public Object c = n_2.m;
    public final HashMap d = new HashMap<>();
    public final ArrayList e = new ArrayList<>();
    public final ArrayList f = new ArrayList<>();
    public boolean g;
    public int h_2 = 2;
    public int i = 2;
    public boolean j = true;
    public Object k = n_2.l;
    public boolean l;
    public Object m = n_2.n;
    public Object n = n_2.o;
    public final ArrayList o = new ArrayList<>();
}
