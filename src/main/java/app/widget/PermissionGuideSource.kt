package app.widget

/** Where the home-screen permission guide was opened from (handed to HomeScreenPermissionGuideActivity.start). */
enum class PermissionGuideSource { DEFAULT }
