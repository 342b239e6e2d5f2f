package app.pages;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

import app.boosts.ReassignBoostSheet;
import app.callbacks2.OfferExpirationSheet;
import app.chat.ChatActionHandler;

/**
 * A result for target, by kind: 1 hands it to a ChatActionHandler, 8 (an error of moving boosts)
 * stops the reassign sheet's button progress, 20 takes the picked index as the offer's period.
 * Other kinds keep the result.
 */
public class ResultCallback implements Utilities.Callback<Object> {
    public final Object target;
    public final int kind;
    public Object result;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run(Object value) {
        result = value;
        switch (kind) {
            case 1:
                ((ChatActionHandler) target).onResult(value);
                break;
            case 8:
                ((ReassignBoostSheet) target).actionButton.setLoading(false);
                break;
            case 20:
                OfferExpirationSheet sheet = (OfferExpirationSheet) target;
                sheet.selectedPeriod = OfferExpirationSheet.expirationPeriods[(Integer) value];
                break;
        }
    }

    public void onGiftCodeChecked(TLRPC.TL_payments_checkedGiftCode checked) {
        run(checked);
    }

    public void onChatSelected(TLRPC.Chat chat) {
        run(chat);
    }
}
