package scheduling

import java.util.concurrent.Executor

/** Runs tasks on [executor]. */
class TaskerScheduler(val executor: Executor)
