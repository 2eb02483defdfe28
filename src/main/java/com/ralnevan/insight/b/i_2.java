package com.ralnevan.insight.b;

import com.ralnevan.insight.e_2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    private static int a = 5;
    private static boolean c = false;
    private static b_2 b;
    private static Printer d;

    public static void a() {
        if (c) {
            return;
        }
        c = true;

        b = new b_2();
        d = d();
        if (d != null) {
            b.a.add(d);
        }

        if (e_2.s()) {
            Looper.getMainLooper().setMessageLogging(b);
        }
    }

    public static i_2.a_2 b() {
        return null;
    }

    public static int c() {
        return a;
    }

    private static Printer d() {
        try {
            Class<?> looperCls = Class.forName("android.os.Looper");
            Field logging = looperCls.getDeclaredField("mLogging");
            logging.setAccessible(true);
            return (Printer) logging.get(Looper.getMainLooper());
        } catch (Exception e) {
            return null;
        }
    }

    public static void a(Printer printer) {
        if (printer == null) {
            return;
        }
        if (b.b.contains(printer)) {
            return;
        }
        b.b.add(printer);
        b.c = true;
    }

    public interface a_2 {
    }

    public static final class b_2 implements Printer {
        List<Printer> a = new ArrayList();
        private List<Printer> d = new ArrayList();
        List<Printer> b = new ArrayList();
        private boolean e = false;
        boolean c = false;

        @Override
        public final void println(String x) {
            if (TextUtils.isEmpty(x)) {
                return;
            }
            i_2.b();
            char type = x.charAt(0);

            // Printers added since the last message are merged in at the start of the next one
            if (type == '>' && c) {
                for(Printer np : b) {
                    if (!a.contains(np)) {
                        a.add(np);
                    }
                }
                b.clear();
                c = false;
            }
            if (a.size() > i_2.c()) {
            }
            for(Printer p : a) {
                if (p != null) {
                    p.println(x);
                }
            }
            x.charAt(0);
            i_2.b();
        }
    }
}
