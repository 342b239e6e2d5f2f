package org.telegram.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import billing.PurchaseResult;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A settings screen with a help row and a store product: w is the screen's container, a the help button; the
 * help asked for and the store's answer about the product are kept.
 */
public class yd0 extends BaseFragment {
    public final ViewGroup w;
    public final View a;
    /** The last help asked for: topic, section and link (null: none yet). */
    public String[] helpRequest;
    /** The store's answer about productId (null: none yet) and the texts to show with it. */
    public PurchaseResult productResult;
    public List<?> productDetails;
    public String productId;
    public String productTitle;
    public String productMessage;

    public yd0(ViewGroup w, View a) {
        this.w = w;
        this.a = a;
    }

    public void onHelp(String topic, String section, String link) {
        helpRequest = new String[] {topic, section, link};
    }

    public void onProductDetails(String productId, PurchaseResult result, List<?> details, String title, String message) {
        this.productId = productId;
        productResult = result;
        productDetails = details;
        productTitle = title;
        productMessage = message;
    }
}
