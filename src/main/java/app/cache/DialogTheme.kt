package app.cache

/**
 * Which prompt [app.dialog2.PermissionDialog2] shows; its layout branch goes by the ordinal. Only the
 * names the code uses are here; their order is chosen here (nothing in the code gives it).
 */
enum class DialogTheme {
    DEFAULT,
    ALTERNATE,
    NO_TIPS,
}
