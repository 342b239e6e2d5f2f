package app.cyrimex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ks;

/** A text block of the page editor: an input field, highlighted while its commands are shown. */
public class PageTextBlockView extends FrameLayout {

    public final EditText2 editText;
    /** Caption (author) field; shown only for blocks that have one. */
    public final EditText2 captionEdit;
    public PageBlockHolder pageBlock;
    /** The selection check box of an expanded (checkable) block. */
    public final org.telegram.ui.Components.CheckBox2 checkBox;
    /** The language of a code (preformatted) block; a tap opens the code-language menu. */
    public final android.widget.TextView languageView;
    public TextBlockDelegate delegate;
    /** Set while the view writes the block's text into the field, so the write is not taken as an edit. */
    public boolean suppressTextChanges;
    /** Set while code moves the selection of the main field (ignoreSelectionChange) or the caption (ignoreSecondarySelectionChange). */
    public boolean ignoreSelectionChange;
    public boolean ignoreSecondarySelectionChange;
    private boolean showCommandBackground;

    public PageTextBlockView(Context context) {
        super(context);
        editText = new EditText2(context, null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        captionEdit = new EditText2(context, null);
        captionEdit.setVisibility(GONE);
        checkBox = new org.telegram.ui.Components.CheckBox2(context);
        checkBox.setVisibility(GONE);
        checkBox.setOnClickListener(new BlockClickListener(this, 0));
        addView(checkBox, new LayoutParams(org.telegram.messenger.AndroidUtilities.dp(22), org.telegram.messenger.AndroidUtilities.dp(22), Gravity.END | Gravity.TOP));
        languageView = new android.widget.TextView(context);
        languageView.setVisibility(GONE);
        languageView.setOnClickListener(new BlockClickListener(this, 1));
        addView(languageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        addView(captionEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        editText.addTextChangedListener(new FieldWatcher(new ButtonActionListener(this, 0)));
        captionEdit.addTextChangedListener(new FieldWatcher(new ButtonActionListener(this, 1)));
    }

    /** Calls a text-change listener after each change of a field. */
    private static final class FieldWatcher implements TextWatcher {
        private final ks listener;

        FieldWatcher(ks listener) {
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            listener.n();
        }
    }

    /** Shows {@code holder}'s block: its text, and its caption when it has one. */
    public void bind(PageBlockHolder holder, TextBlockDelegate delegate) {
        this.delegate = delegate;
        pageBlock = holder;
        suppressTextChanges = true;
        editText.setText(rawText(holder.pageBlock));
        suppressTextChanges = false;
        TL_iv.PageCaption caption = holder.pageBlock.caption;
        boolean hasCaption = caption != null && !(caption.text == null || caption.text instanceof TL_iv.textEmpty);
        captionEdit.setVisibility(hasCaption ? VISIBLE : GONE);
        if (hasCaption) {
            captionEdit.setText(PageTextUtils.getPlainText(caption.text));
        }
        checkBox.setVisibility(holder.expanded ? VISIBLE : GONE);
        checkBox.checkBoxBase.setChecked(-1, holder.selected, false);
        boolean code = holder.pageBlock instanceof TL_iv.pageBlockPreformatted;
        languageView.setVisibility(code ? VISIBLE : GONE);
        if (code) {
            languageView.setText(org.telegram.messenger.CodeLanguageNames.displayName(((TL_iv.pageBlockPreformatted) holder.pageBlock).language));
        }
    }

    public EditText2 getEditText() {
        return editText;
    }

    public EditText2 getAuthorEditText() {
        return captionEdit;
    }

    public boolean isAuthorVisible() {
        return captionEdit.getVisibility() == VISIBLE;
    }

    public PageBlockHolder getRow() {
        return pageBlock;
    }

    public void focusEditText() {
        editText.requestFocus();
    }

    /** The main text was edited by the user. */
    public void onTextEdited() {
        pageBlock.dirty = true;
    }

    /** The caption was edited: store it in the block. */
    public void onCaptionEdited() {
        TL_iv.PageBlock block = pageBlock.pageBlock;
        if (block.caption == null) {
            block.caption = new TL_iv.PageCaption();
            block.caption.credit = new TL_iv.textEmpty();
        }
        block.caption.text = PageTextUtils.toRichText(captionEdit.getText());
    }

    /** Stores a field's text as the block's text. */
    public static void applyText(TL_iv.PageBlock block, Editable text) {
        block.text = PageTextUtils.toRichText(text);
    }

    /** Whether the block is shown as a text block. */
    public static boolean isText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockBlockquote || block instanceof TL_iv.pageBlockPullquote;
    }

    public static TL_iv.RichText extractText(TL_iv.PageBlock block) {
        return block.text;
    }

    /** The block's text as typed, white space included. */
    public static CharSequence rawText(TL_iv.PageBlock block) {
        return PageTextUtils.getPlainText(block.text);
    }

    public void setShowCommandBackground(boolean show) {
        showCommandBackground = show;
        setBackgroundColor(show ? Theme.getColor(Theme.key_listSelector) : 0);
    }

    public boolean isShowCommandBackground() {
        return showCommandBackground;
    }
}
