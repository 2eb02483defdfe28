package app.font

/** FontLoader's listing progress (0..1) as FontFallbackLoader's progress: kind 0 spans 8 to 13. */
class ScanProgress(private val update: (Int) -> Unit, private val kind: Int) : (Float) -> Any? {
    override fun invoke(done: Float) = update((8 + done * 5).toInt())
}
