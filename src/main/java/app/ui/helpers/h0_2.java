/*
 * Runtime instance of the k0_2 annotation carrying one tag, so field descriptors can hold it as an
 * annotation value.
 */
package app.ui.helpers;

import java.lang.annotation.Annotation;

/** A protobuf field annotation value with the given tag. */
public final class h0_2 implements k0_2 {
    public final int tag;

    public h0_2(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return k0_2.class;
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any k0_2 with the same tag, whatever class implements it.
        return o instanceof k0_2 && ((k0_2) o).tag() == tag;
    }

    @Override
    public int hashCode() {
        // Follows the Annotation hashCode rule: 127 times the member name's hash, XOR the value's
        // hash, which for an int is the int itself.
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@k0_2(tag=" + tag + ")";
    }
}
