package scheduling

import java.util.concurrent.Executor

/** Runs work on [executor], at most [maxConcurrent] tasks at a time. */
class SchedulerPool(val executor: Executor, val maxConcurrent: Int)
