// Stand-in for androidx.media3.common.text.CueGroup (media3 is not served): the subtitle cues of a moment.
package androidx.media3.common.text;

public final class CueGroup {
}
