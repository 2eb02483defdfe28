package app.dispatch3;

import com.inmobi.media.z5_2;

public final class ServiceRunnable implements Runnable {

    @Override
    public void run() {
        z5_2.J();
    }
}
