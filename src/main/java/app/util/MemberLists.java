package app.util;

import java.util.ArrayList;

/** Four lists of one community's members, one per section. */
public final class MemberLists {
    public final ArrayList<Object> first = new ArrayList<>();
    public final ArrayList<Object> second = new ArrayList<>();
    public final ArrayList<Object> third = new ArrayList<>();
    public final ArrayList<Object> fourth = new ArrayList<>();
}
