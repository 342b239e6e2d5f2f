/*
 * Creates and binds a GiftActionBarView through the ItemFactory of StarGiftAttributeRenderer.
 * Binding builds the row text from the model's name, with the item's id as a count, and marks the
 * part that matches the item's filter text. It also sets the checked state and attaches a
 * GiftDataHolder picture for the model's document, reusing that holder while the document id stays
 * the same.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.TypefaceTextSpan;

@RunWith(RobolectricTestRunner.class)
public class StarGiftAttributeRendererTest {

    private static TL_stars.starGiftAttributeModel model(long documentId) {
        TL_stars.starGiftAttributeModel model = new TL_stars.starGiftAttributeModel();
        model.name = "Rose";
        model.document = new TLRPC.Document();
        model.document.id = documentId;
        return model;
    }

    @Test
    public void rowShowsNameWithBoldCountHighlightsTheFilterAndKeepsThePictureOfTheSameDocument() {
        Context context = RuntimeEnvironment.getApplication();
        ItemFactory factory = ItemFactory.of(StarGiftAttributeRenderer.class);
        // The int passed to createView becomes the view's spanCount and, as checked below, the
        // picture's account.
        GiftActionBarView view = (GiftActionBarView) factory.createView(context, null, 4, null);
        assertEquals(4, view.spanCount);

        ItemHolder item = ItemHolder.forClass(StarGiftAttributeRenderer.class);
        item.object = model(5);
        item.id = 12;
        item.text = "ro";
        item.checked = true;
        factory.bindView(view, item, false, null, null);

        Spanned shown = (Spanned) view.textView.getText();
        // The text is "Rose", two spaces, then the count 12; the bold span covers offsets 6 to 8,
        // which is the count.
        assertEquals("Rose  12", shown.toString());
        TypefaceTextSpan bold = shown.getSpans(0, shown.length(), TypefaceTextSpan.class)[0];
        assertEquals(6, shown.getSpanStart(bold));
        assertEquals(8, shown.getSpanEnd(bold));
        // The colour span covers 0 to 2, "Ro", matching the filter "ro" regardless of case.
        ForegroundColorSpan mark = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, shown.getSpanStart(mark));
        assertEquals(2, shown.getSpanEnd(mark));
        assertTrue(view.isChecked());
        GiftDataHolder picture = view.listener;
        assertEquals(5, picture.document.id);
        assertEquals(4, picture.account);

        // A count of 0 and no filter leave just the name. The picture object is kept because the
        // document is still 5.
        item.id = 0;
        item.text = null;
        item.checked = false;
        factory.bindView(view, item, false, null, null);
        assertEquals("Rose", view.textView.getText().toString());
        assertSame(picture, view.listener);

        // A model with document 6 gets a new picture holder.
        item.object = model(6);
        factory.bindView(view, item, false, null, null);
        assertNotSame(picture, view.listener);
        assertEquals(6, view.listener.document.id);
    }
}
