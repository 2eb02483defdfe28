// Stand-in for Firebase Installations (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached): its registration sync, which has no
// backend to reach: registering or refreshing an installation fails as an unreachable server does.
package app.install;

import app.install.store.Installation;
import app.install.store.InstallationEntry;

public final class InstallationManager {
    /** Guards reading the stored installation (FirebaseInstallations' lockGenerateFid). */
    public static final Object lock = new Object();
    public core.AppInstance app;
    public final Store store = new Store();
    public final Validator validator = new Validator();
    public String installationId;
    public Exception lastError;
    public InstallationEntry delivered;

    public void syncInstallation() {
    }

    /** The installation as stored on the device (PersistedInstallation). */
    public static final class Store {
        private InstallationEntry entry = new InstallationEntry();

        public InstallationEntry load() {
            return entry;
        }
    }

    /** Whether a registered installation's auth token must be fetched again. */
    public static final class Validator {
        public boolean needsRefresh(InstallationEntry entry) {
            return entry.authToken == null;
        }
    }

    public InstallationEntry registerEntry(InstallationEntry entry) throws InstallationException {
        throw new InstallationException();
    }

    public InstallationEntry refreshEntry(InstallationEntry entry) throws InstallationException {
        throw new InstallationException();
    }

    public void reportError(Exception error) {
        lastError = error;
    }

    public void saveEntry(InstallationEntry entry) {
        store.entry = entry;
    }

    public void onEntryChanged(InstallationEntry before, InstallationEntry after) {
    }

    public void setInstallationId(String id) {
        installationId = id;
    }

    public void deliverResult(InstallationEntry entry) {
        delivered = entry;
    }
}
