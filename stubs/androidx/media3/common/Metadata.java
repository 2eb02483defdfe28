// Stand-in for media3's Metadata (media3 is not served): the metadata entries a player event hands to its
// listeners (app.callbacks2.MetadataEventAction kind 1). No player runs, so none is made.
package androidx.media3.common;

public final class Metadata {
}
