/*
 * Wraps one page block with its size, display and edit flags, child and pending lists, and
 * optional upload and media state. Ids come from a static counter unless the caller supplies one.
 */
package app.cyrimex;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class PageBlockHolder {

	/**
	 * Next id for the three-argument constructor; it is post-incremented, so holders made that way
	 * get 1, 2, 3 in order.
	 */
	public static long nextId = 1L;

	public final long id;
	public TL_iv.PageBlock pageBlock;
	public int width;
	public int height;
	public boolean expanded;
	public boolean measured;
	public boolean laidOut;
	public boolean dirty;
	public boolean focused;
	public boolean hasDocument;
	public boolean pressed;
	public boolean selected;
	public boolean visible;
	public int startIndex;
	public int endIndex;
	public long lastUpdate;
	public final ArrayList children;
	public final ArrayList pending;
	public ArrayList items;
	/** Rows of a table block (ListLayoutHelper measures them). */
	public int rowCount;
	public UploadState loadState;
	/** Playback state of a single media block (collages and slideshows have none). */
	public MediaState mediaState;

	/**
	 * True only with a positive width and the expanded flag set.
	 */
	public final boolean isExpanded() {
		return this.width > 0 && this.expanded;
	}

	/**
	 * Tests width, not the items list.
	 */
	public final boolean hasItems() {
		return this.width > 0;
	}

	public final boolean hasHeight() {
		return this.height > 0;
	}

	public PageBlockHolder(TL_iv.PageBlock block, int width, int height) {
		this(block, width, height, nextId++);
	}

	/**
	 * Uses the given id and leaves nextId unchanged, so a supplied id may equal one the counter
	 * later hands out.
	 */
	public PageBlockHolder(TL_iv.PageBlock block, int width, int height, long id) {
		super();
		this.children = new ArrayList();
		this.pending = new ArrayList();
		this.pageBlock = block;
		this.width = width;
		this.height = height;
		this.id = id;
	}
}
