package app.fragments;

import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

/**
 * A bulletin shown later (BulletinDismissTask kind 0) about a file; a tap on it hides it and opens
 * the file (kind 1).
 */
public class BulletinOwner {
    public final BulletinData data;
    private final BulletinFactory factory;
    private Bulletin bulletin;

    public BulletinOwner(BulletinFactory factory, BulletinData data) {
        this.factory = factory;
        this.data = data;
    }

    /** The bulletin, made on first use; null where no bulletin can show. */
    public Bulletin getBulletin() {
        if (bulletin == null && factory.canShowBulletin()) {
            bulletin = factory.createSimpleBulletin(data.text);
            bulletin.layout.setOnClickListener(v -> new BulletinDismissTask(this, 1).run());
        }
        return bulletin;
    }
}
