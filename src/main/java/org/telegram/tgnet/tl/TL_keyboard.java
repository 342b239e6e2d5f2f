/*
 * Reads and writes the button objects of the TL wire format, where each object is a 32-bit
 * constructor id followed by its fields. A caller reads the id and passes it to a TLdeserialize
 * factory. The factory picks the class, or throws or returns null on an unknown id, and then lets
 * readParams fill the fields. serializeToStream writes the id and then the fields in the same
 * order that readParams reads them. PageButton nests an InlineButtonType and a RichButtonStyle,
 * each present only when its bit in PageButton's flags is set, and RichButtonStyle packs its four
 * booleans into flag bits.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;

/** The TL schema's button classes (page buttons, their types and styles) that the app uses. */
public class TL_keyboard {

    public static class InlineButtonType extends TLObject {
        /**
         * The constructor id must already be consumed from the stream by the caller; with
         * exception false an unknown id returns null and nothing more is read.
         */
        public static InlineButtonType TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InlineButtonType result = null;
            switch (constructor) {
                case TL_inlineButtonTypeUrl.constructor:
                    result = new TL_inlineButtonTypeUrl();
                    break;
                case TL_inlineButtonTypeCopy.constructor:
                    result = new TL_inlineButtonTypeCopy();
                    break;
                case TL_inlineButtonTypeUserProfile.constructor:
                    result = new TL_inlineButtonTypeUserProfile();
                    break;
                case TL_inlineButtonTypeDisabled.constructor:
                    result = new TL_inlineButtonTypeDisabled();
                    break;
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in InlineButtonType", constructor));
            }
            if (result != null) {
                // readParams runs only once the id has chosen a subclass, so exactly that
                // subclass's fields are read.
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_inlineButtonTypeUrl extends InlineButtonType {
        public static final int constructor = 0x21752db0;

        public String url;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // A null url is written as an empty string, so it reads back as "" rather than null.
            stream.writeString(url != null ? url : "");
        }
    }

    public static class TL_inlineButtonTypeCopy extends InlineButtonType {
        public static final int constructor = 0xb7608589;

        public String copy_text;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            copy_text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(copy_text != null ? copy_text : "");
        }
    }

    public static class TL_inlineButtonTypeUserProfile extends InlineButtonType {
        public static final int constructor = 0xc462cc31;

        public long user_id;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The user id travels as a 64-bit integer, matching writeInt64 below.
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Carries no fields, so it is serialized as its constructor id alone.
     */
    public static class TL_inlineButtonTypeDisabled extends InlineButtonType {
        public static final int constructor = 0x5bb517ef;

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /** Background style of a button: at most one of the colour flags is meant to be set. */
    public static class RichButtonStyle extends TLObject {
        public static final int constructor = 0xbe14f033;

        public int flags;
        public boolean bg_primary;
        public boolean bg_danger;
        public boolean bg_success;
        public boolean link;

        public static RichButtonStyle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            // Unlike InlineButtonType there is a single valid id here; anything else throws or
            // yields null depending on exception.
            if (constructor != RichButtonStyle.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in RichButtonStyle", constructor));
                }
                return null;
            }
            RichButtonStyle result = new RichButtonStyle();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Bit 1 is primary, 2 danger, 4 success and 8 link; any other bits stay in flags
            // untouched.
            flags = stream.readInt32(exception);
            bg_primary = (flags & 1) != 0;
            bg_danger = (flags & 2) != 0;
            bg_success = (flags & 4) != 0;
            link = (flags & 8) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // Flags are rebuilt from the booleans while keeping unrelated bits, e.g. flags 0x10
            // with only bg_danger true is written as 0x12.
            flags = bg_primary ? (flags | 1) : (flags & ~1);
            flags = bg_danger ? (flags | 2) : (flags & ~2);
            flags = bg_success ? (flags | 4) : (flags & ~4);
            flags = link ? (flags | 8) : (flags & ~8);
            stream.writeInt32(flags);
        }
    }

    /** A button of a page's button row: label, action type and style. */
    public static class PageButton extends TLObject {
        public static final int constructor = 0x6f657c2c;

        public int flags;
        public TL_iv.RichText text;
        public InlineButtonType type;
        public RichButtonStyle style;

        public static PageButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            if (constructor != PageButton.constructor) {
                if (exception) {
                    throw new RuntimeException(String.format("can't parse magic %x in PageButton", constructor));
                }
                return null;
            }
            PageButton result = new PageButton();
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The order must mirror serializeToStream: flags, text, then type if bit 1, then style
            // if bit 2.
            flags = stream.readInt32(exception);
            text = TL_iv.readText(stream, exception);
            if ((flags & 1) != 0) {
                // The nested object's constructor id is read here, because TLdeserialize expects
                // it already consumed; with exception false an unknown id leaves type null.
                type = InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2) != 0) {
                style = RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // Bits come from which fields are non-null, not from the stored flags, e.g. type set,
            // style null and flags 0 gives flags 1.
            flags = type != null ? (flags | 1) : (flags & ~1);
            flags = style != null ? (flags | 2) : (flags & ~2);
            stream.writeInt32(flags);
            // Text has no flag bit and is always written, between flags and the optional parts.
            TL_iv.writeText(stream, text);
            if (type != null) {
                type.serializeToStream(stream);
            }
            if (style != null) {
                style.serializeToStream(stream);
            }
        }
    }

    /**
     * Holds only a plain-string label, unlike PageButton's rich text.
     */
    public static class KeyboardButtonProto extends TLObject {
        public String text;
    }

    public static class KeyboardInlineButton extends TLObject {
        public String text;
    }
}
