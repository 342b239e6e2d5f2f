// Stand-in for androidx.collection.ArrayMap: a plain map.
package a0;

import java.util.HashMap;

public class f_2<K, V> extends HashMap<K, V> {
}
