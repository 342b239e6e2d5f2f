// Stand-in for Play Billing's ProductDetailsResponseListener (obfuscated q1): the store's answer to a product query.
package org.telegram.messenger;

import java.util.List;

import billing.PurchaseResult;

public interface q1_2 {
    void h(PurchaseResult result, List details);
}
