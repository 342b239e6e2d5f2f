/*
 * Builds a bot inline result that carries a widget message and checks how BotInlineMessage turns
 * it into rich content. When the fourth constructor argument is used (third argument true), the
 * message yields one embed block whose URL starts with a prefix made of 0, query id 77 and result
 * id r1. The same object comes back on later calls, and reply and forward are refused. With the
 * third argument false, getRichMessage returns null.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/** A bot's inline widget result shown as a message: its content is an embed of the widget preview. */
@RunWith(RobolectricTestRunner.class)
public class BotInlineMessageTest {

    private static TLRPC.BotInlineResult widgetResult() {
        TLRPC.BotInlineResult result = new TLRPC.BotInlineResult();
        result.id = "r1";
        result.query_id = 77;
        TLRPC.TL_botInlineMessageWidget widget = new TLRPC.TL_botInlineMessageWidget();
        widget.payload = new byte[] {1, 2, 3};
        widget.width = 300;
        widget.height = 200;
        // The widget is set as send_message, and its payload and 300 by 200 size fill out the
        // result.
        result.send_message = widget;
        return result;
    }

    @Test
    public void theWidgetResultBecomesOneEmbedBuiltOnce() {
        BotInlineMessage message = new BotInlineMessage(0, new TLRPC.TL_message(), true, widgetResult());
        TL_iv.RichMessage rich = message.getRichMessage();
        assertEquals(1, rich.blocks.size());
        TL_iv.pageBlockEmbed embed = (TL_iv.pageBlockEmbed) rich.blocks.get(0);
        // Only the prefix is checked, so anything after the id may vary.
        assertTrue(embed.url, embed.url.startsWith("tg-widget:preview/0/77/r1/"));
        // The same instance on a second call: the rich message is built once and then reused.
        assertSame(rich, message.getRichMessage());
        assertFalse(message.allowsReply());
        assertFalse(message.allowsForward());
    }

    @Test
    public void withoutTheResultTheMessagesOwnContentIsUsed() {
        // The same widget result, but with the third argument false there is no rich message.
        BotInlineMessage message = new BotInlineMessage(0, new TLRPC.TL_message(), false, widgetResult());
        assertNull(message.getRichMessage());
    }
}
