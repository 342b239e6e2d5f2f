/*
 * Handles a currency choice on one of three gift sheets: index 0 selects Stars and any other index
 * selects TON. For kinds 0 and 1 the sheet's amount resets to zero in that currency and its input
 * field is cleared. Any other kind stores the currency on a GiftCurrencySheet and refreshes it.
 */
package app.callbacks2;

import payments.Amount;
import payments.Currency;

import org.telegram.messenger.px;

public final class CurrencyToggleCallback implements px {
   /**
    * Picks which sheet class target is cast to in a(int), so a target of another class throws
    * ClassCastException.
    */
   public final int kind;
   public final Object target;

   public CurrencyToggleCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void a(int i) {
      switch (this.kind) {
         case 0:
            GiftPriceSheet sheet = (GiftPriceSheet) this.target;
            sheet.updateAmount(Amount.of(0L, i == 0 ? Currency.STARS : Currency.TON), true, false, true);
            sheet.amountInput.setText("");
            break;
         case 1:
            GiftSaleSheet sheet0 = (GiftSaleSheet) this.target;
            sheet0.updateAmount(Amount.of(0L, i == 0 ? Currency.STARS : Currency.TON), true, false, true);
            sheet0.amountInput.setText("");
            break;
         default:
            GiftCurrencySheet sheet1 = (GiftCurrencySheet) this.target;
            sheet1.currency = i == 0 ? Currency.STARS : Currency.TON;
            sheet1.refresh(true);
      }
   }
}
