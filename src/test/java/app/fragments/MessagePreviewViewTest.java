/*
 * Builds MessagePreviewView in a plain activity with native graphics and binds it either to a
 * sponsored MessageObject or to a PreviewAd item. A short title shares a line with the "Ad" label,
 * joined by a thin space, and a long one moves whole to the subtitle. Without a picture the close
 * button takes the thumbnail's place. A tap on a bar bound to a chat records the message as
 * clicked there and opens its URL. A picture shows the thumbnail, and reset drops the old tap
 * handler.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.PreviewAd;
import org.telegram.ui.ChatActivityView;

/** The sponsored ("Ad") preview bar: its title rule, thumbnail or close button, and its taps (the bar's own tap opens the ad). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagePreviewViewTest {

    @Test
    public void bindsASponsoredMessageAndMovesALongTitleToTheSubtitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePreviewView view = new MessagePreviewView(activity, null);
        MessageObject message = new MessageObject(0, new org.telegram.tgnet.TLRPC.TL_message(), false, false);
        message.sponsoredTitle = "Shop";
        message.messageText = "Fresh bread daily";
        message.sponsoredUrl = "https://shop.example";
        AtomicInteger info = new AtomicInteger(), closed = new AtomicInteger();
        // The two counters are the info and close callbacks; no chat is passed here.
        view.bindMessage(null, message, info::incrementAndGet, closed::incrementAndGet);

        // Short title: the label, a U+2009 thin space and the title on one line, with the subtitle
        // hidden.
        assertEquals("Ad \u2009Shop", view.titleView.getText().toString());
        assertEquals(View.GONE, view.subtitleView.getVisibility());
        assertEquals("Fresh bread daily", view.textView.getText().toString());
        // No media: the close button stands where the thumbnail would.
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
        assertEquals(View.GONE, view.thumbView.getVisibility());
        // A tap on the date view runs the info callback and the close button runs the close
        // callback, once each.
        view.dateView.performClick();
        view.closeButton.performClick();
        assertEquals(1, info.get());
        assertEquals(1, closed.get());

        // Empty media counts as having no picture, so rebinding must still show the close button
        // instead of the thumbnail.
        message.sponsoredMedia = new org.telegram.tgnet.TLRPC.TL_messageMediaEmpty();
        view.bindMessage(null, message, info::incrementAndGet, closed::incrementAndGet);
        assertEquals("media with no picture: still the close button", View.VISIBLE, view.closeButton.getVisibility());
        assertEquals(View.GONE, view.thumbView.getVisibility());

        // Too long to fit beside the label: the title line keeps only "Ad" and the full title
        // becomes the subtitle.
        message.sponsoredTitle = "A title far too long to share one line with the label and the history chip in this bar";
        view.bindMessage(null, message, info::incrementAndGet, closed::incrementAndGet);
        assertEquals("Ad", view.titleView.getText().toString());
        assertEquals(View.VISIBLE, view.subtitleView.getVisibility());
        assertEquals(message.sponsoredTitle, view.subtitleView.getText().toString());
    }

    @Test
    public void aTapOnTheBarMarksTheAdClickedInTheChatAndOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePreviewView view = new MessagePreviewView(activity, null);
        ChatActivityView chat = new ChatActivityView(new Bundle());
        MessageObject message = new MessageObject(0, new org.telegram.tgnet.TLRPC.TL_message(), false, false);
        message.sponsoredTitle = "Shop";
        message.sponsoredUrl = "https://shop.example/bread";
        // With null callbacks, the bar's own tap still goes to the chat and to the link.
        view.bindMessage(chat, message, null, null);

        view.performClick();
        // Exactly one entry after one tap, the bound message itself.
        assertEquals(java.util.List.of(message), chat.clickedSponsoredMessages);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link opens as an ACTION_VIEW intent whose data string is the sponsored URL.
        assertEquals("https://shop.example/bread", opened.getDataString());
    }

    @Test
    public void anOwnAdItemShowsItsPictureAndOnlyItsCurrentTapsRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePreviewView view = new MessagePreviewView(activity, null);
        PreviewAd item = new PreviewAd();
        item.texts.title = "Bakery";
        item.texts.text = "Open now";
        // A 4×4 bitmap is enough to show the thumbnail and hide the close button.
        item.picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        AtomicInteger taps = new AtomicInteger();
        // The second argument is the tap handler counted below; the others are null.
        view.bindItem(item, taps::incrementAndGet, null, null);
        assertEquals(View.VISIBLE, view.thumbView.getVisibility());
        assertEquals(View.GONE, view.closeButton.getVisibility());
        assertEquals("Open now", view.textView.getText().toString());
        view.performClick();
        assertEquals(1, taps.get());

        // After reset the old binding's taps no longer run.
        view.reset();
        // A click on the container after reset must not reach the old handler, while the title
        // still starts with the label.
        view.container.performClick();
        assertEquals(1, taps.get());
        assertTrue(view.titleView.getText().toString().startsWith("Ad"));
    }
}
