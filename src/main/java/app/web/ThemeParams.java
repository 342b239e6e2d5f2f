package app.web;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** The theme colours a payment or web page is shown in, as the JSON the server takes ("#rrggbb" values). */
public final class ThemeParams {
    private ThemeParams() {
    }

    /** The colours of resourcesProvider (null: the app theme); null if the JSON could not be built. */
    public static JSONObject toJson(ActionBarHost resourcesProvider, boolean withSectionColors) {
        try {
            JSONObject json = new JSONObject();
            json.put("bg_color", hex(Theme.getColor(Theme.keyWindowBackground, resourcesProvider)));
            json.put("text_color", hex(Theme.getColor(Theme.keyTextPrimary, resourcesProvider)));
            json.put("hint_color", hex(Theme.getColor(Theme.key_secondaryText, resourcesProvider)));
            json.put("button_color", hex(Theme.getColor(Theme.keyButtonText, resourcesProvider)));
            json.put("button_text_color", "#ffffff");
            if (withSectionColors) {
                json.put("header_bg_color", hex(Theme.getColor(Theme.keyHeaderBackground, resourcesProvider)));
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String hex(int color) {
        return String.format("#%06x", color & 0xffffff);
    }
}
