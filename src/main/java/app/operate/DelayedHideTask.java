/*
 * When run, calls playDoneAnimation(false) and then showStepState(position, false) on the panel,
 * in that order.
 */
package app.operate;

public final class DelayedHideTask implements Runnable {
    public final OperatePanel host;
    public final int position;

    public DelayedHideTask(OperatePanel panel, int index) {
        this.host = panel;
        this.position = index;
    }

    @Override
    public final void run() {
        OperatePanel panel = host;
        panel.playDoneAnimation(false);
        panel.showStepState(position, false);
    }
}
