/*
 * Reads and writes the TL wire form of rich pages: styled text trees, page blocks with captions,
 * tables, lists and button rows. Each base type (RichText, PageBlock, PageListItem,
 * PageListOrderedItem) has a static TLdeserialize that picks a subclass by the 32-bit constructor
 * id already read from the stream, then calls its readParams. serializeToStream writes the id
 * back, followed by the fields in the same order. Texts, blocks and list items nest, so reading
 * recurses through readText and readBlocks, and each list is framed with the VECTOR id and a
 * count. The exception flag chooses between throwing on an unknown id and returning null, which
 * the list readers turn into a shortened list.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's rich page classes (instant-view style blocks and rich text) that the app uses. */
public class TL_iv {

    /**
     * Same value as Vector.constructor. It opens every list that writeBlocks writes, and it is
     * checked before each list is read in this class.
     */
    static final int VECTOR = 0x1cb5c415;

    /**
     * A null text is written as a textEmpty, so the slot is present on the wire either way. Such a
     * null therefore reads back as a textEmpty object, not as null.
     */
    static void writeText(OutputSerializedData stream, RichText text) {
        (text != null ? text : new textEmpty()).serializeToStream(stream);
    }

    /**
     * Reads the constructor id, then lets RichText.TLdeserialize build and fill the matching
     * subclass. With exception false, an unknown id gives null.
     */
    static RichText readText(InputSerializedData stream, boolean exception) {
        return RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
    }

