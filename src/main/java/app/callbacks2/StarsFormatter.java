package app.callbacks2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.telegram.tgnet.tl.TL_stars;

/** Balance texts. */
public final class StarsFormatter {
    private StarsFormatter() {
    }

    /**
     * A balance held in nano units (10^-9) as text: the whole part with its thousands split by
     * separator, then up to two decimals (cut, not rounded; none when zero) drawn at fractionScale
     * of the text size. For example 1234567890000 gives "1 234.56".
     */
    public static CharSequence formatBalance(TL_stars.StarsAmount amount, float fractionScale, char separator) {
        long whole = amount.amount / 1_000_000_000L;
        long cents = Math.abs(amount.amount % 1_000_000_000L) / 10_000_000L;
        StringBuilder digits = new StringBuilder(Long.toString(Math.abs(whole)));
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            digits.insert(i, separator);
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (amount.amount < 0) {
            text.append('-');
        }
        text.append(digits);
        if (cents > 0) {
            int start = text.length();
            text.append(cents % 10 == 0 ? "." + (cents / 10) : String.format(java.util.Locale.US, ".%02d", cents));
            text.setSpan(new RelativeSizeSpan(fractionScale), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
