package imageload

import loadfailure.LoadFailure

/** Told how an image load ends: the loaded resource, or the failure. */
interface ImageLoadCallback<T> {
    fun onLoadFailed(error: LoadFailure)
    fun onLoadSuccess(resource: T)
}
