package org.telegram.ui.web;

import app.adapter.PageResultHolder;
import app.callbacks.RoutedResult;

import org.telegram.tgnet.TLObject;

/** A web page request's answer (kind 17; the error is not passed on): the holder takes it, then the page. */
public class WebResultRunnable extends RoutedResult {

    public WebResultRunnable(WebPageController page, TLObject response, PageResultHolder holder, String url, String query) {
        super(page, 17, response, null, holder, url, query);
    }

    /** An invoice slug's form (kind 20) for the web view that opened it. */
    public WebResultRunnable(InvoiceWebHost host, org.telegram.tgnet.TLRPC.TL_error error, String slug, org.telegram.tgnet.TLRPC.TL_inputInvoiceSlug invoice, TLObject response) {
        super(host, 20, response, error, slug, invoice);
    }

    /** An invoice request with a progress (kind 21): the progress closes, then the web view takes it. */
    public WebResultRunnable(InvoiceWebHost host, TLObject response, String[] result, org.telegram.tgnet.TLRPC.TL_error error, org.telegram.ui.ActionBar.AlertDialog progress) {
        super(host, 21, response, error, result, progress);
    }

    @Override
    public void run() {
        if (kind == 17) {
            ((PageResultHolder) extras[0]).result = response;
        } else if (kind == 21 && extras[1] != null) {
            ((org.telegram.ui.ActionBar.AlertDialog) extras[1]).dismiss();
        }
        super.run();
    }
}
