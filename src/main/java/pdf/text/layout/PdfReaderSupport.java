/*
 * One class serves several roles, chosen by the kind field. Each constructor fixes a kind and
 * fills target and payload with kind-specific objects that the other methods cast back. Kind 0 is
 * a line cache, an AtomicBoolean flag plus a LinkedHashMap of TextLine by Integer, used by
 * putLine, getLine, resetLines and clearCache. Kind 1 shows and dismisses a WaitingDialog for a
 * weakly held activity, kind 2 wires a graph of Providers, kinds 3 and 4 are factories whose
 * create builds a value, kind 5 answers zza lookups, and kind 6 accumulates a selection rectangle.
 * The casts assume the matching kind, so a method called on another kind meets objects of the
 * wrong type.
 */
package pdf.text.layout;

import app.inject.BillingSupportChecker;
import app.factory.ValueFactory;
import app.inject.Provider;

import ads.video.VideoAdProvider;

import app.callbacks3.AdStateHolder;
import app.dispatch.FontRegistry;
import app.measurement.ActionProvider;
import app.measurement.AppState;
import app.measurement.BindingProvider;
import app.measurement.CommandProvider;
import app.measurement.ContextualService;
import app.measurement.ContextHolder;
import app.measurement.DataProvider;
import app.measurement.DecryptDialogListener;
import app.measurement.DefaultProvider;
import app.measurement.EmptyProvider;
import app.measurement.FolderBinding;
import app.measurement.HandleAnimatorUpdater;
import app.measurement.HandleHideRunnable;
import app.measurement.HandleProvider;
import app.measurement.ItemHolder;
import app.measurement.NullProvider;
import app.measurement.PackState;
import app.measurement.RestoreClickListener;
import app.measurement.ServiceProvider;
import app.measurement.StateProvider;
import app.pdfviewer.ViewUtils;
import app.search.CallbackAdapter;
import app.ui.handler.MultiCallback;
import app.util.ReaderDelegate;
import app.util.ThumbnailCallback;

import app.settings.SettingsProvider;
import app.tracking.TrackingList;
import app.waiting.WaitingDialog;
import app.promo.PromoFactory;


import android.content.ComponentName;
import android.content.Context;
import android.graphics.RectF;

import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzhs;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.SelectionListener;
import lib.editor.pdfeditor.TextChar;

public final class PdfReaderSupport implements ValueFactory, zzo, SelectionListener {
    /**
     * Set by the constructor and never changed. create switches on it, and every kind other than 3
     * takes the package-registration branch.
     */
    public final int kind;
    /**
     * Not final: kind 1 starts with no dialog here and then showDialog and dismissDialog swap it,
     * while kind 2 assigns it at the end of construction.
     */
    public Object target;
    public final Object payload;

    /**
     * Generic factory form: the provider and value factory are stored untouched, and i selects
     * which branch of create runs. This file builds it with 3 and 4.
     */
    public PdfReaderSupport(Provider provider, ValueFactory childNode, int i) {
        this.kind = i;
        this.payload = provider;
        this.target = childNode;
    }

