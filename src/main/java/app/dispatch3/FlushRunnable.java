package app.dispatch3;

import com.inmobi.media.y3_2;

public final class FlushRunnable implements Runnable {

    @Override
    public void run() {
        y3_2.a();
    }
}
