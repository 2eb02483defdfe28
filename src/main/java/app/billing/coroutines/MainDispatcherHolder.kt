package app.billing.coroutines

import app.render.util.DefaultDispatchers

internal object MainDispatcherHolder {

    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = initMainDispatcher()

    private fun initMainDispatcher(): MainCoroutineDispatcher {
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        if (property == null || !property.toBoolean()) {
            return FontFace.missing
        }

        val main = DefaultDispatchers.dispatcher

        return main as? MainCoroutineDispatcher ?: FontFace.missing
    }

}
