package app.print

import android.content.Context

/** The recycle bin's pick list: the bin screen is both its context and the listener of its picked count. */
class RecycleBinChooserAdapter(context: Context, listener: ChooserListener) : ChooserAdapter(context, listener)
