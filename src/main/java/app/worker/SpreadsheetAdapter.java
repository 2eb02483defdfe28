/*
 * One adapter whose single untyped target is cast to whatever each interface method needs, so an
 * instance supports only the methods that match the object it was built with. The spreadsheet
 * calls read a control context, resolveStyle consults a MeasurementWrapper, and onComplete reloads
 * a PDFPreviewActivity. writeJson treats the target as raw bytes, while zza and zzb report webview
 * initialization failure and success for a zzau. Calling a method whose cast does not fit the
 * target throws ClassCastException.
 */
package app.worker;

import app.measurement.FontFace;
import app.measurement.HandleHideRunnable;
import app.measurement.MeasurementWrapper;
import app.shape.BoundsHolder;
import app.style.Document2;
import callbacks.PreviewCallback;
import selection.PageHost;
import selection.Selection;

import android.util.Base64;
import android.util.JsonWriter;
import android.util.Pair;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.internal.ads.zzbgv;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzgzl;
import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.ss.control.Spreadsheet;
import com.google.android.spw.system.ControlContext;

import java.io.IOException;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class SpreadsheetAdapter implements JsonPayload, zzgzl, PageHost, FontFace, PreviewCallback {
    /**
     * Left null by the no-arg constructor, in which case any method that dereferences it throws
     * NullPointerException.
     */
    public Object target;

    public SpreadsheetAdapter() {
    }

    public SpreadsheetAdapter(Object target) {
        this.target = target;
    }

    @Override
    public boolean isActive() {
        ControlContext cc = ((Spreadsheet) target).getControl();
        // A missing control context reads as inactive rather than throwing.
        return cc != null && cc.isEnabled();
    }

    @Override
    public Rectangle computeBounds(long l, Rectangle rectangle) {
        return null;
    }

    @Override
    public BoundsHolder getMarker(int i) {
        return null;
    }

    @Override
    public int resolveStyle(int i, String s) {
        boolean found = false;
        MeasurementWrapper wrapper = (MeasurementWrapper) target;
        HandleHideRunnable handle = wrapper.handle;

        try {
            found = handle.lookup(s) != null;
        } catch (IOException e) {
        }

        // With i of 4 and no match, the result is 8; an IOException from lookup is swallowed and
        // treated as no match.
        if (!found && i == 4) {
            return 8;
        }

        // lookup runs again here instead of reusing found. A match with any i other than 4 gives
        // 4; otherwise i is returned unchanged, so i=4 with a match gives 4 and i=2 with no match
        // gives 2.
        try {
            if (handle.lookup(s) != null && i != 4) {
                return 4;
            }
        } catch (IOException e) {
        }

        return i;
    }

    @Override
    public void onComplete() {
        PDFPreviewActivity activity = (PDFPreviewActivity) target;
        // Completion is ignored unless the activity reports it is ready.
        if (activity.isReady()) {
            activity.reload();
        }
    }

    @Override
    public ControlContext getControl() {
        return ((Spreadsheet) target).getControl();
    }

    @Override
    public Document2 getDocument() {
        return null;
    }

    @Override
    public byte getEditType() {
        return 1;
    }

    @Override
    public Selection getHighlight() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public void update(boolean b) {
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        Object obj = zzl.b;
        jsonWriter.name("params").beginObject();
        byte[] bytes = (byte[]) target;
        int length = bytes.length;
        // The text is encoded even for large payloads, because the digest below is taken over the
        // Base64 text rather than the raw bytes.
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Payloads under 10000 bytes go inline as Base64. Larger ones get only the digest that
        // zzf.d returns for "MD5", and if that is null neither key is written. For example, 12000
        // bytes produce bodydigest plus bodylength 12000.
        if (length < 10000) {
            jsonWriter.name("body").value(base64);
        } else {
            String digest = zzf.d(base64, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        // bodylength always records the raw byte count, whichever branch ran.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public void zza(Throwable th) {
        zzau zzau = (zzau) target;
        zzt.D.h.zzg(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        Integer rtype = 6;
        // sgi_rn carries the current value of the counter C, read before any increment below.
        Pair[] pairArr = {new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(rtype)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(zzau.C.get()))};
        zzaa.d(zzau.k, "sgf", pairArr);
        int unused = zze.b;
        zzo.c();
        zzbgv zzbgv = zzbhe.zzlg;
        zzbd zzbd = com.google.android.gms.ads.internal.client.zzbd.e;
        // If the zzlg flag is off, or B shows initialization already succeeded, the method returns
        // before C is touched. So C only counts failures that could lead to R0.
        if (!((Boolean) zzbd.c.zzd(zzbgv)) || zzau.B.get()) {
            return;
        }
        // getAndIncrement compares the old count against the zzlh limit. With a limit of 3, counts
        // 0, 1 and 2 reach R0, and the fourth eligible failure stops.
        if (zzau.C.getAndIncrement() >= ((Integer) zzbd.c.zzd(zzbhe.zzlh)).intValue()) {
            return;
        }
        zzau.R0();
    }

    @Override
    public void zzb(Object obj) {
        zzbj zzbj = (zzbj) obj;
        int unused = zze.b;
        zzo.a("Initialized webview successfully for SDKCore.");
        zzbgv zzbgv = zzbhe.zzlg;
        // The success log is always written, but the "sgs" event and the B flag are only set when
        // zzlg is on.
        if (!((Boolean) zzbd.e.c.zzd(zzbgv))) {
            return;
        }
        zzau zzau = (zzau) target;
        Pair[] pairArr = {new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(zzau.C.get()))};
        zzaa.d(zzau.k, "sgs", pairArr);
        // Setting B makes later zza failures return before calling R0 or incrementing C.
        zzau.B.set(true);
    }

    /** A spreadsheet is shown as its sheet, not in pages (PageHost). */
    @Override
    public boolean isPaged() {
        return false;
    }
}
