package transforms;

import com.google.common.base.Function;

import java.util.Map;

/** Maps a stored entry; kind 8 takes an entry's value. */
public final class EntryTransform implements Function {
    public final int kind;

    public EntryTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object entry) {
        return entry instanceof Map.Entry ? ((Map.Entry) entry).getValue() : entry;
    }
}
