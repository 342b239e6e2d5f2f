/*
 * Runs one StoryTranslationTask on a story with a pending request and checks that it sets the
 * language, clears the translated text, stores the story, finishes the request and calls the
 * callback once.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/** The story translation step. */
@RunWith(RobolectricTestRunner.class)
public class StoryTranslationTaskTest {

    @Test
    public void setsTheLanguageStoresTheStoryAndFinishesTheRequest() {
        DialogStorage storage = new DialogStorage(0);
        TL_stories.StoryItem story = new TL_stories.StoryItem();
        story.id = 4;
        story.dialogId = 77;
        story.translatedText = new TLRPC.TL_textWithEntities();
        TranslationRequest request = new TranslationRequest();
        // The request is registered as pending so that its removal can be checked.
        storage.pendingTranslations.add(request);
        int[] done = new int[1];

        // The callback counts its calls in done[0]; exactly one is expected.
        new StoryTranslationTask(storage, story, "de", request, () -> done[0]++, 0).run();

        assertEquals("de", story.translatedLng);
        assertNull(story.translatedText);
        // The story is read back from account 0's stories controller storage by dialog 77 and id
        // 4, and must be the very same instance.
        assertSame(story, MessagesController.getInstance(0).getStoriesController().storage.getStory(77, 4));
        assertFalse(storage.pendingTranslations.contains(request));
        assertEquals(1, done[0]);
    }
}
