/*
 * Builds a dialog menu from a list of ad-choices options and handles taps on its entries. showMenu
 * wraps each option in a type-0 menu action and records the action-to-option pairing in
 * actionOptions. It then appends a blank type-1 cancel action, turns that action into a chevron
 * button, and shows the view in a dialog. onMenuAction is reached through the weak listener
 * reference held by the menu. It looks up the tapped option, fires its stat URLs, then either
 * copies a value or opens a deep link and notifies optionListener. dismissMenu closes the dialog
 * and clears menuHolder and actionOptions, so onMenuAction only acts between a showMenu and the
 * next dismissMenu.
 */
package com.my.target;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.widget.ImageButton;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * AdChoicesOption controller.
 */
public final class AdChoicesOptionsController implements MenuModel.MenuActionListener, t_2.Provider {

    /**
     * Held weakly so the menu does not keep the context from being garbage-collected; set by
     * showMenu, and onMenuAction gives up if it is unset or cleared.
     */
    public WeakReference contextRef;
    /**
     * Non-null from a successful showMenu until dismissMenu; isShowing reports exactly this.
     */
    public AdUtils.MenuHolder menuHolder;
    public final List options;
    /**
     * Pairs each menu action created in showMenu with its option; null before the first show and
     * after every dismissMenu.
     */
    public HashMap actionOptions;
    /**
     * Public and set from outside; called only for options whose triggersAction flag is set.
     */
    public Defaults.ActionListener optionListener;

    /**
     * The list is kept as given, and showMenu does nothing while it is empty.
     */
    public AdChoicesOptionsController(List options, MeasurementSupplier supplier) {
        this.options = options;
    }

