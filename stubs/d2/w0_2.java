// Stands in for media3's ParserException: content that could not be parsed.
package d2;

import java.io.IOException;

public class w0_2 extends IOException {
    public w0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
