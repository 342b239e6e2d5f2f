package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's payments classes that the app uses. */
public class TL_payments {

    /** A bot's affiliate (referral) program: its commission in permille and how long it pays, in months (0: forever). */
    public static class starRefProgram extends TLObject {
        public long bot_id;
        public int commission_permille;
        public int duration_months;
    }
}
