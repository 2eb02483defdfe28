package photo.picker

/**
 * Mutable int holder.
 */
class ItemState {
    /**
     * Starts at zero; callers read and change it directly.
     */
    @JvmField var count: Int = 0
}
