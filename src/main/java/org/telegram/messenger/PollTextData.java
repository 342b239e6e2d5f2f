/*
 * Serializable container for a poll's texts: the question, the answer options and the explanation,
 * each present only when its flag bit is set. fromPoll copies these from a poll media object.
 * serializeToStream writes a fixed leading int, then a flags word, then the parts that are
 * present. readParams reads back from the flags word onward.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class PollTextData extends TLObject {
    public TLRPC.TL_textWithEntities question;
    public ArrayList answers;
    public TLRPC.TL_textWithEntities explanation;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * answers starts as an empty list, so it stays non-null when readParams finds bit 2 unset.
     */
    public PollTextData() {
        this.answers = new ArrayList<TLRPC.PollAnswer>();
    }

    @Override
    public final void readParams(InputSerializedData inputSerializedData, boolean z) {
        // Bit 1 marks a question, bit 2 the answers and bit 4 an explanation; fields whose bits
        // are clear keep their current values.
        int readInt32 = inputSerializedData.readInt32(z);
        if ((readInt32 & 1) != 0) {
            question = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(z), z);
        }
        if ((readInt32 & 2) != 0) {
            answers = Vector.deserialize(inputSerializedData, new DeviceInfoProvider(16), z);
        }
        if ((readInt32 & 4) != 0) {
            explanation = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(z), z);
        }
    }

    @Override
    public final void serializeToStream(OutputSerializedData outputSerializedData) {
        outputSerializedData.writeInt32(613759672);
        // An empty answers list sets no bit and writes nothing, so it reads back as the default
        // empty list. Example: a question and an explanation with no answers give flags 1 | 4 = 5.
        int flags = question != null ? 1 : 0;
        ArrayList<TLRPC.PollAnswer> arrayList = answers;
        if (arrayList != null && !arrayList.isEmpty()) {
            flags |= 2;
        }
        if (explanation != null) {
            flags |= 4;
        }
        outputSerializedData.writeInt32(flags);
        if ((flags & 1) != 0) {
            question.serializeToStream(outputSerializedData);
        }
        if ((flags & 2) != 0) {
            Vector.serialize(outputSerializedData, answers);
        }
        if ((flags & 4) != 0) {
            explanation.serializeToStream(outputSerializedData);
        }
    }

    /**
     * Builds new answer objects that carry each option's text and option. It sets an explanation
     * only when results exist and have a non-empty solution, and copies the solution's entities
     * with it.
     */
    public static PollTextData fromPoll(TLRPC.TL_messageMediaPoll mediaPoll) {
        TLRPC.Poll poll = mediaPoll.poll;
        PollTextData pollTextData = new PollTextData();
        pollTextData.question = poll.question;
        for (int i = 0; i < poll.answers.size(); i++) {
            TLRPC.PollAnswer pollAnswer = poll.answers.get(i);
            TLRPC.PollAnswer newAnswer = new TLRPC.TL_pollAnswer();
            newAnswer.text = pollAnswer.text;
            newAnswer.option = pollAnswer.option;
            pollTextData.answers.add(newAnswer);
        }
        TLRPC.PollResults pollResults = mediaPoll.results;
        if (pollResults != null && !TextUtils.isEmpty(pollResults.solution)) {
            TLRPC.TL_textWithEntities solution = new TLRPC.TL_textWithEntities();
            pollTextData.explanation = solution;
            TLRPC.PollResults results = mediaPoll.results;
            solution.text = results.solution;
            solution.entities = results.solution_entities;
        }
        return pollTextData;
    }
}
