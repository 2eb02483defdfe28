/*
 * One class fills two callback roles, told apart only by which constructor set the untyped primary
 * and secondary fields. Built from a measurement service and an event, it forwards a() to the
 * event and logs any RemoteException through the service. Built from a DecryptTask and an
 * executor, it drives the decrypt dialogs. The remaining constructors store parallel int and float
 * arrays instead. Every method casts the fields back, so calling one on an instance built by
 * another constructor throws ClassCastException.
 */
package app.decrypt

import android.content.DialogInterface
import android.os.Bundle
import android.os.RemoteException
import app.dialog3.DialogCallback
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjo
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask

class ListenerBridge : zzjo, DialogCallback {
    val primary: Any
    val secondary: Any
    constructor(service: AppMeasurementDynamiteService, event: zzda) {
        primary = event
        secondary = service
    }


    override fun a(bundle: Bundle?, str: String?, str2: String?, j: Long) {
        try {
            (primary as zzda).zze(str, str2, bundle, j)
        } catch (e: RemoteException) {
            val measurement =
                (secondary as AppMeasurementDynamiteService).a ?: return
            val logger = measurement.f
            zzib.l(logger)
            logger.i.b("Event interceptor threw exception", e)
        }
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
        val task = primary as DecryptTask
        task.progressDialog.dismiss()
    }

    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        val task = primary as DecryptTask
        // Nothing happens without a fileEntry. Otherwise the password dialog closes, the progress
        // dialog shows, and the executor starts with the file size and the entered password.
        task.fileEntry?.let {
            task.inputDialog.dismiss()
            task.progressDialog.show()
            (secondary as DecryptAndCopyExecutor).let { executor ->
                executor.execute(
                    it.file.size,
                    task.inputDialog.getPassword()
                )
            }
        }
    }

    constructor(task: DecryptTask, executor: DecryptAndCopyExecutor) {
        primary =task
        secondary=executor
    }

    /**
     * floatList must hold at least as many entries as intList, or indexing throws; extra floats
     * are ignored.
     */
    constructor(intList: ArrayList<Int>, floatList: ArrayList<Float>) {
        val size = intList.size
        val intArr = IntArray(size)
        val floatArr = FloatArray(size)
        for (i in 0 until size) {
            intArr[i] = intList[i]
            floatArr[i] = floatList[i]
        }
        primary = intArr
        secondary = floatArr
    }

    /**
     * Stores two values at positions 0 and 1; the three-argument form adds a middle value at 0.5.
     */
    constructor(start: Int, end: Int) {
        primary = intArrayOf(start, end)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(start: Int, center: Int, end: Int) {
        primary = intArrayOf(start, center, end)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }
}
