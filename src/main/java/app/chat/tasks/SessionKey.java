/*
 * Value key combining an immutable copy of an ID list, a kind and a timestamp. equals compares all
 * three and hashCode mixes them with the multiplier 31, so equal keys hash alike.
 */
package app.chat.tasks;

import java.util.List;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;

public final class SessionKey {
	public final ImmutableList ids;
	public final int kind;
	public final long timestamp;

	public SessionKey(List ids, int kind, long timestamp) {
		// The copy stops later changes to the caller's list from altering the key.
		this.ids = ImmutableList.copyOf(ids);
		this.kind = kind;
		this.timestamp = timestamp;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SessionKey)) {
			return false;
		} else {
			SessionKey key = (SessionKey) other;
			return this.ids.equals(key.ids) && this.kind == key.kind && this.timestamp == key.timestamp;
		}
	}

	@Override
	public final int hashCode() {
		return (this.ids.hashCode() * 31 + this.kind) * 31 + Longs.hashCode(this.timestamp);
	}
}
