package app.storage

import pdf.convert.handlers.ConvertHandler

/** How the copy of page [index]'s image into public storage went: a failure is kept in [errors] for the result. */
class CopyResultCallback(
    @JvmField val index: Int,
    @JvmField val handler: ConvertHandler,
    @JvmField val errors: ArrayList<Exception?>
) : ImageBindListener {
    override fun onStart(fileName: String) {}

    override fun onComplete(fileName: String) {}

    override fun onError(error: Throwable) {
        errors.add(error as? Exception ?: Exception(error))
    }
}
