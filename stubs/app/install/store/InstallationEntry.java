// Stand-in for Firebase Installations (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached): a stored installation.
package app.install.store;

public final class InstallationEntry {
    public Installation.Status status = Installation.Status.NOT_GENERATED;
    public String installationId;
    public String authToken;

    public Installation.Status getStatus() {
        return status;
    }
}
