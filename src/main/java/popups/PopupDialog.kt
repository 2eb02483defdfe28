package popups

import android.app.Dialog
import android.content.Context

/** A pop-up dialog whose close view dismisses it (app.ixmeren.ViewClickHandler's last kind). */
open class PopupDialog(context: Context) : Dialog(context)
