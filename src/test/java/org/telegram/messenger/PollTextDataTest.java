/*
 * Tests PollTextData, which collects a poll's question, answers and solution text and writes them
 * to a TL stream. A flags int in that stream marks which parts are present. fromPoll takes the
 * question and the solution entities by reference and builds the explanation from the results'
 * solution text, leaving it null when that text is empty. roundTrip serializes the object, checks
 * the leading constructor int and reads the params into a new object, so the assertions on the
 * result cover both writing and reading.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

/** The poll text TL object: taken from a poll, written and read back by its flags. */
public class PollTextDataTest {

    private static TLRPC.TL_textWithEntities text(String s) {
        TLRPC.TL_textWithEntities t = new TLRPC.TL_textWithEntities();
        t.text = s;
        return t;
    }

    private static PollTextData roundTrip(PollTextData data) {
        SerializedData out = new SerializedData();
        data.serializeToStream(out);
        SerializedData in = new SerializedData(out.toByteArray());
        // The leading int is consumed here, so readParams starts at the flags word.
        assertEquals(0x24953AB8, in.readInt32(true));
        PollTextData read = new PollTextData();
        read.readParams(in, true);
        return read;
    }

    @Test
    public void aPollsTextsAreCopiedAndSurviveTheWire() {
        TLRPC.TL_messageMediaPoll media = new TLRPC.TL_messageMediaPoll();
        media.poll = new TLRPC.Poll();
        media.poll.question = text("Lunch?");
        TLRPC.TL_messageEntityBold bold = new TLRPC.TL_messageEntityBold();
        bold.offset = 0;
        bold.length = 5;
        media.poll.question.entities.add(bold);
        for (String s : new String[]{"Pizza", "Soup"}) {
            TLRPC.TL_pollAnswer answer = new TLRPC.TL_pollAnswer();
            answer.text = text(s);
            // The option byte is the answer text's length, so Soup gets 4, which is what the
            // read-back check below expects.
            answer.option = new byte[]{(byte) s.length()};
            media.poll.answers.add(answer);
        }
        media.results = new TLRPC.PollResults();
        media.results.solution = "Soup is warm";

        PollTextData data = PollTextData.fromPoll(media);
        // The question is shared with the poll, not copied.
        assertSame(media.poll.question, data.question);
        assertEquals("Soup is warm", data.explanation.text);
        // The explanation takes its text from the solution string and reuses the results' entity
        // list.
        assertSame(media.results.solution_entities, data.explanation.entities);

        PollTextData read = roundTrip(data);
        assertEquals("Lunch?", read.question.text);
        assertTrue(read.question.entities.get(0) instanceof TLRPC.TL_messageEntityBold);
        assertEquals(5, read.question.entities.get(0).length);
        assertEquals(2, read.answers.size());
        // Answers come back as a generic list and are cast to PollAnswer for the field checks.
        TLRPC.PollAnswer soup = (TLRPC.PollAnswer) read.answers.get(1);
        assertEquals("Soup", soup.text.text);
        assertArrayEquals(new byte[]{4}, soup.option);
        assertEquals("Soup is warm", read.explanation.text);
    }

    @Test
    public void absentPartsAreLeftOutByTheirFlags() {
        TLRPC.TL_messageMediaPoll media = new TLRPC.TL_messageMediaPoll();
        media.poll = new TLRPC.Poll();
        media.poll.question = text("Empty?");
        media.results = new TLRPC.PollResults();
        media.results.solution = "";
        PollTextData data = PollTextData.fromPoll(media);
        // An empty solution gives no explanation at all, rather than an explanation with empty
        // text.
        assertNull(data.explanation);

        SerializedData out = new SerializedData();
        data.serializeToStream(out);
        SerializedData in = new SerializedData(out.toByteArray());
        // The constructor int is skipped; the next int is the flags word, which is 1 when only the
        // question is present and the answer list is empty.
        in.readInt32(true);
        assertEquals(1, in.readInt32(true));

        // Clearing the question and adding an explanation flips both flags; the question then
        // reads back as null, while the answers read back as an empty list rather than null.
        data.question = null;
        data.explanation = text("Why");
        PollTextData read = roundTrip(data);
        assertNull(read.question);
        assertTrue(read.answers.isEmpty());
        assertEquals("Why", read.explanation.text);
    }
}
