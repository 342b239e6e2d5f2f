package org.telegram.ui;

import java.util.HashSet;
import java.util.Set;

import org.telegram.messenger.MessagesController;

/** Languages the user asked never to be offered a translation for (global setting "translate_skip", comma separated). */
public final class LanguageSupport {
    public static Set<String> restrictedLanguages() {
        Set<String> result = new HashSet<>();
        for (String code : MessagesController.getGlobalMainSettings().getString("translate_skip", "").split(",")) {
            if (!code.isEmpty()) result.add(code);
        }
        return result;
    }
}
