package picker

import android.os.Build

/** Which image picker the images-to-PDF tool uses. */
object ImagePickerConfig {
    /** The system photo picker where the system has one (Android 13 on), else the app's own gallery. */
    @JvmStatic
    fun useSystemPicker(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
