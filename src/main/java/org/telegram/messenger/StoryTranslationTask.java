/*
 * A Runnable that completes one story translation step on an existing story item. run() edits the
 * item in place, saves it through the stories controller's storage under the item's own dialogId,
 * takes the pending entry out of the owner's pendingTranslations and then calls the completion
 * callback. Each of the two switch branches runs the same steps, so no value of type changes the
 * result.
 */
package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_stories;

/**
 * Sets the story's translation language, stores the updated story,
 * drops the pending request and runs the callback.
 */
public final class StoryTranslationTask implements Runnable {

    /**
     * Chooses a branch in run(); case 0 and every other value run the same steps.
     */
    public final int type;

    public final DialogStorage owner;

    public final TL_stories.StoryItem storyItem;

    public final String translationLanguage;

    public final TranslationRequest pendingEntry;

    public final Callbacks.Completion callback;

    public StoryTranslationTask(
            DialogStorage owner,
            TL_stories.StoryItem storyItem,
            String translationLanguage,
            TranslationRequest pendingEntry,
            Callbacks.Completion callback,
            int type
    ) {
        this.type = type;
        this.owner = owner;
        this.storyItem = storyItem;
        this.translationLanguage = translationLanguage;
        this.pendingEntry = pendingEntry;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                TL_stories.StoryItem item = storyItem;
                item.translatedLng = translationLanguage;
                // The translated text is nulled while the language is set, so the saved story
                // carries the language field but no translated text.
                item.translatedText = null;
                owner.getMessagesController().getStoriesController().storage.putStory(item.dialogId, item);
                // Removal happens only after putStory, so the entry stays pending until the story
                // has been stored; the callback runs last.
                owner.pendingTranslations.remove(pendingEntry);
                callback.run();
                return;
            }
            default: {
                TL_stories.StoryItem item = storyItem;
                item.translatedLng = translationLanguage;
                item.translatedText = null;
                owner.getMessagesController().getStoriesController().storage.putStory(item.dialogId, item);
                owner.pendingTranslations.remove(pendingEntry);
                callback.run();
                return;
            }
        }
    }
}
