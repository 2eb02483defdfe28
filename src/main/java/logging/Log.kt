package logging

/** The java.util.logging logger that timing lines are written to. */
object Log {
    @JvmField
    val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger(Logger.TAG)
}
