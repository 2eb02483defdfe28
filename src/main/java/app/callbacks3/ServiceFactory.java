package app.callbacks3;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.E0_2;
import com.inmobi.media.Je_2;
import com.inmobi.media.Tj;
import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import java.util.ArrayList;

import app.ui3.BaseActivity;

public final class ServiceFactory implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String tag = BaseActivity.TAG;
                return new Handler(Looper.getMainLooper());
            case 1:
                return new ArrayList();
            case 2:
                return E0_2.a();
            case 3:
                return Je_2.f();
            case 4:
                return Tj.a();
            case 5:
                return q6_2.e();
            case 6:
                return z5_2.d();
            default:
                return Ab.g0_2.a(Nc.c_2.a);
        }
    }
}
