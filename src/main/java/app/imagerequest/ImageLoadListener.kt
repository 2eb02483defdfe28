package app.imagerequest

import app.common.LoadError

/** Told once an image request ends: with the failure, or with the loaded resource. */
interface ImageLoadListener<T> {
    fun onLoadFailed(error: LoadError)

    fun onResourceReady(resource: T)
}
