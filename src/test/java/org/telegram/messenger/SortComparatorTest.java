/*
 * Sorts lists of messages, updates, peers, reaction tags, strings and sized items with
 * SortComparator, whose integer argument picks the order, and checks the resulting sequence. The
 * helpers build bare objects with only the fields that each test sets. sorted copies its input, so
 * the List.of inputs are never modified.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

/** The sort orders. */
@RunWith(RobolectricTestRunner.class)
public class SortComparatorTest {

    /**
     * Copies into an ArrayList because List.of lists are immutable and would throw on sort.
     */
    private static <T> List<T> sorted(int kind, List<T> items) {
        ArrayList<T> list = new ArrayList<>(items);
        list.sort(new SortComparator(kind));
        return list;
    }

    private static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        return items.stream().map(f).toList();
    }

    /**
     * Sets only id and date on a new message and wraps it in a MessageObject for account 0.
     */
    private static MessageObject msg(int id, int date) {
        TLRPC.Message m = new TLRPC.Message();
        m.id = id;
        m.date = date;
        return new MessageObject(0, m, false, false);
    }

    /**
     * The same message without its MessageObject wrapper, for orders that compare raw messages.
     */
    private static TLRPC.Message raw(int id, int date) {
        return msg(id, date).messageOwner;
    }

    private static TLRPC.Update update(int pts, long channelId) {
        TLRPC.Update u = new TLRPC.Update();
        u.pts = pts;
        u.channel_id = channelId;
        return u;
    }

    @Test
    public void messageOrders() {
        // 1: local (negative) ids newest first, server ids ascending
        assertEquals(List.of(-3, -5), map(sorted(1, List.of(msg(-5, 0), msg(-3, 0))), MessageObject::getId));
        assertEquals(List.of(2, 7), map(sorted(1, List.of(msg(7, 0), msg(2, 0))), MessageObject::getId));
        // 14: newer date first, a date tie by higher id
        assertEquals(List.of(3, 9, 4), map(sorted(14, List.of(msg(4, 10), msg(3, 20), msg(9, 10))), MessageObject::getId));
        // 24: server ids descending; a local id wins a date tie
        assertEquals(List.of(8, 5), map(sorted(24, List.of(raw(5, 1), raw(8, 1))), m -> m.id));
        assertEquals(List.of(-2, 6), map(sorted(24, List.of(raw(6, 50), raw(-2, 50))), m -> m.id));
        // Here the dates differ (40 against 50), so the newer message 6 leads even over a local
        // id; the date is compared before the id.
        assertEquals(List.of(6, -2), map(sorted(24, List.of(raw(-2, 40), raw(6, 50))), m -> m.id));
    }

    @Test
    public void updateOrders() {
        TL_update.TL_updateNewEncryptedMessage secret = new TL_update.TL_updateNewEncryptedMessage();
        secret.qts = 4;
        TLRPC.Update common = update(10, 0);
        TLRPC.Update channelB = update(1, 20);
        TLRPC.Update channelA2 = update(9, 10);
        TLRPC.Update channelA1 = update(3, 10);
        // Order 16 puts the common update (channel 0) first, then the encrypted one, then channel
        // updates grouped by channel id ascending (10 before 20) and by pts within a channel (3
        // before 9). The common update's pts of 10 does not move it behind them.
        assertEquals(List.of(common, secret, channelA1, channelA2, channelB),
                sorted(16, List.of(channelB, channelA2, secret, channelA1, common)));

        TLRPC.TL_updatesCombined combined = new TLRPC.TL_updatesCombined();
        combined.seq_start = 5;
        combined.seq = 9;
        TLRPC.Updates single = new TLRPC.Updates();
        single.seq = 7;
        // The combined update, which spans seq 5 to 9, sorts before the single update at seq 7.
        assertEquals(List.of(combined, single), sorted(20, List.of(single, combined)));
    }

    @Test
    public void scoredAndSizedOrders() {
        TLRPC.TL_topPeer low = new TLRPC.TL_topPeer();
        low.rating = 0.5;
        TLRPC.TL_topPeer high = new TLRPC.TL_topPeer();
        high.rating = 2;
        // Order 3: higher rating first, so 2 comes before 0.5.
        assertEquals(List.of(high, low), sorted(3, List.of(low, high)));

        // 17: more uses first; a tie by the hash read as unsigned, so -1 before 1
        TLRPC.TL_savedReactionTag a = tag(3, 1);
        TLRPC.TL_savedReactionTag b = tag(3, -1);
        TLRPC.TL_savedReactionTag c = tag(5, 7);
        // c leads with 5 uses. a and b tie at 3, and b's document id -1, read unsigned, is the
        // largest 64-bit value, so the tie puts the larger unsigned value first.
        assertEquals(List.of(c, b, a), sorted(17, List.of(a, b, c)));

        // Order 10: longer strings first, with 4, 3, then 1 characters.
        assertEquals(List.of("abcd", "abc", "a"), sorted(10, Arrays.asList("a", "abcd", "abc")));
        SizedItem small = () -> 1;
        SizedItem big = () -> 9;
        // Order 29: larger size first, so 9 comes before 1; each lambda is a SizedItem whose
        // single method returns that size.
        assertEquals(List.of(big, small), sorted(29, List.of(small, big)));
    }

    /**
     * Builds a tag with a use count and a custom-emoji reaction that carries the document id order
     * 17 uses to break ties.
     */
    private static TLRPC.TL_savedReactionTag tag(int count, long documentId) {
        TLRPC.TL_savedReactionTag tag = new TLRPC.TL_savedReactionTag();
        tag.count = count;
        TLRPC.TL_reactionCustomEmoji reaction = new TLRPC.TL_reactionCustomEmoji();
        reaction.document_id = documentId;
        tag.reaction = reaction;
        return tag;
    }
}
