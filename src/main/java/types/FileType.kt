package types

/** What the app was opened for from outside: nothing, or another feature (FeatureLauncher, SourceState). */
enum class FileType {
    NONE,
    ALTERNATE
}
