// Stand-in for Play Billing's BillingResult (renamed): the response code of a store call and its debug message.
package billing;

public class PurchaseResult {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public final int responseCode;
    public final String debugMessage;

    public PurchaseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
