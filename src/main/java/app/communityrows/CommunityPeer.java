package app.communityrows;

/** A peer shown in a community's lists: id is its dialog id (users positive, chats negative). */
public final class CommunityPeer {
    public final long id;

    public CommunityPeer(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CommunityPeer && ((CommunityPeer) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
