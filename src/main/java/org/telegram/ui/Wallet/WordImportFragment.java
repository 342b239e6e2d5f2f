package org.telegram.ui.Wallet;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/** The screen where a recovery phrase is typed or pasted, one word per field. */
public class WordImportFragment extends BaseFragment {
    public final ArrayList<WordField> wordFields = new ArrayList<>();
    public final ArrayList<String> words = new ArrayList<>();

    /** Reads the fields again: the trimmed, lower-case words in order. */
    public void updateWords() {
        words.clear();
        for (WordField field : wordFields) {
            words.add(field.getText().toString().trim().toLowerCase(java.util.Locale.ROOT));
        }
    }

    /** Gets the typed words once every field is filled. */
    public java.util.function.Consumer<ArrayList<String>> onWordsEntered;

    /** The action button: an empty field is shaken and focused; with all filled, the words are handed on. */
    public static void onActionClick(WordImportFragment fragment) {
        fragment.updateWords();
        for (int i = 0; i < fragment.words.size(); i++) {
            if (fragment.words.get(i).isEmpty()) {
                WordField field = fragment.wordFields.get(i);
                field.requestFocus();
                org.telegram.messenger.AndroidUtilities.shakeView(field);
                return;
            }
        }
        if (fragment.onWordsEntered != null) {
            fragment.onWordsEntered.accept(new ArrayList<>(fragment.words));
        }
    }
}
