// Stand-in for Firebase Installations (firebase-installations is not served): a failed registration.
package app.install;

public class InstallationException extends Exception {
}
