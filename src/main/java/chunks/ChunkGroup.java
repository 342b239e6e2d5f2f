package chunks;

/** A run of media chunks: per chunk its size, byte offset, duration and start time (in step). */
public final class ChunkGroup {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    public ChunkGroup(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
    }
}
