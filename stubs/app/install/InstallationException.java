// Stand-in for Firebase Installations (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached): a failed registration.
package app.install;

public class InstallationException extends Exception {
}
