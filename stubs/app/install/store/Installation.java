// Stand-in for Firebase Installations (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached): the registration states of a stored
// installation (PersistedInstallation.RegistrationStatus).
package app.install.store;

public final class Installation {
    public enum Status { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }
}
