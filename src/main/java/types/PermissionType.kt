package types

/** The permission a prompt asks for. */
enum class PermissionType { STORAGE }
