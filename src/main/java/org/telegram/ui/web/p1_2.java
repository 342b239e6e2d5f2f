package org.telegram.ui.web;

import app.cyrimex.BlockAction;
import app.cyrimex.PageBlockHolder;
import app.cyrimex.PageEditorLayout;

/** A pick in the page editor's code-language menu (kind 28): the preformatted block gets the language. */
public final class p1_2 implements Runnable {
    public final PageEditorLayout editor;
    public final PageBlockHolder block;
    public final String language;
    public final int kind;

    public p1_2(PageEditorLayout editor, PageBlockHolder block, String language, int kind) {
        this.editor = editor;
        this.block = block;
        this.language = language;
        this.kind = kind;
    }

    @Override
    public void run() {
        BlockAction.setLanguage(editor, block, language);
    }
}
