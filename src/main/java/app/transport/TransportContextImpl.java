/*
 * A value object for a transport destination; two contexts are equal when their backend names
 * match, their extras match byte for byte and their priorities are the same constant.
 */
package app.transport;

import app.priority.PriorityLevel;

import java.util.Arrays;

/** Where transport events go: the backend, its extras and the priority. */
public final class TransportContextImpl {
    public final String backendName;
    public final byte[] extras;
    public final PriorityLevel priority;

    public TransportContextImpl(String backendName, byte[] extras, PriorityLevel priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContextImpl)) {
            return false;
        }
        TransportContextImpl other = (TransportContextImpl) o;
        // Arrays.equals compares extras by content, so separate arrays with the same bytes count
        // as equal. backendName must be non-null, because it is dereferenced here and in hashCode.
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        // Folds the three fields together with the multiplier 1000003 and XOR, hashing extras by
        // content so the result agrees with equals.
        return (backendName.hashCode() * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }
}
