package app.fragments;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** The theme's colours as sent with payment forms, so the server's pages match the app. */
public final class ThemeParams {

    private ThemeParams() {
    }

    /** The colours as "#rrggbb" by name; null if they cannot be written. */
    public static JSONObject toJson(ActionBarHost resourcesProvider, boolean sheet) {
        try {
            JSONObject json = new JSONObject();
            json.put("bg_color", hex(Theme.getColor(sheet ? Theme.keyDialogBackground : Theme.keyWindowBackground, resourcesProvider)));
            json.put("text_color", hex(Theme.getColor(Theme.keyTextPrimary, resourcesProvider)));
            json.put("hint_color", hex(Theme.getColor(Theme.key_secondaryText, resourcesProvider)));
            json.put("button_color", hex(Theme.getColor(Theme.keyButtonText, resourcesProvider)));
            json.put("button_text_color", hex(0xffffffff));
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String hex(int color) {
        return String.format("#%06x", color & 0xffffff);
    }
}
