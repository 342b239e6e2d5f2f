// Stands in for Firebase encoders' ObjectEncoder: writes one object into an encoder context.
package z9;

import java.io.IOException;

public interface d {
    void a(Object value, Object context) throws IOException;
}
