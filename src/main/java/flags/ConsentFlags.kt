package flags

/** Whether a consent form was loaded (preview.callbacks.DataHolder's consent-form kind sets it). */
object ConsentFlags {
    @JvmField
    var formLoaded = false
}
