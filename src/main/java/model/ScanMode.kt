package model

/** Where the scan camera is opened from; handed to the camera screen as its from-type. */
enum class ScanMode {
    DOCUMENT,
    /** The home's create sheet (ViewEventCallback names this type CameraEntry). */
    HOME
}
