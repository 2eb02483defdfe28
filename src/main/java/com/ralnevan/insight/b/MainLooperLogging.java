/*
 * Spreads the main Looper's message-logging lines to a list of Printers. install builds one
 * FanOutPrinter and puts the Printer the main Looper already had, read by reflection, first in its
 * list. It sets the FanOutPrinter as the main Looper's logger only when e_2.s() is true.
 * addPrinter only queues printers; println merges the queue into the live list when a line
 * starting with '>' arrives, so a new printer joins at the start of a message. All state is
 * static, and addPrinter needs install to have run because it reads dispatcher.
 */
package com.ralnevan.insight.b;

import com.ralnevan.insight.e_2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class MainLooperLogging {
    private static int printerLimit = 5;
    /**
     * Set before any other work, so a second install returns at once and never builds a second
     * dispatcher.
     */
    private static boolean installed = false;
    private static FanOutPrinter dispatcher;
    private static Printer looperPrinter;

    public static void install() {
        if (installed) {
            return;
        }
        installed = true;

        dispatcher = new FanOutPrinter();
        // Read before setMessageLogging replaces it: read afterwards it would be the dispatcher
        // itself, which would then feed every line back to itself.
        looperPrinter = readLooperPrinter();
        if (looperPrinter != null) {
            dispatcher.printers.add(looperPrinter);
        }

        if (e_2.s()) {
            Looper.getMainLooper().setMessageLogging(dispatcher);
        }
    }

    public static MainLooperLogging.a_2 b() {
        return null;
    }

    public static int getPrinterLimit() {
        return printerLimit;
    }

    /**
     * Any exception from the lookup or the access yields null, and install then keeps no earlier
     * printer.
     */
    private static Printer readLooperPrinter() {
        try {
            Class<?> looperCls = Class.forName("android.os.Looper");
            Field logging = looperCls.getDeclaredField("mLogging");
            logging.setAccessible(true);
            return (Printer) logging.get(Looper.getMainLooper());
        } catch (Exception e) {
            return null;
        }
    }

    public static void addPrinter(Printer printer) {
        if (printer == null) {
            return;
        }
        // Only the pending queue is checked here; a printer that is already live can be queued
        // again, but the merge in println skips it.
        if (dispatcher.pendingPrinters.contains(printer)) {
            return;
        }
        dispatcher.pendingPrinters.add(printer);
        dispatcher.hasPending = true;
    }

    public interface a_2 {
    }

    public static final class FanOutPrinter implements Printer {
        List<Printer> printers = new ArrayList();
        private List<Printer> d = new ArrayList();
        List<Printer> pendingPrinters = new ArrayList();
        private boolean e = false;
        boolean hasPending = false;

        @Override
        public final void println(String x) {
            // Null or empty lines return before charAt(0).
            if (TextUtils.isEmpty(x)) {
                return;
            }
            MainLooperLogging.b();
            // Looper writes a line starting with '>' before it dispatches a message and one
            // starting with '<' after it.
            char type = x.charAt(0);

            // Printers added since the last message are merged in at the start of the next one
            if (type == '>' && hasPending) {
                for(Printer np : pendingPrinters) {
                    if (!printers.contains(np)) {
                        printers.add(np);
                    }
                }
                pendingPrinters.clear();
                hasPending = false;
            }
            if (printers.size() > MainLooperLogging.getPrinterLimit()) {
            }
            for(Printer p : printers) {
                if (p != null) {
                    p.println(x);
                }
            }
            x.charAt(0);
            MainLooperLogging.b();
        }
    }
}
