/*
 * Walks a page block tree recursively and adds totals into a PageStats: text characters, nested
 * child blocks, deepest nesting level, and the widest table row by column span. countBlock
 * branches on the block type, descends into children at depth plus one, and passes each text it
 * meets to countText. countText adds the plain length and combines the block depth with the text's
 * own nesting from maxTextDepth. The caller supplies the PageStats and the starting depth.
 */
package app.cyrimex;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class PageStats {
    public int charCount;
    public int blockCount;
    public int maxDepth;
    public int maxTableWidth;
    public int mediaCount;

    /**
     * Text nesting adds to the block depth: text nested two levels deep at block depth 1 raises
     * maxDepth to 3. Null text adds nothing.
     */
    public static void countText(TL_iv.RichText text, int depth, PageStats stats) {
        if (text == null) {
            return;
        }
        stats.charCount += PageTextUtils.getPlainText(text).length();
        int nextDepth = depth + PageStats.maxTextDepth(text);
        if (nextDepth > stats.maxDepth) {
            stats.maxDepth = nextDepth;
        }
    }

    public static void countBlock(TL_iv.PageBlock block, int depth, PageStats stats) {
        if (block == null) {
            return;
        }
        // The block's own depth counts even without text, and block.text is counted for every type
        // before the type checks.
        if (depth > stats.maxDepth) {
            stats.maxDepth = depth;
        }
        countText(block.text, depth, stats);
        // Each typed branch returns, so the generic caption handling at the end runs only for
        // types that no branch matches.
        if (block instanceof TL_iv.pageBlockBlockquote) {
            countText(((TL_iv.pageBlockBlockquote) block).caption, depth, stats);
            return;
        }
        if (block instanceof TL_iv.pageBlockPullquote) {
            countText(((TL_iv.pageBlockPullquote) block).caption, depth, stats);
            return;
        }
        if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
            TL_iv.pageBlockBlockquoteBlocks blocks = (TL_iv.pageBlockBlockquoteBlocks) block;
            countText(blocks.caption, depth, stats);
            // blockCount grows by the number of direct children, and each child adds its own
            // children when visited, so the root block is never counted.
            stats.blockCount += blocks.blocks.size();
            for (int i = 0; i < blocks.blocks.size(); i++) {
                countBlock(blocks.blocks.get(i), depth + 1, stats);
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockDetails) {
            TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) block;
            countText(details.title, depth, stats);
            stats.blockCount += details.blocks.size();
            for (int i = 0; i < details.blocks.size(); i++) {
                countBlock(details.blocks.get(i), depth + 1, stats);
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockList) {
            TL_iv.pageBlockList list = (TL_iv.pageBlockList) block;
            // List items count as blocks; a text item sits at depth plus one like a child block,
            // and a block item's blocks are walked at that same depth.
            stats.blockCount += list.items.size();
            for (int i = 0; i < list.items.size(); i++) {
                TL_iv.PageListItem item = list.items.get(i);
                int nextDepth = depth + 1;
                if (item instanceof TL_iv.TL_pageListItemText) {
                    countText(((TL_iv.TL_pageListItemText) item).text, nextDepth, stats);
                } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                    ArrayList<TL_iv.PageBlock> blocks2 = ((TL_iv.TL_pageListItemBlocks) item).blocks;
                    for (int j = 0; j < blocks2.size(); j++) {
                        countBlock(blocks2.get(j), nextDepth, stats);
                    }
                }
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockOrderedList) {
            TL_iv.pageBlockOrderedList list2 = (TL_iv.pageBlockOrderedList) block;
            stats.blockCount += list2.items.size();
            for (int i = 0; i < list2.items.size(); i++) {
                TL_iv.PageListOrderedItem item2 = list2.items.get(i);
                int nextDepth2 = depth + 1;
                if (item2 instanceof TL_iv.TL_pageListOrderedItemText) {
                    countText(((TL_iv.TL_pageListOrderedItemText) item2).text, nextDepth2, stats);
                } else if (item2 instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    ArrayList<TL_iv.PageBlock> blocks3 = ((TL_iv.TL_pageListOrderedItemBlocks) item2).blocks;
                    for (int i2 = 0; i2 < blocks3.size(); i2++) {
                        countBlock(blocks3.get(i2), nextDepth2, stats);
                    }
                }
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockTable) {
            TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) block;
            countText(table.title, depth, stats);
            if (table.rows != null) {
                stats.blockCount += table.rows.size();
                for (int r = 0; r < table.rows.size(); r++) {
                    TL_iv.pageTableRow row = table.rows.get(r);
                    int rowColumns = 0;
                    if (row.cells != null) {
                        for (int c = 0; c < row.cells.size(); c++) {
                            TL_iv.pageTableCell cell = row.cells.get(c);
                            // A row's width is the sum of its cells' column spans, so cells
                            // spanning 2 and 3 give a width of 5.
                            rowColumns += PageTextFormatter.getColumnSpan(cell);
                            countText(cell.text, depth + 1, stats);
                        }
                    }
                    if (rowColumns > stats.maxTableWidth) {
                        stats.maxTableWidth = rowColumns;
                    }
                }
                return;
            }
            return;
        }
        // Button labels count as text one level down, but buttons do not add to blockCount.
        if (block instanceof TL_iv.pageBlockButtonRow) {
            ArrayList<TL_keyboard.PageButton> buttons = ((TL_iv.pageBlockButtonRow) block).buttons;
            if (buttons != null) {
                for (TL_keyboard.PageButton button : buttons) {
                    if (button != null) {
                        countText(button.text, depth + 1, stats);
                    }
                }
                return;
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockCollage) {
            TL_iv.PageCaption caption = block.caption;
            if (caption != null) {
                countText(caption.text, depth, stats);
                countText(caption.credit, depth, stats);
            }
            ArrayList<TL_iv.PageBlock> items = ((TL_iv.pageBlockCollage) block).items;
            stats.blockCount += items.size();
            for (int i3 = 0; i3 < items.size(); i3++) {
                countBlock(items.get(i3), depth + 1, stats);
            }
            return;
        }
        if (block instanceof TL_iv.pageBlockSlideshow) {
            TL_iv.PageCaption caption2 = block.caption;
            if (caption2 != null) {
                countText(caption2.text, depth, stats);
                countText(caption2.credit, depth, stats);
            }
            ArrayList<TL_iv.PageBlock> items2 = ((TL_iv.pageBlockSlideshow) block).items;
            stats.blockCount += items2.size();
            for (int i4 = 0; i4 < items2.size(); i4++) {
                countBlock(items2.get(i4), depth + 1, stats);
            }
            return;
        }
        // The math source adds its raw length to charCount and leaves depth at the block's own
        // level.
        if (block instanceof TL_iv.pageBlockMath) {
            String source = ((TL_iv.pageBlockMath) block).source;
            if (source != null) {
                stats.charCount += source.length();
                return;
            }
            return;
        }
        TL_iv.PageCaption caption3 = block.caption;
        if (caption3 != null) {
            countText(caption3.text, depth, stats);
            countText(caption3.credit, depth, stats);
        }
    }

    /**
     * Measures how deeply rich text wraps itself. Null, empty, plain and custom emoji give 0; a
     * concatenation takes its deepest part without adding a level; any other type adds 1 to its
     * inner text's depth. A wrapper around a wrapper around plain text gives 2, and a
     * concatenation of plain text and one wrapped plain text gives 1.
     */
    public static int maxTextDepth(TL_iv.RichText richText) {
        int i2;
        if (richText != null && !(richText instanceof TL_iv.textEmpty)) {
            if (richText instanceof TL_iv.textPlain) {
                i2 = 0;
            } else if (richText instanceof TL_iv.textCustomEmoji) {
                i2 = 0;
            } else if (richText instanceof TL_iv.textConcat) {
                ArrayList<TL_iv.RichText> arrayList = ((TL_iv.textConcat) richText).texts;
                Iterator iterator = arrayList.iterator();
                i2 = 0;
                while (iterator.hasNext()) {
                    i2 = Math.max(i2, maxTextDepth((TL_iv.RichText) iterator.next()));
                }
            } else {
                i2 = 1 + maxTextDepth(richText.text);
            }
        }
        else {
            i2 = 0;
        }
        return i2;
    }
}
