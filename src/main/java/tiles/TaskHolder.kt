package tiles

import callbacks2.ProgressItem

/** A tile task: its callback's outer loader keeps the split pool that takes freed blocks back (tasks2.DispatchRunnable kind 8). */
class TaskHolder(@JvmField val callback: Callback) {
    class Callback(@JvmField val outer: Outer)

    class Outer(@JvmField val split: Split)

    class Split {
        @JvmField val freeBlocks = ArrayList<ProgressItem>()

        fun releaseFreeBlock(block: ProgressItem) {
            freeBlocks.add(block)
        }
    }
}
