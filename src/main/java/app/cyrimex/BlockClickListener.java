/*
 * Click handler with two roles for a PageTextBlockView, chosen by mode. Mode 0 toggles the
 * selection of an expanded block and animates its check box. When a delegate is set, it also
 * flushes and then commits the editor's edit history. Any other mode acts only on preformatted
 * blocks: it fills the popup from the editor's actions with a no-language entry, the current
 * language and every registered language in sorted order. Each entry carries an action bound to
 * the editor, the block and the chosen key.
 */
package app.cyrimex;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.CodeLanguageNames;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.ui.Components.w50;

public final class BlockClickListener implements View.OnClickListener {
    
    public final int mode;
    public final PageTextBlockView owner;
    
    public BlockClickListener(PageTextBlockView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PageBlockHolder h = owner.pageBlock;
                // Clicks on a missing or collapsed block do nothing; the selection toggles only
                // when the block is expanded.
                if (h != null && h.expanded) {
                    h.selected = !h.selected;
                    ((CheckBoxBase) owner.checkBox.checkBoxBase).setChecked(-1, h.selected, true);
                    
                    TextBlockDelegate t = owner.delegate;
                    if (t != null) {
                        PageBlockHolder current = owner.pageBlock;
                        boolean checked = current.selected;
                        PageEditorLayout r = ((EditorTextBlockDelegate) t).editor;
                        current.selected = checked;
                        PageEditHistory pt = r.editHistory;
                        // Without an edit history nothing is recorded. With one, pending changes
                        // are flushed before commitNow runs.
                        if (pt != null) {
                            pt.flush();
                            r.editHistory.commitNow();
                        }
                    }
                }
                break;
            }
            default: {
                TextBlockDelegate t = owner.delegate;
                // Returns without a delegate or a block. Blocks that are not preformatted fall
                // through and show no menu.
                if (t == null) return;
                PageBlockHolder h = owner.pageBlock;
                PageEditorLayout r = ((EditorTextBlockDelegate) t).editor;
                if (h == null) return;
                if (h.pageBlock instanceof TL_iv.pageBlockPreformatted) {
                    Set<String> languages = vh.LanguageRegistry.instance.languages;
                    // When the registry has no set, no menu is shown. An empty set still shows the
                    // no-language entry and, if the block has a language, the current language.
                    if (languages != null) {
                        // Copied so it can be sorted without changing the registry's set. With
                        // natural String order, {python, c, java} is listed as c, java, python.
                        ArrayList<String> l = new ArrayList<>(languages);
                        Collections.sort(l);
                        
                        final TL_iv.pageBlockPreformatted b = (TL_iv.pageBlockPreformatted) h.pageBlock;
                        
                        // Create a popup menu with language options
                        w50 m = r.actions.createPopupMenu(view);
                        m.V(Theme.createRoundRectDrawable(AndroidUtilities.dp(3.0F), Theme.getColor(Theme.d6, r.resourcesProvider)));
                        
                        m.Z = true;
                        m.X = AndroidUtilities.dp(350.0F);
                        
                        // This first entry is marked when the block's language is null or empty,
                        // and it carries BlockAction mode 25 for this block.
                        m.j(TextUtils.isEmpty(b.language), LocaleController.getString(2131753999, null), new BlockAction(r, h, 25));
                        
                        if (!TextUtils.isEmpty(b.language)) {
                            // Show the current language
                            m.j(true, CodeLanguageNames.displayName(b.language), null);
                        }
                        
                        m.k();
                        
                        final int len = l.size();
                        for (int i = 0; i < len; i++) {
                            final String key = l.get(i);
                            
                            // An entry is marked only when its key equals the block's language.
                            // Set keys are distinct, so at most one registry entry is marked.
                            m.j(TextUtils.equals(key, b.language), CodeLanguageNames.displayName(key),
                                    new org.telegram.ui.web.p1_2(r, h, key, 28));
                        }
                        m.Y();
                    }
                }
                break;
            }
        }
    }
}
