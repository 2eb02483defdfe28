package app.cache

/** Which screen handed pictures on to the camera (listeners2.ActionClickListener2 kind 1 puts it in the camera's intent). */
enum class CacheSource { IMAGE_ADJUST }