    /**
     * Writes any list of TL objects as a vector: VECTOR, the size, then each element with its own
     * constructor id. It serves blocks, text parts, table rows and cells, buttons and list items
     * alike. For two paragraphs the output is VECTOR, 2, then the two serialized blocks.
     */
    static void writeBlocks(OutputSerializedData stream, ArrayList<? extends TLObject> list) {
        stream.writeInt32(VECTOR);
        stream.writeInt32(list.size());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).serializeToStream(stream);
        }
    }

    /**
     * Mirror of writeBlocks for page blocks. It always returns a non-null list, which is empty
     * when the vector id does not match and exception is false.
     */
    static ArrayList<PageBlock> readBlocks(InputSerializedData stream, boolean exception) {
        ArrayList<PageBlock> list = new ArrayList<>();
        if (stream.readInt32(exception) != VECTOR) {
            if (exception) {
                throw new RuntimeException("wrong Vector magic");
            }
            return list;
        }
        // The count comes straight from the stream, so a count of zero or less yields an empty
        // list.
        int count = stream.readInt32(exception);
        for (int i = 0; i < count; i++) {
            PageBlock block = PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
            // With exception false, an unknown block id gives null. Reading stops there, and the
            // blocks parsed so far are returned while the rest of the vector stays unread.
            if (block == null) {
                return list;
            }
            list.add(block);
        }
        return list;
    }

    /**
     * Base of the rich text tree. Styling wrappers keep the wrapped text in the inherited text
     * field. So textBold around textPlain("hi") is two nested objects, written as the bold id, the
     * plain id, then the string.
     */
    public static class RichText extends TLObject {
        /** The wrapped text of a styling wrapper. */
        public RichText text;

        /**
         * Only the six ids in the switch are known. Any other id throws when exception is true;
         * otherwise null comes back and nothing more is read. readParams runs only on an object
         * that was created.
         */
        public static RichText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichText result = null;
            switch (constructor) {
                case textEmpty.constructor:
                    result = new textEmpty();
                    break;
                case textPlain.constructor:
                    result = new textPlain();
                    break;
                case textBold.constructor:
                    result = new textBold();
                    break;
                case textConcat.constructor:
                    result = new textConcat();
                    break;
                case textCustomEmoji.constructor:
                    result = new textCustomEmoji();
                    break;
                case textButton.constructor:
                    result = new textButton();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in RichText", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class textEmpty extends RichText {
        /**
         * This type has no fields, so only its constructor id goes on the wire. writeText writes
         * one in place of a null text.
         */
        public static final int constructor = 0x8e8b619c;

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class textPlain extends RichText {
        public static final int constructor = 0xff6c3e97;

        /**
         * This String field hides the inherited RichText text. Code that holds a textPlain through
         * a RichText reference sees the inherited field, which this class never sets.
         */
        public String text;

        public textPlain() {
        }

        public textPlain(String text) {
            this.text = text;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // A null string is written as an empty one, so it reads back as "" rather than null.
            stream.writeString(text != null ? text : "");
        }
    }

    public static class textBold extends RichText {
        public static final int constructor = 0x5f77b42c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The wrapped text is read with its own constructor id through readText, so wrappers
            // can nest to any depth.
            text = readText(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            writeText(stream, text);
        }
    }

    public static class textConcat extends RichText {
        public static final int constructor = 0xfb70b3db;

        public ArrayList<RichText> texts = new ArrayList<>();

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Parts are appended to texts without clearing it first; an object just made by
            // RichText.TLdeserialize starts with an empty list. A wrong vector id (when not
            // throwing) leaves texts unchanged.
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                RichText part = readText(stream, exception);
                // An unknown part id stops the loop, keeping the parts read so far.
                if (part == null) {
                    return;
                }
                texts.add(part);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // writeBlocks writes the framing that readParams expects: VECTOR, the count, then each
            // part with its own id.
            writeBlocks(stream, texts);
        }
    }

    public static class textCustomEmoji extends RichText {
        public static final int constructor = 0x4a4a8217;

        public long document_id;
        public String alt;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The 64-bit document id comes before the alt string, both here and in
            // serializeToStream.
            document_id = stream.readInt64(exception);
            alt = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(document_id);
            stream.writeString(alt != null ? alt : "");
        }
    }

    /** A button placed inside text: its label is {@code text}, its action {@code button}. */
    public static class textButton extends RichText {
        public static final int constructor = 0x5f5039a7;

        public TL_keyboard.PageButton button;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The label text is read before the button, matching the write order. The button is
            // parsed from its own id by TL_keyboard.PageButton.TLdeserialize.
            text = readText(stream, exception);
            button = TL_keyboard.PageButton.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            writeText(stream, text);
            button.serializeToStream(stream);
        }
    }

    public static class PageCaption extends TLObject {
        public static final int constructor = 0x9c990a47;

        public RichText text;
        public RichText credit;

        /**
         * PageCaption has a single constructor, so this method checks the id rather than choosing
         * a subclass. A mismatch throws or gives null without reading anything more.
         */
        public static PageCaption TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != PageCaption.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PageCaption", constructor));
                }
                return null;
            }
            PageCaption result = new PageCaption();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The text is read, then the credit. Either one is a textEmpty when the caption was
            // written from a null field.
            text = readText(stream, exception);
            credit = readText(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            writeText(stream, text);
            writeText(stream, credit);
        }
    }

    /** A message made of page blocks. */
    public static class RichMessage extends TLObject {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class pageBlockEmbed extends PageBlock {
        public String url;
        public String html;
    }

    /**
     * A block of a page. Every block carries a text and a caption on the wire (either may be empty);
     * each block type writes its own fields after them.
     */
    public static class PageBlock extends TLObject {
        public RichText text;
        public PageCaption caption;

        /**
         * The switch holds seventeen block ids. An unknown id throws when exception is true;
         * otherwise it returns null, which readBlocks treats as the end of the list.
         */
        public static PageBlock TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageBlock result = null;
            switch (constructor) {
                case pageBlockParagraph.constructor:
                    result = new pageBlockParagraph();
                    break;
                case pageBlockBlockquote.constructor:
                    result = new pageBlockBlockquote();
                    break;
                case pageBlockBlockquoteBlocks.constructor:
                    result = new pageBlockBlockquoteBlocks();
                    break;
                case pageBlockPullquote.constructor:
                    result = new pageBlockPullquote();
                    break;
                case pageBlockPreformatted.constructor:
                    result = new pageBlockPreformatted();
                    break;
                case pageBlockMath.constructor:
                    result = new pageBlockMath();
                    break;
                case pageBlockMap.constructor:
                    result = new pageBlockMap();
                    break;
                case pageBlockTable.constructor:
                    result = new pageBlockTable();
                    break;
                case pageBlockButtonRow.constructor:
                    result = new pageBlockButtonRow();
                    break;
                case pageBlockCollage.constructor:
                    result = new pageBlockCollage();
                    break;
                case pageBlockSlideshow.constructor:
                    result = new pageBlockSlideshow();
                    break;
                case pageBlockDetails.constructor:
                    result = new pageBlockDetails();
                    break;
                case pageBlockList.constructor:
                    result = new pageBlockList();
                    break;
                case pageBlockOrderedList.constructor:
                    result = new pageBlockOrderedList();
                    break;
                case pageBlockAudio.constructor:
                    result = new pageBlockAudio();
                    break;
                case pageBlockDocument.constructor:
                    result = new pageBlockDocument();
                    break;
                case pageBlockPhoto.constructor:
                    result = new pageBlockPhoto();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PageBlock", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }

        /**
         * Each subclass shown in this file returns its own id here. The base value of 0 is what
         * serializeToStream writes for a subclass that does not override this method.
         */
        protected int getConstructor() {
            return 0;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Every block starts with a shared header: the text, then the caption with its own id.
            // readFields reads the rest. serializeToStream writes the same three parts in the same
            // order, so a change to readFields must be matched in writeFields.
            text = readText(stream, exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
            readFields(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // The id comes from getConstructor because this one method writes the header for all
            // block subclasses.
            stream.writeInt32(getConstructor());
            // A null caption is written as a new PageCaption whose text and credit go out as
            // textEmpty. The reader therefore always finds a caption after the text.
            writeText(stream, text);
            (caption != null ? caption : new PageCaption()).serializeToStream(stream);
            writeFields(stream);
        }

        /**
         * By default nothing is read here. This fits blocks whose wire form is just the header,
         * such as pageBlockParagraph.
         */
        protected void readFields(InputSerializedData stream, boolean exception) {
        }

        protected void writeFields(OutputSerializedData stream) {
        }
    }

    public static class pageBlockParagraph extends PageBlock {
        public static final int constructor = 0xeedcacf1;

        @Override
        protected int getConstructor() {
            return constructor;
        }
    }

    public static class pageBlockBlockquote extends PageBlock {
        public static final int constructor = 0x99af245e;

        /**
         * This RichText field hides the inherited PageCaption caption. readFields fills this
         * field, while the header caption read by PageBlock.readParams lands in the inherited one,
         * which is reachable through a PageBlock reference. Both are written.
         */
        public RichText caption;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            caption = readText(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeText(stream, caption);
        }
    }

    public static class pageBlockPullquote extends PageBlock {
        public static final int constructor = 0xff66a945;

        /**
         * As in pageBlockBlockquote, this field hides the header caption. Both values travel on
         * the wire: the header caption first, then this text.
         */
        public RichText caption;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            caption = readText(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeText(stream, caption);
        }
    }

    /** A quote made of blocks. */
    public static class pageBlockBlockquoteBlocks extends PageBlock {
        public static final int constructor = 0x2c4efa21;

        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public RichText caption;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The nested blocks are read recursively through readBlocks, then the quote's own
            // caption text. This is the same order writeFields uses.
            blocks = readBlocks(stream, exception);
            caption = readText(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeBlocks(stream, blocks);
            writeText(stream, caption);
        }
    }

    public static class pageBlockPreformatted extends PageBlock {
        public static final int constructor = 0xb2528f67;

        public String language;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The language string is the only field after the shared header.
            language = stream.readString(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            stream.writeString(language);
        }
    }

    public static class pageBlockMath extends PageBlock {
        public static final int constructor = 0x6e92475c;

        public String source;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The source string is the only field after the shared header. It is written back
            // unchanged by writeFields.
            source = stream.readString(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            stream.writeString(source);
        }
    }

    public static class pageBlockMap extends PageBlock {
        public static final int constructor = 0xf1460fc0;

        public TLRPC.GeoPoint geo;
        public int zoom;
        public int w;
        public int h;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The geo point carries its own constructor id and is parsed by
            // TLRPC.GeoPoint.TLdeserialize. zoom, w and h follow as three int32 values in this
            // order, which writeFields mirrors.
            geo = TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            zoom = stream.readInt32(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            geo.serializeToStream(stream);
            stream.writeInt32(zoom);
            stream.writeInt32(w);
            stream.writeInt32(h);
        }
    }

    public static class pageTableCell extends TLObject {
        public static final int constructor = 0x675c87ad;

        public int flags;
        public boolean header;
        public RichText text;
        /** Columns the cell spans; 0 when not set (one column). */
        public int colspan;
        public int rowspan;

        public static pageTableCell TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != pageTableCell.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in pageTableCell", constructor));
                }
                return null;
            }
            pageTableCell result = new pageTableCell();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The flags decide which optional fields follow. Bit 1 marks a header cell and carries
            // no data, 128 means a text follows, 2 a colspan and 4 a rowspan. Absent fields keep
            // their defaults, null or 0.
            flags = stream.readInt32(exception);
            header = (flags & 1) != 0;
            if ((flags & 128) != 0) {
                text = readText(stream, exception);
            }
            if ((flags & 2) != 0) {
                colspan = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                rowspan = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The four bits are rebuilt from the fields, and unrelated bits are kept. Example:
            // header true, text set, colspan 2 and rowspan 0 give 1|128|2 = 131. The stream then
            // gets the id, 131, the text and 2, and readParams skips rowspan. A span of 0 is never
            // written, so it cannot be told from an unset one.
            flags = header ? (flags | 1) : (flags & ~1);
            flags = text != null ? (flags | 128) : (flags & ~128);
            flags = colspan != 0 ? (flags | 2) : (flags & ~2);
            flags = rowspan != 0 ? (flags | 4) : (flags & ~4);
            stream.writeInt32(flags);
            if (text != null) {
                // The text is written directly, not through writeText, because flag 128 promises
                // it is present only when non-null.
                text.serializeToStream(stream);
            }
            if (colspan != 0) {
                stream.writeInt32(colspan);
            }
            if (rowspan != 0) {
                stream.writeInt32(rowspan);
            }
        }
    }

    /**
     * A row is a framed vector of cells. It has no TLdeserialize of its own, so pageBlockTable
     * checks the row id before calling readParams.
     */
    public static class pageTableRow extends TLObject {
        public static final int constructor = 0xe3c9f9f0;

        public ArrayList<pageTableCell> cells = new ArrayList<>();

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Cells are appended to the existing list. A wrong vector id or an unknown cell id
            // stops reading and keeps the cells read so far.
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                pageTableCell cell = pageTableCell.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (cell == null) {
                    return;
                }
                cells.add(cell);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The row's id comes first, then the cells through writeBlocks, each with its own id.
            writeBlocks(stream, cells);
        }
    }

    public static class pageBlockTable extends PageBlock {
        public static final int constructor = 0x9c5e1af7;

        public int flags;
        public boolean bordered;
        public boolean striped;
        public RichText title;
        public ArrayList<pageTableRow> rows = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The table part of the block is its flags (bit 1 bordered, bit 2 striped), the title
            // text, then a vector of rows.
            flags = stream.readInt32(exception);
            bordered = (flags & 1) != 0;
            striped = (flags & 2) != 0;
            title = readText(stream, exception);
            // rows is replaced before reading, so an object read twice does not keep the rows from
            // the first read.
            rows = new ArrayList<>();
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                // Each row's id is checked here because pageTableRow reads only its body. A
                // mismatch throws, or else ends the read with the rows so far.
                if (stream.readInt32(exception) != pageTableRow.constructor) {
                    if (exception) {
                        throw new RuntimeException("wrong pageTableRow magic");
                    }
                    return;
                }
                pageTableRow row = new pageTableRow();
                row.readParams(stream, exception);
                rows.add(row);
            }
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            // Bits 1 and 2 are rebuilt from the booleans before writing, and other bits are kept.
            // For example, bordered true and striped false on flags 0 give 1.
            flags = bordered ? (flags | 1) : (flags & ~1);
            flags = striped ? (flags | 2) : (flags & ~2);
            stream.writeInt32(flags);
            writeText(stream, title);
            // writeBlocks writes each row with its own id, which the read loop checks.
            writeBlocks(stream, rows);
        }
    }

    public static class pageBlockButtonRow extends PageBlock {
        public static final int constructor = 0xe810a481;

        public ArrayList<TL_keyboard.PageButton> buttons = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The list is replaced before reading. An unknown button id stops the loop with the
            // buttons read so far.
            buttons = new ArrayList<>();
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                TL_keyboard.PageButton button = TL_keyboard.PageButton.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (button == null) {
                    return;
                }
                buttons.add(button);
            }
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeBlocks(stream, buttons);
        }
    }

    public static class pageBlockCollage extends PageBlock {
        public static final int constructor = 0xd068bd9b;

        public ArrayList<PageBlock> items = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The items are nested blocks read through readBlocks, so a collage can hold any block
            // type, including another collage.
            items = readBlocks(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeBlocks(stream, items);
        }
    }

    public static class pageBlockSlideshow extends PageBlock {
        public static final int constructor = 0xf4bfd083;

        public ArrayList<PageBlock> items = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // This reads the same shape as pageBlockCollage: a vector of nested blocks after the
            // shared header.
            items = readBlocks(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeBlocks(stream, items);
        }
    }

    public static class pageBlockDetails extends PageBlock {
        public static final int constructor = 0x0f9d99cf;

        public int flags;
        public boolean open;
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public RichText title;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // Bit 1 of the flags gives the open state. The body blocks follow, then the title. The
            // title therefore comes after the blocks on the wire.
            flags = stream.readInt32(exception);
            open = (flags & 1) != 0;
            blocks = readBlocks(stream, exception);
            title = readText(stream, exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            // Bit 1 is rebuilt from open before the flags are written, and other bits are kept.
            flags = open ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            writeBlocks(stream, blocks);
            writeText(stream, title);
        }
    }

    public static class PageListItem extends TLObject {
        /**
         * There are two item forms: a single text, or a list of blocks. An unknown id throws or
         * gives null, as in the other dispatchers.
         */
        public static PageListItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListItem result = null;
            switch (constructor) {
                case TL_pageListItemText.constructor:
                    result = new TL_pageListItemText();
                    break;
                case TL_pageListItemBlocks.constructor:
                    result = new TL_pageListItemBlocks();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PageListItem", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_pageListItemText extends PageListItem {
        public static final int constructor = 0x622d2ec6;

        public RichText text;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = readText(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            writeText(stream, text);
        }
    }

    public static class TL_pageListItemBlocks extends PageListItem {
        public static final int constructor = 0x4392c61b;

        public ArrayList<PageBlock> blocks = new ArrayList<>();

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // readBlocks returns a new list, which replaces the initial empty one.
            blocks = readBlocks(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            writeBlocks(stream, blocks);
        }
    }

    public static class pageBlockList extends PageBlock {
        public static final int constructor = 0x837dbb09;

        public ArrayList<PageListItem> items = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // The list is replaced before reading. An unknown item id stops the loop with the
            // items read so far.
            items = new ArrayList<>();
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                PageListItem item = PageListItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (item == null) {
                    return;
                }
                items.add(item);
            }
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            // writeBlocks accepts any TL objects, so the items go out with their own ids in the
            // same framing that readFields checks.
            writeBlocks(stream, items);
        }
    }

    public static class PageListOrderedItem extends TLObject {
        /**
         * Both ordered item forms share this label and read it first, before their text or blocks.
         */
        public String num;

        public static PageListOrderedItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListOrderedItem result = null;
            switch (constructor) {
                case TL_pageListOrderedItemText.constructor:
                    result = new TL_pageListOrderedItemText();
                    break;
                case TL_pageListOrderedItemBlocks.constructor:
                    result = new TL_pageListOrderedItemBlocks();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in PageListOrderedItem", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_pageListOrderedItemText extends PageListOrderedItem {
        public static final int constructor = 0x078f491e;

        public RichText text;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            num = stream.readString(exception);
            text = readText(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // A null label is written as an empty string, so it reads back as "" rather than null.
            stream.writeString(num != null ? num : "");
            writeText(stream, text);
        }
    }

    public static class TL_pageListOrderedItemBlocks extends PageListOrderedItem {
        public static final int constructor = 0xd9a51855;

        public ArrayList<PageBlock> blocks = new ArrayList<>();

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            num = stream.readString(exception);
            // The label comes first, then the nested blocks. The write side keeps the same order.
            blocks = readBlocks(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(num != null ? num : "");
            writeBlocks(stream, blocks);
        }
    }

    public static class pageBlockOrderedList extends PageBlock {
        public static final int constructor = 0x328940ff;

        public ArrayList<PageListOrderedItem> items = new ArrayList<>();

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // This mirrors pageBlockList, but the items are parsed by
            // PageListOrderedItem.TLdeserialize. An unknown id ends the list early.
            items = new ArrayList<>();
            if (stream.readInt32(exception) != VECTOR) {
                if (exception) {
                    throw new RuntimeException("wrong Vector magic");
                }
                return;
            }
            int count = stream.readInt32(exception);
            for (int i = 0; i < count; i++) {
                PageListOrderedItem item = PageListOrderedItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                if (item == null) {
                    return;
                }
                items.add(item);
            }
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            writeBlocks(stream, items);
        }
    }

    public static class pageBlockAudio extends PageBlock {
        public static final int constructor = 0x720aa324;

        public long audio_id;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // Only the 64-bit audio id follows the shared header.
            audio_id = stream.readInt64(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            stream.writeInt64(audio_id);
        }
    }

    public static class pageBlockDocument extends PageBlock {
        public static final int constructor = 0xdea284fb;

        public long document_id;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // Only the 64-bit document id follows the shared header.
            document_id = stream.readInt64(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            stream.writeInt64(document_id);
        }
    }

    /** A photo of the page: photo_id once uploaded (0 while its file is still local). */
    public static class pageBlockPhoto extends PageBlock {
        public static final int constructor = 0x5e1c7a30;

        public long photo_id;

        @Override
        protected int getConstructor() {
            return constructor;
        }

        @Override
        protected void readFields(InputSerializedData stream, boolean exception) {
            // Only the 64-bit photo id follows the shared header. It is written back as is,
            // including 0.
            photo_id = stream.readInt64(exception);
        }

        @Override
        protected void writeFields(OutputSerializedData stream) {
            stream.writeInt64(photo_id);
        }
    }
}
