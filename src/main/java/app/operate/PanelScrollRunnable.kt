package app.operate

/**
 * Posted once the result list of the operate panel is shown: puts the satisfaction panel back at the
 * step the screen kept (-1: none chosen yet, so it enters at step 0).
 */
class PanelScrollRunnable(val step: Int, val kind: Int, val panel: OperatePanel) : Runnable {
    override fun run() {
        if (step == -1) {
            panel.showStepState(0, true)
        } else {
            panel.showStepState(step, false)
        }
    }
}
