// Stands in for an obfuscated name that the code uses for two outside IOExceptions: protobuf's
// CodedOutputStream.OutOfSpaceException(position, limit) (app/bridge/TaggedDelegate.java) and
// media3's DashManifestStaleException() (app/delegate/TaggedDelegate.kt). Both are IOExceptions,
// so one declaration with both constructors serves both uses.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class l_2 extends IOException {
    public l_2() {
    }

    public l_2(int position, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: Pos: " + position + ", limit: " + limit);
    }
}
