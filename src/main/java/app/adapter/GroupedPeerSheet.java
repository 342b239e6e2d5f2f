package app.adapter;

/** A peer sheet whose rows are grouped; tapping a group selects one of its visible members. */
public class GroupedPeerSheet extends BasePeerSheet {
}
