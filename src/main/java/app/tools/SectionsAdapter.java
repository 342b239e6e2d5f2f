package app.tools;

import java.util.ArrayList;

/** A list in sections, each with a header row followed by its items. */
public class SectionsAdapter {
    public final ArrayList<ArrayList<Object>> sections = new ArrayList<>();

    /** The section of the list position, or -1. */
    public int getSection(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int size = sections.get(i).size() + 1;
            if (position < size) {
                return i;
            }
            position -= size;
        }
        return -1;
    }

    /** The item index within its section of the list position (-1 for a section's header row or past the end). */
    public int getPositionInSection(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int size = sections.get(i).size() + 1;
            if (position < size) {
                return position - 1;
            }
            position -= size;
        }
        return -1;
    }

    public Object getItem(int section, int row) {
        return sections.get(section).get(row);
    }
}
