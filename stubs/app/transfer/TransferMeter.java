// Stand-in for media3's BandwidthMeter (media3 is not served): only its event listener type is
// named, by app.listeners.MediaEventListener.
package app.transfer;

public interface TransferMeter {
    interface Listener {
    }
}
