package org.telegram.messenger;

import java.util.ArrayList;

/** Gets the emoji keywords found for a text in a language (EmojiKeyword items). */
public interface ResultListener {
    void onSearchResults(String language, ArrayList results);
}
