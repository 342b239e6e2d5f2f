// Stands in for the Maps SDK's IBitmapDescriptorFactoryDelegate (the Maps service's bitmap factory).
package v7;

import android.os.IInterface;

public interface e extends IInterface {
}
