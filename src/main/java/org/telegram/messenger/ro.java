package org.telegram.messenger;

import java.util.ArrayList;

/** Takes the suggestions found for a query (null: none). */
public interface ro {
    void e(String query, ArrayList list);
}
