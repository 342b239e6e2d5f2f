package org.telegram.ui.Wallet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The peer addresses of the shown transactions, and what each resolves to (a contact or a name)
 * once known. resolve() records the addresses a screen asks for, by screen kind.
 */
public class AddressIndex {
    public final HashSet<String> addresses = new HashSet<>();
    public final HashMap<String, Object> cache = new HashMap<>();
    public final HashMap<Integer, ArrayList<String>> requested = new HashMap<>();

    public void resolve(int kind, ArrayList<String> list) {
        requested.put(kind, list);
    }
}
