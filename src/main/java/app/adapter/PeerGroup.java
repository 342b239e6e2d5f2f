package app.adapter;

import java.util.ArrayList;

/** A group of peers shown as one cell: its id and its members (PeerEntry). */
public class PeerGroup {
    public int id;
    public final ArrayList<Object> members = new ArrayList<>();
}
