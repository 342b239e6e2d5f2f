package app.stream;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream a header is parsed from. */
public class SourceStream extends FilterInputStream {

    public SourceStream(InputStream in) {
        super(in);
    }
}
