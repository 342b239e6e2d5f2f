// Stands in for datatransport's BatchedLogRequest (obfuscated): the log requests sent in one upload.
package n5;

import java.util.List;

public final class i_2 {
    public final List a;

    public i_2(List logRequests) {
        this.a = logRequests;
    }
}