    /**
     * Order for a normal option: stat URLs, then either the clipboard copy or the deep link plus
     * listener, then dismissal.
     */
    @Override
    public void onMenuAction(MenuModel.MenuAction action) {
        // Type 1 marks the cancel action
        if (action.type == 1) {
            dismissMenu();
            return;
        }

        if (contextRef == null) {
            Logging.debug(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }
        Context context = (Context) contextRef.get();
        if (context == null) {
            Logging.debug(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        // A click arriving after dismissMenu finds this null and is ignored.
        if(actionOptions == null) {
            Logging.debug(null, "AdChoicesOptionsController: there are no associatedOptions, can't process action click");
            return;
        }

        // Looked up by the exact action instance created in showMenu.
        AdChoicesOptions.AdChoicesOption option = (AdChoicesOptions.AdChoicesOption) actionOptions.get(action);
        if (option == null) {
            Logging.debug(null, "AdChoicesOptionsController: can't obtain option by menu action.");
            return;
        }
        String rawStatUrls = option.statUrl;

        // The whole statUrl string goes to one LinkOpenTask built on the application context, so
        // the task does not hold the menu's context.
        if (!TextUtils.isEmpty(rawStatUrls) && !TextUtils.isEmpty(rawStatUrls)) {
            Context appContext = context.getApplicationContext();
            LinkOpenTask task = new LinkOpenTask(rawStatUrls, appContext);
            AdUtils.TaskExecutor.execute(task);
        }

        // A copy option ends handling here: its deep link and listener are skipped, and the menu
        // closes even when copyValue is null.
        if (option.name.equals("copy")) {
            String copiedId = option.copyValue;
            if (copiedId != null) {
                ClipboardManager cmbMgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copied id", copiedId);
                cmbMgr.setPrimaryClip(clipData);
            }
            dismissMenu();
            return;
        }

        String rawDeepLink = option.deepLink;
        if (!TextUtils.isEmpty(rawDeepLink)) {
            DeepLinkHandler.open(rawDeepLink, null, null, null, context);
        }

        if (option.triggersAction && optionListener != null) {
            optionListener.onAction(context);
        }

        dismissMenu();
    }

    /**
     * Opens the adchoices menu.
     * @param context context used to build the menu
     */
    public void showMenu(Context context) {
        // With no options, no holder is created and isShowing stays false.
        if (options.size() == 0) {
            return;
        }
        menuHolder = new AdUtils.MenuHolder();
        contextRef = new WeakReference(context);
        if(actionOptions == null) {
            actionOptions = new HashMap();
        }
        for (Iterator it = options.iterator(); it.hasNext();) {
            AdChoicesOptions.AdChoicesOption option = (AdChoicesOptions.AdChoicesOption) it.next();
            String name = option.name;
            // Type 0 marks an option entry, labelled with the option's title.
            MenuModel.MenuAction action = new MenuModel.MenuAction(option.title, 0);
            ((ArrayList) menuHolder.actions).add(action);
            actionOptions.put(action, option);
        }
        ((ArrayList) menuHolder.actions).add(new MenuModel.MenuAction("", 1));

        // The view calls back through this weak reference into onMenuAction.
        menuHolder.listenerRef = new WeakReference(this);
        ArrayList menuActions = (ArrayList) menuHolder.actions;
        if (menuActions.isEmpty()) {
            Logging.debug(null, "AdChoicesOptionMenu: there are no actions, can't present.");
            return;
        }
        if ((WeakReference) menuHolder.listenerRef == null) {
            Logging.debug(null, "AdChoicesOptionMenu: there is no listener, can't present");
            return;
        }
        AdChoicesOptionsView menuView = new AdChoicesOptionsView(context, menuActions, (WeakReference) menuHolder.listenerRef);
        menuHolder.viewRef = new WeakReference(menuView);
        ArrayList viewActions = menuView.actions;
        // Presenting is refused when the view holds no actions or holds only the cancel action.
        if (viewActions.size() == 0
                || (viewActions.size() == 1 && ((MenuModel.MenuAction) viewActions.get(0)).type == 1)) {
            Logging.debug(null, "AdChoicesOptionsView: there are no actions. Can't open dialog");
            return;
        }

        // The first non-option action becomes the cancel button
        for (Object item : viewActions) {
            MenuModel.MenuAction action = (MenuModel.MenuAction) item;
            if (action.type == 0) {
                continue;
            }
            menuView.cancelAction = action;
            ClickListeners.DispatchingClickListener clickListener =
                    new ClickListeners.DispatchingClickListener(3, menuView, action);
            Context viewContext = menuView.getContext();
            ImageButton button = new ImageButton(viewContext);
            // Every icon coordinate is a multiple of dp. For example, if dp is 3, the bitmap is 60
            // px square and the chevron runs through (3,21), (30,42) and (57,21) with a 6 px round
            // stroke.
            int dp = AdUtils.UiUtils.dpToPx(1, viewContext);
            int size = dp * 20;
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(dp * 2);
            paint.setAntiAlias(true);
            paint.setColor(-5131855);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            // Downward chevron icon
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            float top = dp * 7;
            path.moveTo(dp, top);
            path.lineTo(dp * 10, dp * 14);
            path.lineTo(dp * 19, top);
            canvas.drawPath(path, paint);
            button.setImageBitmap(bitmap);
            AdUtils.UiUtils.setBackgroundColors(button, -1, -3158065);
            button.setOnClickListener(clickListener);
            menuView.cancelButton = button;
            menuView.addView(button);
            // Tapping anywhere on the view outside its children also dispatches the cancel action.
            menuView.setOnClickListener(clickListener);
            break;
        }

        // The cancel action is removed from the list so it appears only as the button and not also
        // as a row.
        MenuModel.MenuAction cancelAction = menuView.cancelAction;
        if (cancelAction != null) {
            viewActions.remove(cancelAction);
        }
        AdChoicesOptionsView.ActionsAdapter adapter =
                new AdChoicesOptionsView.ActionsAdapter(viewActions, menuView.listenerRef);
        menuView.listView.setAdapter(adapter);
        // Any failure while building or showing the dialog is caught and logged, and the view is
        // closed; menuHolder stays set in that case.
        try {
            Context viewContext = menuView.getContext();
            Dialog dialog = new AdChoicesOptionsDialog(menuView, viewContext);
            menuView.dialogRef = new WeakReference(dialog);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
            Logging.error(null, "AdChoicesOptionsController: Unable to start adchoices dialog");
            menuView.close();
        }
    }

    /**
     * Closes the adchoices menu.
     */
    public void dismissMenu() {
        AdChoicesOptionsView menuView;
        // Safe to call when nothing is showing.
        if (menuHolder == null) {
            return;
        }
        WeakReference ref = (WeakReference) menuHolder.viewRef;
        if (ref == null) {
            Logging.debug(null, "AdChoicesOptionMenu: can't dismiss not existing view");
        } else {
            menuView = (AdChoicesOptionsView) ref.get();
            if (menuView == null) {
                Logging.debug(null, "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view");
            } else {
                Reference dialogRef = menuView.dialogRef;
                if (dialogRef != null) {
                    AdChoicesOptionsDialog dialog = (AdChoicesOptionsDialog) dialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }
        // Cleared even when the view or dialog is already gone, so isShowing turns false and later
        // clicks are ignored.
        menuHolder = null;
        actionOptions = null;
    }

    /**
     * Returns true if menu is showing.
     */
    public boolean isShowing() {
        return menuHolder != null;
    }

    /** As the SDK's t_2.Provider (ClickHandler kind 6): whether the menu is open. */
    @Override
    public boolean d() {
        return isShowing();
    }

    /** As the SDK's t_2.Provider (ClickHandler kind 6): opens the menu. */
    @Override
    public void b(Context context) {
        showMenu(context);
    }
}