    public PdfReaderSupport(ContextHolder contextHolder) {
        // Builds the kind 2 provider graph in dependency order. Only the last two products are
        // kept: payload gets the kind 4 factory and target gets a ServiceProvider.
        this.kind = 2;
        // ui.popup.TaggedDelegate kind 5 (out for an allowed reason) holds the context holder as is: a Provider holding it.
        Provider taggedDelegate = new Provider(contextHolder);
        Provider thumbnailProvider = Provider.of(new ThumbnailCallback(taggedDelegate));
        Provider updaterProvider = Provider.of(new HandleAnimatorUpdater(taggedDelegate, thumbnailProvider));
        Provider defaultProvider = Provider.of(DefaultProvider.INSTANCE);
        Provider trackingProvider = Provider.of(new TrackingList(3, updaterProvider, thumbnailProvider));
        Provider videoAdProvider = Provider.of(new VideoAdProvider(taggedDelegate, defaultProvider, trackingProvider));
        // app.split.SplitTargetWrapper (out for an allowed reason) only wraps the context node here.
        Provider splitProvider = Provider.of(taggedDelegate);
        // Both ReaderDelegate objects are created unbound and handed to providers first, then
        // bound below, so providers built early can reach objects that only exist later in this
        // constructor.
        ReaderDelegate readerDelegate = new ReaderDelegate(4);
        Provider emptyProvider = Provider.of(EmptyProvider.INSTANCE);
        Provider commandProvider = Provider.of(new CommandProvider(updaterProvider, readerDelegate, defaultProvider, emptyProvider));
        ReaderDelegate itemDelegate = new ReaderDelegate(4);
        Provider stateProvider = Provider.of(new StateProvider(updaterProvider, readerDelegate, itemDelegate, defaultProvider, trackingProvider));
        Provider settingsProvider = Provider.of(new SettingsProvider(updaterProvider));
        Provider callbackProvider = Provider.of(new MultiCallback(updaterProvider, 7));
        Provider restoreProvider = Provider.of(new RestoreClickListener(updaterProvider, readerDelegate, commandProvider, emptyProvider, defaultProvider, trackingProvider));
        // A kind 3 instance is itself the factory here: its create builds a HandleProvider from
        // updaterProvider's value and readerDelegate.
        Provider handleProvider = Provider.of(new PdfReaderSupport(updaterProvider, readerDelegate, 3));
        Provider actionProvider = Provider.of(new ActionProvider(updaterProvider, readerDelegate, commandProvider, emptyProvider, defaultProvider));
        Provider adStateProvider = Provider.of(new AdStateHolder(readerDelegate, 2));
        Provider decryptProvider = Provider.of(new DecryptDialogListener(commandProvider, updaterProvider, adStateProvider));
        Provider folderProvider = Provider.of(new FolderBinding(commandProvider, readerDelegate, stateProvider, settingsProvider, callbackProvider, restoreProvider, handleProvider, actionProvider, decryptProvider));
        Provider appStateProvider = Provider.of(AppState.INSTANCE);
        Provider nullProvider = Provider.of(NullProvider.INSTANCE);
        Provider itemProvider = Provider.of(new ItemHolder(taggedDelegate, commandProvider, folderProvider, readerDelegate, defaultProvider, appStateProvider, emptyProvider, nullProvider, trackingProvider));
        // Each delegate may be bound only once.
        if (itemDelegate.getTarget() == null) {
            itemDelegate.setTarget(itemProvider);
            Provider bindingProvider = Provider.of(new BindingProvider(splitProvider, itemDelegate, defaultProvider, taggedDelegate, thumbnailProvider, emptyProvider, trackingProvider));
            Provider promoProvider = Provider.of(new PromoFactory(taggedDelegate, videoAdProvider, bindingProvider));
            if (readerDelegate.getTarget() == null) {
                readerDelegate.setTarget(promoProvider);
                Provider contextCallbackProvider = Provider.of(new MultiCallback(taggedDelegate, 8));
                Provider dataProvider = Provider.of(new DataProvider(updaterProvider, readerDelegate, itemDelegate, contextCallbackProvider, commandProvider, defaultProvider, appStateProvider, emptyProvider, trackingProvider));
                // The product is a kind 4 factory over dataProvider and the context holder, so its
                // create runs the default branch of create.
                this.payload = Provider.of(new PdfReaderSupport(dataProvider, taggedDelegate, 4));
                // TaggedDelegate kind 4's step in place: the context as a ContextualService.
                Provider delegateProvider = Provider.of((ValueFactory) () -> new ContextualService(((ContextHolder) taggedDelegate.get()).context));
                this.target = Provider.of(new ServiceProvider(taggedDelegate, updaterProvider, dataProvider, delegateProvider));
                return;
            }
            // Thrown when readerDelegate already has a target; construction then fails with
            // payload and target unset.
            throw new IllegalStateException();
        }
        throw new IllegalStateException();
    }

    public PdfReaderSupport(zzhs zzhs, String str) {
        this.kind = 5;
        this.payload = str;
        // A null zzhs throws NullPointerException here, before target is set.
        Objects.requireNonNull(zzhs);
        this.target = zzhs;
    }

    /**
     * Kind 1 holds the host only weakly, so the dialog never keeps it alive.
     * Its dialog (app.promo.PromoDialog in the code) is the open's wait dialog, WaitingDialog under another name.
     */
    public PdfReaderSupport(androidx.fragment.app.FragmentActivity host) {
        this.kind = 1;
        this.payload = new WeakReference<>(host);
    }

    public PdfReaderSupport() {
        this.kind = 0;
        // The flag starts false, so the cache accepts lines; clearCache sets it to true for good.
        this.target = new AtomicBoolean(false);
        // Insertion-ordered map from line number to TextLine. Putting an existing key again
        // replaces the line but keeps its place in the order.
        this.payload = new LinkedHashMap();
    }

