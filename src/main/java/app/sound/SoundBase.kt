/*
 * Gives sound classes one shared nullable SoundPool slot that subclasses fill in.
 */
package app.sound

import android.media.SoundPool

abstract class SoundBase {
    var soundPool: SoundPool? = null
}
