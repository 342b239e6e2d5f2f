package callbacks2;

import payments.Amount;

/** A price a gift can be bought for (in one currency). */
public class PriceOption {
    public final Amount price;

    public PriceOption(Amount price) {
        this.price = price;
    }
}
