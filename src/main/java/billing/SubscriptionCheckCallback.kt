/*
 * Serves three unrelated uses through the same two untyped slots, and each method casts them to
 * whatever its constructor or caller put there. The feature-support callbacks resume the Boolean
 * continuation from awaitSubscriptions once, racing on the AtomicReference flag held in state.
 * then continues a task chain from a Boolean. The two sheet methods measure and trim a cell range
 * against the view origin and the frozen pane, writing into the object held in target or state.
 */
package billing

import android.util.Log
import billingcore.listener.FeatureSupportListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds two untyped slots whose meaning depends on the caller: the subscription check keeps
 * its continuation and a once-flag, the crash report step keeps the controller and the
 * settings task, and the sheet range helpers keep the size and range objects they fill in.
 */
@Suppress("UNCHECKED_CAST")
class SubscriptionCheckCallback : FeatureSupportListener, SuccessContinuation<Any?, Any?> {
    /**
     * Holds the continuation, controller or size object, depending on the use. Every method casts
     * it, so a slot holding the wrong kind of object throws at the cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the once-flag, task or range object, depending on the use.
     */
    @JvmField
    var state: Any? = null

    constructor(continuation: CancellableContinuation<Boolean>) {
        target = continuation
        state = AtomicReference(false)
    }

