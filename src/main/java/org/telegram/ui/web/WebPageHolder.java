package org.telegram.ui.web;

import app.business.ConnectedBotEditor;
import app.callbacks.RoutedResult;

import org.telegram.tgnet.tl.TL_account;

/** The connected bot was updated (kind 22; the answer is not passed): the editor takes the bot and its recipients. */
public class WebPageHolder extends RoutedResult {

    public WebPageHolder(ConnectedBotEditor editor, TL_account.TL_connectedBot bot, TL_account.TL_businessBotRecipients recipients, int kind) {
        super(editor, kind, null, null, bot, recipients);
    }
}
