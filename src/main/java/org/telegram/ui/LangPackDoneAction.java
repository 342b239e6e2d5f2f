package org.telegram.ui;

/** What a screen does once a language pack has been patched. */
public interface LangPackDoneAction {
    void run();
}