    override fun onResult(result: Boolean) {
        // Whichever of onResult and onFailure flips the flag first decides the outcome. An
        // inactive continuation is skipped without error.
        if (!(state as AtomicReference<Boolean>).getAndSet(true)) {
            val continuation = target as CancellableContinuation<Boolean>
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(result))
            }
        }
    }

    override fun then(value: Any?): Task<Any?> {
        val send = value as Boolean
        val controller = target as e8.q_2
        val task: Task<Any?>
        // When value is false, this deletes the files matched by the marker filter, passes three
        // more directory listings to k8.c_2.a and returns a task that has already completed with
        // null. When value is true, it chains onto the task held in state.
        if (!send) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val markerFilter = e8.q_2.s
            for (file in k8.e_2.f(controller.g.c.listFiles(markerFilter))) {
                file.delete()
            }
            val fileStore = controller.m.b.b
            k8.c_2.a(k8.e_2.f(fileStore.e.listFiles()))
            k8.c_2.a(k8.e_2.f(fileStore.f.listFiles()))
            k8.c_2.a(k8.e_2.f(fileStore.g.listFiles()))
            controller.q.d(null)
            task = Tasks.forResult<Any?>(null)
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val arbiter = controller.b
            if (!send) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            arbiter.g.d(null)
            val executor = controller.e.a
            val continuation = J8.x_2(this)
            // If the task in state fails, the returned task fails with the same exception.
            // Otherwise, it completes with the task produced by the continuation, which runs on
            // the controller's executor.
            task = (state as Task<Any?>).onSuccessTask(executor, continuation) as Task<Any?>
        }
        return task
    }

    // Sums the visible column widths and row heights of the range; the part lying before the
    // view origin (or past the frozen pane when the cell is inside it) is summed separately.
    fun computeRangeSize(view: i7.SheetViewState, range: Y6.CellRange, row: Int, column: Int): f7.CellRangeSize {
        val size = target as f7.CellRangeSize
        // The size object in target is reused on every call, so all six outputs are reset before
        // summing.
        size.width = 0.0f
        size.height = 0.0f
        size.inFrozenRows = false
        size.inFrozenColumns = false
        size.offsetWidth = 0.0f
        size.offsetHeight = 0.0f
        val origin = view.origin
        val originColumn = origin.column
        val originRow = origin.row
        val pane = view.sheet.paneInformation
        // With no frozen pane, the offsets count the columns left of the origin and the rows above
        // it. For example, columns 2..5, origin column 4, widths 10 and zoom 1.5 give width 60 and
        // offsetWidth 30.
        if (pane == null) {
            for (col in range.firstColumn..range.lastColumn) {
                if (!view.sheet.isColumnHidden(col)) {
                    val width = view.sheet.getColumnPixelWidth(col) * view.zoom
                    size.width += width
                    if (col < originColumn) {
                        size.offsetWidth += width
                    }
                }
            }
            for (r in range.firstRow..range.lastRow) {
                // Hidden rows are skipped: they add nothing to the height or the offset.
                if (!view.sheet.getRow(r).isHidden()) {
                    val height = view.sheet.getRow(r).height * view.zoom
                    size.height += height
                    if (r < originRow) {
                        size.offsetHeight += height
                    }
                }
            }
        } else {
            if (column >= pane.getColumns()) {
                for (col in range.firstColumn..range.lastColumn) {
                    if (!view.sheet.isColumnHidden(col)) {
                        val width = view.sheet.getColumnPixelWidth(col) * view.zoom
                        size.width += width
                        if (col < originColumn) {
                            size.offsetWidth += width
                        }
                    }
                }
            } else {
                // Inside the frozen columns, offsetWidth instead sums the range columns at or past
                // the pane boundary. For example, 2 pane columns, range 0..3, widths 10 and zoom 1
                // give width 40 and offsetWidth 20.
                size.inFrozenColumns = true
                for (col in range.firstColumn..range.lastColumn) {
                    if (!view.sheet.isColumnHidden(col)) {
                        val width = view.sheet.getColumnPixelWidth(col) * view.zoom
                        size.width += width
                        if (col >= pane.getColumns()) {
                            size.offsetWidth += width
                        }
                    }
                }
            }
            if (row >= pane.getRows()) {
                for (r in range.firstRow..range.lastRow) {
                    if (!view.sheet.getRow(r).isHidden()) {
                        val height = view.sheet.getRow(r).height * view.zoom
                        size.height += height
                        if (r < originRow) {
                            size.offsetHeight += height
                        }
                    }
                }
            } else {
                // Rows are split the same way but independently of columns, so a cell can be in
                // the frozen rows without being in the frozen columns.
                size.inFrozenRows = true
                for (r in range.firstRow..range.lastRow) {
                    if (!view.sheet.getRow(r).isHidden()) {
                        val height = view.sheet.getRow(r).height * view.zoom
                        size.height += height
                        if (r >= pane.getRows()) {
                            size.offsetHeight += height
                        }
                    }
                }
            }
        }
        return size
    }

    /**
     * Resumes awaitSubscriptions with an error, using code 1002 for messages with no marker, and
     * only if onResult has not run first.
     */
    override fun onFailure(message: String?) {
        if (!(state as AtomicReference<Boolean>).getAndSet(true)) {
            BillingErrors.resumeWithError(target as CancellableContinuation<Boolean>, message, 1002)
        }
    }

    // Trims hidden edge columns and rows of the range into the range held in state, splits it at
    // the frozen pane and tells whether the given cell is where the trimmed range starts.
    fun isRangeStart(view: i7.SheetViewState, range: Y6.CellRange, row: Int, column: Int): Boolean {
        val origin = view.origin
        var originColumn = origin.column
        var originRow = origin.row
        val pane = view.sheet.paneInformation
        val sheet = view.sheet
        var firstColumn = range.firstColumn
        var lastColumn = range.lastColumn
        var firstRow = range.firstRow
        var lastRow = range.lastRow
        // Hidden columns are skipped at both ends. If every column is hidden, the range ends up
        // empty: for example, range 3..4 with both columns hidden becomes 5..4.
        while (firstColumn <= lastColumn && sheet.isColumnHidden(firstColumn)) {
            firstColumn++
        }
        while (lastColumn >= firstColumn && sheet.isColumnHidden(lastColumn)) {
            lastColumn--
        }
        // A row for which getRow returns null counts as visible and stops the trimming.
        while (firstRow <= lastRow) {
            val sheetRow = sheet.getRow(firstRow)
            if (sheetRow == null || !sheetRow.isHidden()) {
                break
            }
            firstRow++
        }
        while (lastRow >= firstRow) {
            val sheetRow = sheet.getRow(lastRow)
            if (sheetRow == null || !sheetRow.isHidden()) {
                break
            }
            lastRow--
        }
        // The trimmed bounds are written into the range object held in state, so they stay
        // available after this method returns.
        val trimmed = state as Y6.CellRange
        trimmed.firstColumn = firstColumn
        trimmed.firstRow = firstRow
        trimmed.lastColumn = lastColumn
        trimmed.lastRow = lastRow
        var result = true
        if (pane != null) {
            // The pane checks use the untrimmed bounds. For a cell in the frozen rows, the range
            // is clipped to end at the last frozen row and originRow becomes 0. For a cell below
            // the frozen rows, the range starts no earlier than the first scrolling row.
            if (row < pane.getRows() && range.lastRow >= pane.getRows()) {
                trimmed.lastRow = pane.getRows() - 1
                originRow = 0
            } else if (row >= pane.getRows() && range.firstRow < pane.getRows()) {
                trimmed.firstRow = maxOf(pane.getRows(), firstRow)
            }
            if (column < pane.getColumns() && range.lastColumn >= pane.getColumns()) {
                trimmed.lastColumn = pane.getColumns() - 1
                originColumn = 0
            } else if (column >= pane.getColumns() && range.firstColumn < pane.getColumns()) {
                trimmed.firstColumn = pane.getColumns()
            }
        }
        val startColumn = trimmed.firstColumn
        // A cell that is not the trimmed top-left corner can still be a start. This happens on the
        // start row to the right of the corner when it lies at the origin column, on the start
        // column below the corner when it lies at the origin row, or inside the range when it sits
        // at the origin cell. For example, with start (row 2, column 2) and origin column 4, cell
        // (2,4) gives true and cell (2,3) gives false.
        if (startColumn != column || trimmed.firstRow != row) {
            val startRow = trimmed.firstRow
            if (if (row == startRow && column > startColumn) column != originColumn
                else if (column == startColumn && row > startRow) row != originRow
                else row <= startRow || column <= startColumn || column != originColumn || row != originRow
            ) {
                result = false
            }
        }
        return result
    }

    /**
     * Leaves both slots null. computeRangeSize and isRangeStart need target or state set first,
     * because their casts throw on null.
     */
    constructor()
}
