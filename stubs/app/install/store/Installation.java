// Stand-in for Firebase Installations (firebase-installations is not served): the registration states of a stored
// installation (PersistedInstallation.RegistrationStatus).
package app.install.store;

public final class Installation {
    public enum Status { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }
}
