/*
 * Plain JUnit tests, run without Robolectric, for PageStats.countBlock and PageStats.maxTextDepth.
 * countBlock walks a block and the blocks nested in it, adding the character count, block count,
 * deepest nesting and table width into one PageStats. Helpers build plain, bold and paragraph
 * nodes so that the depth of text wrapping can be set up by hand.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public class PageStatsTest {

    private static TL_iv.RichText plain(String text) {
        return new TL_iv.textPlain(text);
    }

    private static TL_iv.RichText bold(TL_iv.RichText inner) {
        TL_iv.textBold bold = new TL_iv.textBold();
        bold.text = inner;
        return bold;
    }

    private static TL_iv.pageBlockParagraph paragraph(TL_iv.RichText text) {
        TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
        block.text = text;
        return block;
    }

    @Test
    public void countsTextBlocksDepthAndTableWidth() {
        TL_iv.pageBlockDetails details = new TL_iv.pageBlockDetails();
        details.title = plain("Title");
        TL_iv.pageBlockBlockquoteBlocks quote = new TL_iv.pageBlockBlockquoteBlocks();
        quote.blocks.add(paragraph(bold(bold(plain("abc")))));
        quote.caption = plain("cap");
        details.blocks.add(quote);

        TL_iv.pageBlockTable table = new TL_iv.pageBlockTable();
        // The empty title adds no characters, which is why the 18 below has no table-title term.
        table.title = new TL_iv.textEmpty();
        TL_iv.pageTableRow row = new TL_iv.pageTableRow();
        TL_iv.pageTableCell wide = new TL_iv.pageTableCell();
        wide.colspan = 2;
        wide.text = plain("xy");
        row.cells.add(wide);
        row.cells.add(new TL_iv.pageTableCell());
        table.rows.add(row);
        details.blocks.add(table);

        TL_iv.pageBlockButtonRow buttons = new TL_iv.pageBlockButtonRow();
        TL_keyboard.PageButton button = new TL_keyboard.PageButton();
        button.text = plain("Go");
        buttons.buttons.add(button);
        details.blocks.add(buttons);

        TL_iv.pageBlockMath math = new TL_iv.pageBlockMath();
        math.source = "x^2";
        details.blocks.add(math);

        PageStats stats = new PageStats();
        PageStats.countBlock(details, 0, stats);
        // Title 5 + paragraph 3 + quote caption 3 + cell 2 + button 2 + math source 3.
        assertEquals(18, stats.charCount);
        // details holds 4 blocks, the quote 1, the table 1 row; cells and buttons add none.
        assertEquals(6, stats.blockCount);
        // The paragraph sits at depth 2 and its text is wrapped twice.
        assertEquals(4, stats.maxDepth);
        // The wide cell's colspan of 2 plus one for the second cell gives a width of 3.
        assertEquals(3, stats.maxTableWidth);
    }

    @Test
    public void listsCountItemsAndConcatTakesTheDeepestPart() {
        TL_iv.pageBlockList list = new TL_iv.pageBlockList();
        TL_iv.TL_pageListItemText item = new TL_iv.TL_pageListItemText();
        TL_iv.textConcat concat = new TL_iv.textConcat();
        concat.texts.add(plain("a"));
        concat.texts.add(bold(plain("b")));
        item.text = concat;
        list.items.add(item);
        TL_iv.TL_pageListItemBlocks nested = new TL_iv.TL_pageListItemBlocks();
        nested.blocks.add(paragraph(plain("cd")));
        list.items.add(nested);

        PageStats stats = new PageStats();
        PageStats.countBlock(list, 0, stats);
        // The characters a, b and cd give 4.
        assertEquals(4, stats.charCount);
        assertEquals(2, stats.blockCount);
        // The concat is expected to count only its deepest part, the once-wrapped b, rather than
        // add its parts together, which gives 2.
        assertEquals(2, stats.maxDepth);
        // A null text has depth 0.
        assertEquals(0, PageStats.maxTextDepth(null));
    }
}
