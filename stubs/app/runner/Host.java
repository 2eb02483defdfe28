// Stand-in for media3's MediaSourceEventListener (media3 is not served): a listener type that
// app.listeners.MediaEventListener extends.
package app.runner;

public interface Host {
}
