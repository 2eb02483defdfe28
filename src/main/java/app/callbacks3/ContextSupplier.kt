package app.callbacks3

import android.content.Context
import android.os.Bundle
import app.analytics.EventLogger
import app.gms.Supplier
import app.pdf.actions.LoaderCallback
import splash.SplashHolder
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.firebase.analytics.connector.AnalyticsConnector
import javax.inject.Provider

class ContextSupplier(
    val context: Any,
) : EventLogger, Provider<SchemaManager>, Supplier {

    override fun get(): SchemaManager {
        val callback = context as LoaderCallback
        return SchemaManager(
            callback.owner as Context,
            "com.google.android.datatransport.events",
            SchemaManager.SCHEMA_VERSION,
        )
    }

    override fun logEvent(transportContext: Bundle?) {
        val connector = context as AnalyticsConnector
        connector.logEvent(
            "clx", "_ae",
            transportContext
        )
    }

    override fun supply(): Any {
        val holder = context as SplashHolder
        return holder.context as Context
    }
}
