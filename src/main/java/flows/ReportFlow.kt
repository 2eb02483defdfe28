package flows

import kotlinx.coroutines.flow.Flow

/** A flow of report values that `ui.popup.CallbackAdapter` hands on to a forwarding collector. */
interface ReportFlow<T> : Flow<T>