    public PdfReaderSupport(PDFReaderView readerView, RectF rectF) {
        this.kind = 6;
        this.target = readerView;
        this.payload = rectF;
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 3:
                // The payload provider's value must be a HandleHideRunnable and target a
                // ReaderDelegate, as the kind 2 constructor arranges. The adapter is wrapped in a
                // fresh Provider.
                HandleHideRunnable handleHideRunnable = (HandleHideRunnable) ((Provider) this.payload).get();
                CallbackAdapter callbackAdapter = new CallbackAdapter((ReaderDelegate) this.target);
                return new HandleProvider(handleHideRunnable, new Provider(callbackAdapter));
            default:
                // Used for kind 4: the payload provider's value is cast to PackState, and the
                // context comes from the ContextHolder behind target.
                PackState packState = (PackState) ((Provider) this.payload).get();
                Context context = ((ContextHolder) ((Provider) this.target).get()).context;
                // Each check gets the package manager and a component in the app's own package.
                // The PackState is registered with FontRegistry and returned only after both
                // checks return.
                BillingSupportChecker.check(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                BillingSupportChecker.check(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
                FontRegistry.register(packState);
                return packState;
        }
    }

    @Override
    public void endSelection() {
        // payload holds the rectangle built by extendSelection since the last clearSelection; an
        // empty one leaves the view untouched.
        RectF newRect = (RectF) this.payload;
        if (!newRect.isEmpty()) {
            PDFReaderView readerView = (PDFReaderView) this.target;
            RectF viewRect = readerView.selectedTextBounds;
            if (viewRect != null) {
                // When the view rectangle is still unset it is replaced outright by the incoming one.
                if (PDFReaderView.isBoundsUnset(viewRect)) {
                    viewRect.set(newRect);
                } else if (!readerView.isHandleDragged()) {
                    float left = newRect.left;
                    // The start corner moves as a pair: the new left and top replace the old ones
                    // when the new rect starts on a higher line, or on the same line further left.
                    // Example: view (100, 50, 200, 80) and new (80, 50, 150, 70) give left 80 and
                    // top 50. The end test then fails (150 < 200, 70 < 80), so the result is (80,
                    // 50, 200, 80).
                    if (left < viewRect.left && newRect.top <= viewRect.top || newRect.top < viewRect.top) {
                        viewRect.left = left;
                        viewRect.top = newRect.top;
                    }
                    float right = newRect.right;
                    // Mirror of the start test: right and bottom move together when the new rect
                    // ends on a lower line, or on the same line further right.
                    if (right > viewRect.right && newRect.bottom >= viewRect.bottom || newRect.bottom > viewRect.bottom) {
                        viewRect.right = right;
                        viewRect.bottom = newRect.bottom;
                    }
                } else {
                    // In this branch only the ends whose handle is dragged are copied, with no
                    // comparison.
                    if (readerView.startHandleDragged) {
                        viewRect.left = newRect.left;
                        viewRect.top = newRect.top;
                    }
                    if (readerView.endHandleDragged) {
                        viewRect.right = newRect.right;
                        viewRect.bottom = newRect.bottom;
                    }
                }
            }
        }
    }

    @Override
    public void extendSelection(TextChar textChar) {
        ((RectF) this.payload).union(textChar);
    }

    @Override
    public void clearSelection() {
        ((RectF) this.payload).setEmpty();
    }

    public void clearCache() {
        ((AtomicBoolean) this.target).set(true);
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
        if (linkedHashMap != null) {
            for (Integer num : (Set<Integer>) linkedHashMap.keySet()) {
                TextLine textLine = (TextLine) linkedHashMap.get(num);
                if (!(textLine == null || textLine.spans == null)) {
                    for (CharRun charRun : textLine.spans) {
                        charRun.getClass();
                    }
                }
            }
            // Emptied after the walk, so getLine returns null for every key afterwards.
            linkedHashMap.clear();
        }
    }

    public TextLine getLine(Integer num) {
        // Returns null for a number never put, or for any number after clearCache.
        return (TextLine) ((LinkedHashMap) this.payload).get(num);
    }

    public void dismissDialog() {
        WaitingDialog promoDialog = (WaitingDialog) this.target;
        // A dialog is dismissed only while showing, but target is cleared either way, so the next
        // showDialog builds a new dialog.
        if (promoDialog != null && promoDialog.isShowing()) {
            ((WaitingDialog) this.target).dismiss();
        }
        this.target = null;
    }

    public void showDialog() {
        // The host may have been collected, so the weak reference can yield null;
        // ViewUtils.isActivityAlive decides whether anything is shown.
        androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) ((WeakReference) this.payload).get();
        if (ViewUtils.isActivityAlive(host)) {
            // Created lazily on first show and shown only when not already showing, so repeated
            // calls leave one dialog on screen.
            if (((WaitingDialog) this.target) == null) {
                this.target = new WaitingDialog(host);
            }
            if (!((WaitingDialog) this.target).isShowing()) {
                ((WaitingDialog) this.target).show();
            }
        }
    }

    public void putLine(Integer num, TextLine textLine) {
        boolean disposed = ((AtomicBoolean) this.target).get();
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
        // Once clearCache has set the flag, new lines are dropped silently.
        if (!disposed) {
            linkedHashMap.put(num, textLine);
        }
        linkedHashMap.size();
    }

    public void resetLines() {
        if (((AtomicBoolean) this.target).get()) {
            return;
        }
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
        for (Integer num : (Set<Integer>) linkedHashMap.keySet()) {
            TextLine textLine = (TextLine) linkedHashMap.get(num);
            if (textLine != null) {
                // Each cached line's kind and each run's offset go back to 0. Null lines and lines
                // without runs are skipped, and all lines stay in the map.
                textLine.kind = 0;
                CharRun[] runs = textLine.spans;
                if (runs != null) {
                    for (CharRun charRun : runs) {
                        charRun.offset = 0;
                    }
                }
            }
        }
    }

    @Override
    public String zza(String str) {
        // Two-level lookup keyed first by the payload string, then by str. It returns null when
        // the first level finds no map or that map lacks str.
        Map map = (Map) ((zzhs) this.target).d.get((String) this.payload);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }
}
