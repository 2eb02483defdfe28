package app.measurement

import android.content.Context
import app.factory.ValueFactory

// The nodes of the asset-pack service graph that pdf.text.layout.PdfReaderSupport kind 2 wires (each
// holds the providers it is made from; its callers read no more of it).

/** The application context the graph is made for. */
open class ContextHolder(@JvmField val context: Context)

/** The context as the graph's service node hands it on. */
class ContextualService(@JvmField val context: Context)

object DefaultProvider
object EmptyProvider
object NullProvider
object AppState

class CommandProvider(@JvmField vararg val nodes: Any?)
class StateProvider(@JvmField vararg val nodes: Any?)
class RestoreClickListener(@JvmField vararg val nodes: Any?)
class ActionProvider(@JvmField vararg val nodes: Any?)
class ItemHolder(@JvmField vararg val nodes: Any?)
class BindingProvider(@JvmField vararg val nodes: Any?)
class ServiceProvider(@JvmField vararg val nodes: Any?)
class HandleProvider(@JvmField vararg val nodes: Any?)
class HandleAnimatorUpdater(@JvmField vararg val nodes: Any?)

/** The graph's pack state node: made from its providers, registered by PdfReaderSupport kind 4. */
class DataProvider(@JvmField vararg val nodes: Any?) : ValueFactory {
    override fun create(): Any = PackState(this)
}

/** The state of the asset packs, made by the graph's data node. */
class PackState(@JvmField val source: DataProvider)
