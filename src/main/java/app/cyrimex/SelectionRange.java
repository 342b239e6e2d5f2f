package app.cyrimex;

public final class SelectionRange {

	public static final SelectionRange EMPTY = new SelectionRange(-1, 0, 0, -1);

	public final long time;
	public final int start;
	public final int end;
	public final int index;

	/**
	 * Argument order is start, end, index, time. EMPTY has start -1 and time -1.
	 */
	public SelectionRange(int start, int end, int index, long time) {
		this.time = time;
		this.start = start;
		this.end = end;
		this.index = index;
	}
}
