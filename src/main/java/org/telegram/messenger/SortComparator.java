/*
 * Comparator whose kind, fixed at construction, selects one of thirty orderings: cases 0 through
 * 28, plus a default for every other value. Each case casts both arguments to its own element
 * type. A comparator must therefore be used only on elements of that type, or compare throws
 * ClassCastException. Several kinds share one ordering on the same type, such as 3, 5 and 6 for
 * top peers. The two-argument constructor takes a controller but keeps only the ordinal.
 */
package org.telegram.messenger;

import java.util.Comparator;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int ordinal) {
        this.kind = ordinal;
    }

    public SortComparator(MessagesController controller, int ordinal) {
        this.kind = ordinal;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // Kind 0: ascending by range start.
                LongRange r1 = (LongRange) left;
                LongRange r2 = (LongRange) right;
                if (r1.start > r2.start) {
                    return 1;
                }
                return r1.start < r2.start ? -1 : 0;
            case 1:
                // Kind 1: left is read into m2 and right into m1. When both ids are negative, the
                // order is descending, so -1 precedes -5. Otherwise it is ascending, so 3 precedes
                // 7. Pairs in one non-zero group reach the same order through the negated
                // comparison.
                MessageObject m2 = (MessageObject) left;
                MessageObject m1 = (MessageObject) right;
                int i1 = m2.getId();
                int i2 = m1.getId();
                long group1 = m2.messageOwner.grouped_id;
                long group2 = m1.messageOwner.grouped_id;
                if (i1 < 0 && i2 < 0) {
                    if (group1 == 0 || group1 != group2) {
                        return Integer.compare(i2, i1);
                    }
                    return -Integer.compare(i1, i2);
                } else if (group1 == 0 || group1 != group2) {
                    return Integer.compare(i1, i2);
                } else {
                    return -Integer.compare(i2, i1);
                }
            case 2:
                // Kind 2: larger sortKey first.
                DialogItem c = (DialogItem) left;
                DialogItem c3 = (DialogItem) right;
                if (c.sortKey < c3.sortKey) {
                    return 1;
                }
                return c.sortKey > c3.sortKey ? -1 : 0;
            case 3:
                // Kind 3, like 5 and 6: higher rating first, so a peer rated 9 precedes one rated
                // 4.
                TLRPC.TL_topPeer object1 = (TLRPC.TL_topPeer) left;
                TLRPC.TL_topPeer object2 = (TLRPC.TL_topPeer) right;
                if (object1.rating > object2.rating) {
                    return -1;
                }
                return object1.rating < object2.rating ? 1 : 0;
            case 4:
                // Kind 4, like 7, 8 and 9: entities in ascending offset.
                TLRPC.MessageEntity entity1 = (TLRPC.MessageEntity) left;
                TLRPC.MessageEntity entity2 = (TLRPC.MessageEntity) right;
                if (entity1.offset > entity2.offset) {
                    return 1;
                }
                return entity1.offset < entity2.offset ? -1 : 0;
            case 5:
                TLRPC.TL_topPeer tL_topPeer = (TLRPC.TL_topPeer) left;
                TLRPC.TL_topPeer tL_topPeer2 = (TLRPC.TL_topPeer) right;
                if (tL_topPeer.rating > tL_topPeer2.rating) {
                    return -1;
                }
                if (tL_topPeer.rating < tL_topPeer2.rating) {
                    return 1;
                }
                return 0;
            case 6:
                TLRPC.TL_topPeer tL_topPeer3 = (TLRPC.TL_topPeer) left;
                TLRPC.TL_topPeer tL_topPeer4 = (TLRPC.TL_topPeer) right;
                if (tL_topPeer3.rating > tL_topPeer4.rating) {
                    return -1;
                }
                if (tL_topPeer3.rating < tL_topPeer4.rating) {
                    return 1;
                }
                return 0;
            case 7:
                TLRPC.MessageEntity a = (TLRPC.MessageEntity) left;
                TLRPC.MessageEntity b = (TLRPC.MessageEntity) right;
                if (a.offset > b.offset) {
                    return 1;
                }
                if (a.offset < b.offset) {
                    return -1;
                }
                return 0;
            case 8:
                TLRPC.MessageEntity messageEntity = (TLRPC.MessageEntity) left;
                TLRPC.MessageEntity messageEntity2 = (TLRPC.MessageEntity) right;
                return Integer.compare(messageEntity.offset, messageEntity2.offset);
            case 9:
                TLRPC.MessageEntity a3 = (TLRPC.MessageEntity) left;
                TLRPC.MessageEntity b2 = (TLRPC.MessageEntity) right;
                if (a3.offset > b2.offset) {
                    return 1;
                }
                if (a3.offset < b2.offset) {
                    return -1;
                }
                return 0;
            case 10:
                // Kind 10: longer strings first. For "abc" against "a" it returns 1 - 3 = -2,
                // placing "abc" ahead.
                String lhsStr = (String) left;
                String rhsStr = (String) right;
                return rhsStr.length() - lhsStr.length();
            case 11:
                // Kind 11: ascending by index, using subtraction.
                IndexedItem presence = (IndexedItem) left;
                IndexedItem presence2 = (IndexedItem) right;
                return presence.index - presence2.index;
            case 12:
                // Kind 12, like 21 and 22: by pts through AndroidUtilities.compare.
                TLRPC.Updates tL_updates = (TLRPC.Updates) left;
                TLRPC.Updates tL_updates2 = (TLRPC.Updates) right;
                return AndroidUtilities.compare(tL_updates.pts, tL_updates2.pts);
            case 13:
                // Kind 13, like 15: descending id, so id 9 precedes id 5.
                MessageObject o1 = (MessageObject) left;
                MessageObject o2 = (MessageObject) right;
                return o2.getId() - o1.getId();
            case 14:
                // Kind 14: newer date first. Only when the dates tie and both ids are non-negative
                // does the higher id go first. Ids 5 and 9 on the same date give 9 - 5 = 4, so 9
                // comes ahead. If either id is negative, a date tie returns 0.
                MessageObject m3 = (MessageObject) left;
                MessageObject m22 = (MessageObject) right;
                if (m3.messageOwner.date == m22.messageOwner.date && m3.getId() >= 0 && m22.getId() >= 0) {
                    return m22.getId() - m3.getId();
                }
                return m22.messageOwner.date - m3.messageOwner.date;
            case 15:
                MessageObject lhs = (MessageObject) left;
                MessageObject rhs = (MessageObject) right;
                return rhs.getId() - lhs.getId();
            case 16:
                // Kind 16: updates are grouped by getUpdateType first, then ordered within each
                // type.
                TLRPC.Update u1 = (TLRPC.Update) left;
                TLRPC.Update u2 = (TLRPC.Update) right;
                int offset1 = MessagesController.getUpdateType(u1);
                int offset2 = MessagesController.getUpdateType(u2);
                if (offset1 != offset2) {
                    return AndroidUtilities.compare(offset1, offset2);
                }
                // Type 0 orders by pts.
                if (offset1 == 0) {
                    return AndroidUtilities.compare(MessagesController.getUpdatePts(u1), MessagesController.getUpdatePts(u2));
                }
                // Type 1 orders by qts; an update that is not a new encrypted message counts as
                // qts 0.
                if (offset1 == 1) {
                    return AndroidUtilities.compare(u1 instanceof TL_update.TL_updateNewEncryptedMessage ? ((TL_update.TL_updateNewEncryptedMessage) u1).qts : 0, u2 instanceof TL_update.TL_updateNewEncryptedMessage ? ((TL_update.TL_updateNewEncryptedMessage) u2).qts : 0);
                } else if (offset1 != 2) {
                    return 0;
                } else {
                    // Type 2 orders by channel id ascending, then by pts within one channel.
                    long channelId = MessagesController.getUpdateChannelId(u1);
                    long channelId2 = MessagesController.getUpdateChannelId(u2);
                    if (channelId == channelId2) {
                        return AndroidUtilities.compare(MessagesController.getUpdatePts(u1), MessagesController.getUpdatePts(u2));
                    }
                    return channelId > channelId2 ? 1 : -1;
                }
            case 17:
                // Kind 17, same as 18: higher count first. On a tie, XOR with Long.MIN_VALUE flips
                // the sign bit, so Long.compare ranks the reaction hashes as unsigned values,
                // larger first. Hash -1, the largest unsigned value, therefore precedes hash 1.
                TLRPC.TL_savedReactionTag h1 = (TLRPC.TL_savedReactionTag) left;
                TLRPC.TL_savedReactionTag h2 = (TLRPC.TL_savedReactionTag) right;
                return h1.count == h2.count ? Long.compare(MessagesController.getReactionHash(h2.reaction) ^ Long.MIN_VALUE, MessagesController.getReactionHash(h1.reaction) ^ Long.MIN_VALUE) : h2.count - h1.count;
            case 18:
                TLRPC.TL_savedReactionTag h12 = (TLRPC.TL_savedReactionTag) left;
                TLRPC.TL_savedReactionTag h22 = (TLRPC.TL_savedReactionTag) right;
                return h12.count == h22.count ? Long.compare(MessagesController.getReactionHash(h22.reaction) ^ Long.MIN_VALUE, MessagesController.getReactionHash(h12.reaction) ^ Long.MIN_VALUE) : h22.count - h12.count;
            case 19:
                // Kind 19, like 23 and 25: ascending by order.
                CloudSyncState r1ssState = (CloudSyncState) left;
                CloudSyncState r22ssState = (CloudSyncState) right;
                if (r1ssState.order > r22ssState.order) {
                    return 1;
                }
                return r1ssState.order < r22ssState.order ? -1 : 0;
            case 20:
                TLRPC.Updates tL_updates3 = (TLRPC.Updates) left;
                TLRPC.Updates tL_updates4 = (TLRPC.Updates) right;
                // Kind 20: a combined update is placed by seq_start, and any other update by seq.
                return AndroidUtilities.compare(tL_updates3 instanceof TLRPC.TL_updatesCombined ? tL_updates3.seq_start : tL_updates3.seq, tL_updates4 instanceof TLRPC.TL_updatesCombined ? tL_updates4.seq_start : tL_updates4.seq);
            case 21:
                TLRPC.Updates tL_updates5 = (TLRPC.Updates) left;
                TLRPC.Updates tL_updates6 = (TLRPC.Updates) right;
                return AndroidUtilities.compare(tL_updates5.pts, tL_updates6.pts);
            case 22:
                TLRPC.Updates tL_updates7 = (TLRPC.Updates) left;
                TLRPC.Updates tL_updates8 = (TLRPC.Updates) right;
                return AndroidUtilities.compare(tL_updates7.pts, tL_updates8.pts);
            case 23:
                CloudSyncState state = (CloudSyncState) left;
                CloudSyncState state2 = (CloudSyncState) right;
                if (state.order > state2.order) {
                    return 1;
                }
                return state.order < state2.order ? -1 : 0;
            case 24:
                // Kind 24: when neither id is local, two positive ids sort descending and two
                // negative ids sort ascending, so -9 precedes -2. A pair with mixed signs falls
                // back to newer date first.
                TLRPC.Message o12 = (TLRPC.Message) left;
                TLRPC.Message o22 = (TLRPC.Message) right;
                if (!MessageObject.isLocalId(o12.id) && !MessageObject.isLocalId(o22.id)) {
                    if (o12.id > 0 && o22.id > 0) {
                        if (o12.id > o22.id) {
                            return -1;
                        }
                        return o12.id < o22.id ? 1 : 0;
                    }
                    if (o12.id < 0 && o22.id < 0) {
                        if (o12.id < o22.id) {
                            return -1;
                        }
                        return o12.id > o22.id ? 1 : 0;
                    }
                    if (o12.date > o22.date) {
                        return -1;
                    }
                    return o12.date < o22.date ? 1 : 0;
                }
                // When a local id is involved, newer date comes first. On a date tie the local
                // message leads, and after that ids go ascending.
                if (o12.date > o22.date) {
                    return -1;
                }
                if (o12.date < o22.date) {
                    return 1;
                }
                if (MessageObject.isLocalId(o12.id) && !MessageObject.isLocalId(o22.id)) {
                    return -1;
                }
                if (!MessageObject.isLocalId(o12.id) && MessageObject.isLocalId(o22.id)) {
                    return 1;
                }
                if (o12.id > o22.id) {
                    return 1;
                }
                return o12.id < o22.id ? -1 : 0;
            case 25:
                CloudSyncState state3 = (CloudSyncState) left;
                CloudSyncState state4 = (CloudSyncState) right;
                if (state3.order > state4.order) {
                    return 1;
                }
                return state3.order < state4.order ? -1 : 0;
            case 26:
                // Kind 26: higher score first.
                inline.ScoredItem r2SItem1 = (inline.ScoredItem) left;
                inline.ScoredItem r2SItem2 = (inline.ScoredItem) right;
                if (r2SItem1.score < r2SItem2.score) {
                    return 1;
                }
                return r2SItem1.score > r2SItem2.score ? -1 : 0;
            case 27:
                // Kind 27: ascending by time.
                TimedValue link1 = (TimedValue) left;
                TimedValue link2 = (TimedValue) right;
                return Long.compare(link1.time, link2.time);
            case 28:
                // Kind 28: ascending by order, using subtraction.
                OrderedItem o13 = (OrderedItem) left;
                OrderedItem o23 = (OrderedItem) right;
                return o13.order - o23.order;
            default:
                // Any other kind, including negative ones: larger getSize first.
                SizedItem em1 = (SizedItem) left;
                SizedItem em2 = (SizedItem) right;
                return em2.getSize() - em1.getSize();
        }
    }
}
