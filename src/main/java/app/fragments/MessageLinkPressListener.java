package app.fragments;

import android.text.style.ClickableSpan;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.LinksTextView;

/** A link tapped in a sponsored preview's text: the click is counted for the chat, then the link opens. */
public final class MessageLinkPressListener implements LinksTextView.OnLinkPressListener {
    public final MessagePreviewView view;
    public final ChatActivityView chat;
    public final MessageObject message;

    public MessageLinkPressListener(MessagePreviewView view, ChatActivityView chat, MessageObject message) {
        this.view = view;
        this.chat = chat;
        this.message = message;
    }

    @Override
    public void run(ClickableSpan link) {
        if (chat != null) {
            chat.logSponsoredClick(message, false, false);
        }
        link.onClick(view.textView);
    }
}
