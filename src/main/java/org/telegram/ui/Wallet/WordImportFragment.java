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
            words.add(field.getText().toString().trim().toLowerCase());
        }
    }
}
