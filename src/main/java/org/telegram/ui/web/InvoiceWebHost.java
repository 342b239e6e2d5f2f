package org.telegram.ui.web;

import app.callbacks.RequestOwner;

/** A web view paying an invoice; it takes the invoice requests' answers. */
public interface InvoiceWebHost extends RequestOwner {
}
