package app.dialog2

/** Told when the user confirms the low-memory dialog (MemoryLowDialog2). */
interface OnConfirmListener {
    fun onConfirm()
}
