package org.telegram.messenger;

import java.util.ArrayList;

/** A group of messages sent together (an album): d holds them; a() re-reads their shared settings. */
public class dp {
    public final ArrayList<MessageObject> d = new ArrayList<>();
    /** Whether the group shows its media above the text (from its first message). */
    public boolean invertMedia;
    /** The group's transition state while its cells animate. */
    public final cp m = new cp();

    public void a() {
        invertMedia = !d.isEmpty() && d.get(0).messageOwner.invert_media;
    }
}
