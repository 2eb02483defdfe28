package app.layout;

/** ControlHost's background layout: steps the layout until it is finished or stopped. */
public final class RenderThread extends Thread {
    public volatile ControlHost owner;
    public volatile boolean stopRequested;

    public RenderThread(ControlHost owner) {
        super("RenderThread");
        this.owner = owner;
    }

    @Override
    public void run() {
        while (!stopRequested) {
            ControlHost host = owner;
            if (host == null || !host.running || host.state.isLayoutFinished()) {
                return;
            }
            host.updateView();
        }
    }
}
