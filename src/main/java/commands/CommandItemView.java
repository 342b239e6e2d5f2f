/*
 * Builds one single-line row per command. The row's text and colour are set once in the
 * constructor, and nothing here updates them later.
 */
package commands;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.cyrimex.CommandItem;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** One row of the command suggestions popup: the command's name. */
public class CommandItemView extends TextView {

    public final CommandItem item;

    /**
     * The primary text colour is resolved from resourcesProvider only at construction, so a row
     * made before a theme change keeps the old colour.
     */
    public CommandItemView(Context context, CommandItem item, ActionBarHost resourcesProvider) {
        super(context);
        this.item = item;
        setText(item.command);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
    }
}
