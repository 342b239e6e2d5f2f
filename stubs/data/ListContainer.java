// Stands in for a library holder of a list of items.
package data;

import java.util.List;

public final class ListContainer {
    public final List items;

    public ListContainer(List items) {
        this.items = items;
    }
}
