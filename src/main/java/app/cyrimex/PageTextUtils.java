package app.cyrimex;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import org.telegram.tgnet.tl.TL_iv;

/** Conversions between page rich text and plain text. */
public final class PageTextUtils {

    /** Text of a rich text without its styling; "" for null or empty text. */
    public static CharSequence getPlainText(TL_iv.RichText text) {
        if (text == null || text instanceof TL_iv.textEmpty) {
            return "";
        }
        if (text instanceof TL_iv.textPlain) {
            String plain = ((TL_iv.textPlain) text).text;
            return plain != null ? plain : "";
        }
        if (text instanceof TL_iv.textCustomEmoji) {
            String alt = ((TL_iv.textCustomEmoji) text).alt;
            return alt != null ? alt : "";
        }
        if (text instanceof TL_iv.textConcat) {
            StringBuilder builder = new StringBuilder();
            for (TL_iv.RichText part : ((TL_iv.textConcat) text).texts) {
                builder.append(getPlainText(part));
            }
            return builder;
        }
        return getPlainText(text.text);
    }

    /**
     * Text of a rich text for display: with {@code styled}, bold parts carry a bold span. The
     * parent view (may be null) is where the text is shown.
     */
    public static CharSequence getFormattedText(TL_iv.RichText text, View parentView, boolean styled) {
        if (!styled) {
            return getPlainText(text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendFormatted(builder, text);
        return builder;
    }

    private static void appendFormatted(SpannableStringBuilder builder, TL_iv.RichText text) {
        if (text instanceof TL_iv.textConcat) {
            for (TL_iv.RichText part : ((TL_iv.textConcat) text).texts) {
                appendFormatted(builder, part);
            }
            return;
        }
        if (text instanceof TL_iv.textBold) {
            int start = builder.length();
            appendFormatted(builder, text.text);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        if (text == null || text instanceof TL_iv.textEmpty || text instanceof TL_iv.textPlain
                || text instanceof TL_iv.textCustomEmoji) {
            builder.append(getPlainText(text));
            return;
        }
        appendFormatted(builder, text.text);
    }

    /** Plain text trimmed of surrounding white space. */
    public static String plainText(TL_iv.RichText text) {
        return getPlainText(text).toString().trim();
    }

    /** Rich text holding {@code text}; an empty string gives empty text. */
    public static TL_iv.RichText toRichText(CharSequence text) {
        if (text == null || text.length() == 0) {
            return new TL_iv.textEmpty();
        }
        return new TL_iv.textPlain(text.toString());
    }
}
