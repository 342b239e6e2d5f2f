/*
 * Text-change callback for a PageTextBlockView, split by mode. Mode 0 writes the edit field's text
 * into the block's page block; any other mode runs the caption handler. In both modes the editor
 * is then notified through the delegate when one is set.
 */
package app.cyrimex;

import org.telegram.ui.Components.ks;

public final class ButtonActionListener implements ks {
    
    public final int mode;
    public final PageTextBlockView owner;
    
    public ButtonActionListener(PageTextBlockView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void n() {
        switch (mode) {
            case 0: {
                // While suppressTextChanges is set, the block is not updated and the editor is not
                // notified.
                if (owner.suppressTextChanges) return;
                PageBlockHolder h = owner.pageBlock;
                if (h != null) {
                    owner.onTextEdited();
                    // onTextEdited runs first, and then applyText copies the field's current text
                    // into the page block.
                    PageTextBlockView.applyText(owner.pageBlock.pageBlock, owner.editText.getText());
                    
                    TextBlockDelegate t = owner.delegate;
                    if (t != null) PageEditorLayout.notifyTextChanged(((EditorTextBlockDelegate) t).editor);
                }
                break;
            }
            default: {
                PageBlockHolder h = owner.pageBlock;
                if (h != null) {
                    owner.onCaptionEdited();
                    
                    TextBlockDelegate t = owner.delegate;
                    if (t != null) PageEditorLayout.notifyTextChanged(((EditorTextBlockDelegate) t).editor);
                }
                break;
            }
        }
    }
}
