package payments;

/** What a gift price is paid in. */
public enum Currency {
    STARS,
    TON
}
