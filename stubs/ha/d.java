// Stands in for FirebaseInstallations (obfuscated): c is its persisted installation store.
package ha;

public final class d {
    public final PersistedInstallation c;

    public d(PersistedInstallation store) {
        this.c = store;
    }
}
