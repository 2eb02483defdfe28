package app.install;

/** Stand-in for Firebase Installations (not served): its registration sync, which has no backend to reach. */
public final class InstallationManager {
    public void syncInstallation() {
    }
}
