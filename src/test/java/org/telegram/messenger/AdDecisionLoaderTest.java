/*
 * Builds a ChatActivityView and a CellView by hand and reaches AdDecisionLoader through two
 * constructors: as a LanguageCallback for a message cell and as a ChipClickListener. The test then
 * checks the state each callback leaves on the chat, the cell, the chip, the binding and the
 * ChipState.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.ui.Cells.CellView;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.AnimatedChip;
import org.telegram.ui.Components.ChipBinding;
import org.telegram.ui.Components.ChipClickListener;
import org.telegram.ui.Components.ChipState;

import chats.ChatContext;

/** The chat callbacks merged in AdDecisionLoader: a message cell's detected language, and a chip click. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdDecisionLoaderTest {

    @Test
    public void foreignLanguageCellTranslatesOnClickAndChipClickBindsTheChip() {
        Context context = RuntimeEnvironment.getApplication();
        String own = LocaleController.getInstance().javaLocale.getLanguage();
        // The foreign language is picked to differ from the app locale's language, so the test
        // holds on any default locale: Spanish unless that is the app's own, then German.
        String foreign = "es".equals(own) ? "de" : "es";
        ChatActivityView chat = ChatActivityView.forUser(5);
        CellView cell = new CellView(context);
        // These chat fields mirror the cell, message id and two numbers passed to the loader
        // below, so both describe the same message.
        chat.languageCell = cell;
        chat.languageMessageId = "m1";
        chat.languageFirst = 5;
        chat.languageSecond = 6;
        LanguageCallback detected = new AdDecisionLoader(chat, cell, "m1", 5, 6, "Hola");
        detected.onLanguageChosen(foreign);
        // View.performClick returns true only when a click listener ran, which shows that choosing
        // a foreign language installed one. The click then fills the chat's translation fields.
        assertTrue(cell.performClick());
        assertEquals(foreign, chat.translateFrom);
        assertEquals(own, chat.translateTo);
        assertEquals("Hola", chat.translateText);
        // Text already in the app's language offers no translation.
        detected.onLanguageChosen(own);
        assertFalse(cell.isClickable());

        AnimatedChip chip = new AnimatedChip(context);
        ChipBinding binding = new ChipBinding();
        ChipState state = new ChipState();
        ChipClickListener listener = new AdDecisionLoader(new ChatContext(), 9L, 9L, chip, binding, state);
        // After the click, the binding holds this chip with mode 1, the chip is selected, and
        // state.time has been given a positive value.
        listener.onChipClick(chip, 0);
        assertSame(chip, binding.boundChip);
        assertEquals(1, binding.mode);
        assertTrue(chip.isSelected());
        assertTrue(state.time > 0);
    }
}
