// Stands in for Firebase encoders' ObjectEncoderContext: takes the fields of the object being encoded.
package z9;

import java.io.IOException;

public interface e {
    e a(c field, Object value) throws IOException;
}
