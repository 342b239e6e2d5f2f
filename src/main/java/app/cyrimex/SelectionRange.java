package app.cyrimex;

public final class SelectionRange {

	public static final SelectionRange NONE = new SelectionRange(-1, 0, 0, -1);

	public final long rowId;
	public final int start;
	public final int end;
	public final int index;

	/**
	 * Argument order is index, start, end, rowId. NONE has index -1 and rowId -1.
	 */
	public SelectionRange(int index, int start, int end, long rowId) {
		this.rowId = rowId;
		this.start = start;
		this.end = end;
		this.index = index;
	}
}
