package app.cyrimex;

import android.text.Html;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A "/command" found in a text block; two items are equal when they name the same command. */
public final class CommandItem {

    private static final Pattern COMMAND = Pattern.compile("(?<![\\w/])/([A-Za-z0-9_]{1,32})(?![\\w/])");

    public final String command;

    public CommandItem(String command) {
        this.command = command;
    }

    /** The distinct commands of the block's html, in the order they first appear. */
    public static ArrayList<CommandItem> parse(String html) {
        ArrayList<CommandItem> items = new ArrayList<>();
        Matcher matcher = COMMAND.matcher(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString());
        while (matcher.find()) {
            CommandItem item = new CommandItem(matcher.group());
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CommandItem && ((CommandItem) o).command.equals(command);
    }

    @Override
    public int hashCode() {
        return command.hashCode();
    }
}
