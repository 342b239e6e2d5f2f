package chat;

import android.util.Pair;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Answers of server requests, by kind. Kind 1 (help.getCountriesList): the countries grouped by the
 * first letter of their name, each group sorted by name, and the letters sorted, handed to the
 * callback on the UI thread as Pair(letter to countries, letters). An error or another answer hands
 * on nothing.
 */
public final class RequestHandler implements RequestDelegate {
    public final Utilities.Callback<Pair<HashMap<String, List<TLRPC.TL_help_country>>, ArrayList<String>>> callback;
    public final int kind;

    public RequestHandler(Utilities.Callback<Pair<HashMap<String, List<TLRPC.TL_help_country>>, ArrayList<String>>> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    private static String nameOf(TLRPC.TL_help_country country) {
        return country.name != null && !country.name.isEmpty() ? country.name : country.default_name == null ? "" : country.default_name;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (kind == 1 && response instanceof TLRPC.TL_help_countriesList) {
            HashMap<String, List<TLRPC.TL_help_country>> byLetter = new HashMap<>();
            ArrayList<String> letters = new ArrayList<>();
            for (TLRPC.TL_help_country country : ((TLRPC.TL_help_countriesList) response).countries) {
                String name = nameOf(country);
                if (name.isEmpty()) {
                    continue;
                }
                String letter = name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
                List<TLRPC.TL_help_country> group = byLetter.get(letter);
                if (group == null) {
                    byLetter.put(letter, group = new ArrayList<>());
                    letters.add(letter);
                }
                group.add(country);
            }
            Collections.sort(letters);
            for (List<TLRPC.TL_help_country> group : byLetter.values()) {
                group.sort((a, b) -> nameOf(a).compareTo(nameOf(b)));
            }
            Pair<HashMap<String, List<TLRPC.TL_help_country>>, ArrayList<String>> result = new Pair<>(byLetter, letters);
            AndroidUtilities.runOnUIThread(() -> callback.run(result));
        }
    }
}
