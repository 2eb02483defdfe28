// Stand-in for media3's DrmSessionEventListener (media3 is not served): a listener type that
// app.listeners.MediaEventListener extends; its callbacks are called nowhere here.
package app.drm;

public interface DrmListener {
}
