package app.callbacks3;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.R9_2;
import com.inmobi.media.q6_2;

import java.lang.reflect.Method;

import app.billing.config.BillingConfig;
import app.billing.config.BillingConfig.EntranceCondition;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class TransactionMethodLookup implements mb.a_2 {
    public final int action;

    public TransactionMethodLookup(int actionType) {
        this.action = actionType;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (action) {
            case 0:
                SplashActivity.Companion unused = SplashActivity.Companion;
                return new Handler(Looper.getMainLooper());
            case 1:
                result = R9_2.b();
                return result;
            case 2:
                result = q6_2.f();
                return result;
            case 3:
                Ab.Q_2<Boolean> entranceFlow = BillingConfig.INSTANCE.getEntranceEnabled();
                Ab.Q_2 premiumFlow = (Ab.Q_2) BillingConfig.premiumFlow.getValue();
                Ab.Q_2 offersFlow = (Ab.Q_2) BillingConfig.offersFlow.getValue();

                EntranceCondition entranceCondition = new EntranceCondition(4, null);
                Ab.f_2[] flows = {entranceFlow, premiumFlow, offersFlow};
                Ab.M_2 combined = new Ab.M_2(flows, entranceCondition);

                Eb.c_2 defaultDispatcher = app.billing.coroutines.T_2.a;
                return Ab.h_2.Y(combined, app.billing.coroutines.C_2.a(Cb.w_2.a), Ab.b0_2.a_2.b, Boolean.TRUE);
            default:
                Method method;
                try {
                    Xa.b_2 cache;
                    cache = (Xa.b_2) b2.c_2.c;
                    method = (Method) cache.getValue();

                    if (method == null) {
                        return null;
                    }

                    Class returnType = method.getReturnType();
                    if (returnType == null) {
                        return null;
                    }

                    final Class[] paramTypes = new Class[4];
                    Class intClass = int.class;

                    paramTypes[0] = intClass;
                    paramTypes[1] = SQLiteTransactionListener.class;
                    paramTypes[2] = intClass;
                    paramTypes[3] = CancellationSignal.class;

                    method = returnType.getDeclaredMethod("beginTransaction", paramTypes);
                } catch (Throwable th) {
                    return null;
                }
                return method;
        }
    }
}
