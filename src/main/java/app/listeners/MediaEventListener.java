/*
 * Declares one listener for player events: audio and video decoder setup, errors and release,
 * audio output configuration, sink errors and underruns, and frame rendering. It also covers queue
 * and media-source updates and player swaps. Decoder and audio enable or disable calls carry a
 * ChildNode, and format changes carry a TrackFormat with MediaFormatInfo.
 */
package app.listeners;

import app.audio.AudioOutput;
import app.callbacks2.ChildNode;
import app.callbacks2.MediaFormatInfo;
import app.callbacks2.PlayerInstance;
import app.collect.ItemList;
import app.drm.DrmListener;
import app.media.PlayerCore;
import app.media.TrackFormat;
import app.runner.Host;
import app.runner.PeriodId;
import app.transfer.TransferMeter;

import android.os.Looper;

/**
 * An implementer must also provide every method of PlayerCore.Listener, Host,
 * TransferMeter.Listener and DrmListener.
 */
public interface MediaEventListener extends PlayerCore.Listener, Host, TransferMeter.Listener, DrmListener {
    void onAudioSinkError(Exception error);

    void onQueueUpdated(ItemList queue, PeriodId.Id periodId);

    void onAudioDecoderInitialized(long elapsedMs, long timestampMs, String decoderName);

    void onAudioUnderrun(int size, long durationMs, long elapsedMs);

    void onAudioEnabled(ChildNode counters);

    void onVideoDecoderReleased(String decoderName);

    void onAudioOutputConfigured(AudioOutput.Config config);

    void onMediaSourceUpdated(SourceUpdate update);

    void onPlayerChanged(PlayerInstance player, Looper looper);

    void onPlayerIdleChanged();

    void onAudioCodecSelected(String decoderName);

    void onAudioCodecError(Exception error);

    void onAudioFrameRendered(long timestampMs);

    void onVideoDecoderError(Exception error);

    void onSurfaceRendered(long timestampMs, Object surface);

    void onAudioDisabled(ChildNode counters);

    void release();

    void onAudioOutputReleased(AudioOutput.Config config);

    void onDecoderInitialized(long elapsedMs, long timestampMs, String decoderName);

    void onAudioPositionAdvancing(int count, long elapsedMs);

    void onDecoderEnabled(ChildNode counters);

    /**
     * Audio and video format changes share the same two parameter types, so one handler shape
     * serves both.
     */
    void onAudioInputFormatChanged(TrackFormat format, MediaFormatInfo formatInfo);

    void onDecoderDisabled(ChildNode counters);

    void onVideoInputFormatChanged(TrackFormat format, MediaFormatInfo formatInfo);

    void onDroppedFrames(int count, long elapsedMs);
}
