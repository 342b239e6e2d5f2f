/*
 * Callbacks the page editor uses to reach its host UI: link, button and popup menus, content and
 * selection notices, header height, scrolling, layout refresh, menu dismissal and showing the
 * editor.
 */
package app.cyrimex;

import android.view.View;

import org.telegram.ui.Components.w50;

public interface PageActions {

    void showLinkMenu(LinkEditor span, View anchor);
    void showButtonMenu(PageButtonEditor editor, View anchor);
    w50 createPopupMenu(View anchor);

    void onContentChanged();
    void onRichTextEdited(PageTextBlockView view, String text);

    void invalidatePage();
    void clearSelection();
    
    void setHeaderHeight(int height);
    void scrollToPosition(int pos);
    
    void refreshLayout();
    void dismissMenus();
    void showEditor();
    
    boolean consumeScroll(float y);
    
    void onSelectionChanged(EditText2 text, boolean reverse);
    
    void scrollToBlock(PageBlockHolder page);
}
