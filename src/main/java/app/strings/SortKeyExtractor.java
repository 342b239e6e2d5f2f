/*
 * Turns an element into an int key for Comparator.comparingInt, with the kind fixed at
 * construction choosing both the element's expected type and the field read. Every sort built this
 * way is ascending, so negated values put larger originals first. An element of the wrong type for
 * the kind fails with ClassCastException.
 */
package app.strings;

import java.util.Map;
import java.util.function.ToIntFunction;

import app.model.RankedItem;
import app.text.TextSpan;
import app.util.Strings;

import org.telegram.messenger.aa_2;
import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.RangeItem;

/**
 * Derives an int sort key from an element; {@code kind} selects the element type and the key.
 */
public final class SortKeyExtractor implements ToIntFunction {

    public final int kind;

    public SortKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object element) {
        switch (kind) {
            case 0:
                // Kind 0 matches the keys HashedStringMap stores, so entries sorted with it come
                // out in the order the SparseArray keeps.
                return ((String) ((Map.Entry) element).getKey()).hashCode();
            case 1:
                // Sold-out gifts get 1 and the rest 0, so in ascending order available gifts come
                // first and sold-out ones last.
                return ((TL_stars.StarGift) element).sold_out ? 1 : 0;
            case 2:
                // Birthday gifts get -1, so they sort ahead of every other gift, which all tie at
                // 0.
                return ((TL_stars.StarGift) element).birthday ? -1 : 0;
            case 3:
                return ((TL_stars.StarGift) element).sold_out ? 1 : 0;
            case 4:
                return ((TL_stars.StarGift) element).sold_out ? 1 : 0;
            case 5:
                return ((TL_stars.StarGift) element).birthday ? -1 : 0;
            case 6:
                return ((TL_stars.StarGift) element).sold_out ? 1 : 0;
            case 7:
                return ((RankedItem) element).rank;
            case 8:
                // Negating the date puts the latest views first, for example dates 200 and 100
                // give keys -200 and -100.
                return -((TL_stories.StoryView) element).date;
            case 9:
                return ((TL_stories.StoryItem) element).date;
            case 10:
                // The key is the negated date of the story that Strings.itemAt returns from this
                // peer's list, so peers with later dates sort first.
                return -((TL_stories.StoryItem) Strings.itemAt(
                        1, ((TL_stories.PeerStories) element).stories
                )).date;
            case 11:
                return ((aa_2) element).e.bid_date;
            case 12:
                // A string that is not a decimal int throws NumberFormatException and aborts the
                // whole sort.
                return Integer.parseInt((String) element);
            case 13:
                return ((ip) element).f1();
            case 14:
                // Negated so that topics with a higher top_message come first.
                return -((TLRPC.TL_forumTopic) element).top_message;
            case 15:
                return ((TLRPC.Message) element).id;
            case 16:
                return ((TLRPC.Message) element).id;
            case 17:
                return ((RangeItem) element).start;
            case 18:
                return ((RangeItem) element).end;
            case 19:
                TextSpan value = ((TextSpan) element);
                // The span length, for example start 3 and end 10 give 7, so shorter spans sort
                // first.
                return value.end - value.start;
            case 20:
                TLRPC.MessagePeerReaction reaction = (TLRPC.MessagePeerReaction) element;
                // A positive date with no reaction gives -date, newest first, and cannot overflow
                // because date is positive. Every other reaction gets Integer.MIN_VALUE, which is
                // below any -date, so all of them sort ahead of the dated ones.
                return reaction.date > 0 && reaction.reaction == null ? -reaction.date : Integer.MIN_VALUE;
            case 21:
                TLRPC.MessagePeerReaction reaction2 = (TLRPC.MessagePeerReaction) element;
                return reaction2.date > 0 && reaction2.reaction == null ? -reaction2.date : Integer.MIN_VALUE;
            default:
                // Any other kind expects an Object[] whose second element unboxes to int, and
                // anything else there throws.
                return (int) ((Object[]) element)[1];
        }
    }
}
