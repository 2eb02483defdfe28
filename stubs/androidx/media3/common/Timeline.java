// Stand-in for androidx.media3.common.Timeline (media3 is not served): the type the analytics listener copy holds.
package androidx.media3.common;

public abstract class Timeline {
}
