/*
 * Builds a SoundPool with one stream and loads R.raw.sound_camera into it when the object is
 * constructed, keeping the returned id. Any failure is logged, leaving the pool or the id null.
 */
package app.sound

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

class CameraSound(activity: CameraActivity) : SoundBase() {

    /**
     * Stays null if building the pool or loading the sound fails; the setter is private, so only
     * init assigns it.
     */
    var soundId: Int? = null
        private set

    init {
        try {
            // 初始化 SoundPool
            soundPool = SoundPool.Builder().apply {
                setMaxStreams(1)
                setAudioAttributes(AudioAttributes.Builder().apply {
                    setLegacyStreamType(AudioManager.STREAM_MUSIC)
                }.build())
            }.build()

            // 加载声音并获取 id
            soundId = soundPool?.load(activity, R.raw.sound_camera, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
