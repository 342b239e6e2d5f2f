// Stands in for Guava's sorted-key multimap base (renamed).
package sorted;

import app.ui.helpers.MultimapBaseImpl;

public class SortedMultimapBase extends MultimapBaseImpl {
}
