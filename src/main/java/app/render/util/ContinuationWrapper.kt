package app.render.util

import kotlin.coroutines.Continuation

/** A continuation that runs on a dispatcher; its own toString names it (FileAccessChecker.toSafeString). */
abstract class ContinuationWrapper<T> : Continuation<T>
