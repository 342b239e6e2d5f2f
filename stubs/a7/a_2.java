// Stands in for Play services' IObjectWrapper: an object handed across a dynamite or Binder boundary.
package a7;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
