/*
 * Handles messages on a given Looper by acting on a PrintWord owner according to message.what.
 * Code 1017 clears font readiness and the after-edit listeners and reapplies a null style, 1020
 * re-lays out the list when given Boolean true in edit mode, and 1021 reapplies a null style in
 * edit mode. Code 1019 handles a tap: in edit mode it decides from the press point whether the tap
 * falls outside the current selection, otherwise it maps the tap to a document offset and, for a
 * link, fires the link action and briefly highlights the tapped view. After a tap in edit mode it
 * also clears the input view and restarts the input method.
 */
package com.google.android.spw.wp.control;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import app.font2.FontManager;

import app.style.StyleDecoder;
import app.style.ElementData;
import app.style.Document2;
import app.style.ViewContext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.ImageBindListener;
import com.google.android.spw.system.ChildNode;

import app.theme2.RenderConfig;

import java.util.Objects;

import app.print.render.Presenter;

import app.config.DebugConfig;

import app.canvas.LabelInfo;

public final class PageHandler extends Handler {
    public final PrintWord owner;

    public PageHandler(PrintWord word, Looper looper) {
        super(looper);
        this.owner = word;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        boolean tapOutside = false;
        final PrintWord word = owner;
        switch (what) {
            case 1015: {
                APageListView view = word.pageList;
                break;
            }
            case 1016: {
                Object obj = message.obj;
                if (word.pageList != null && !(obj instanceof String)) {
                    boolean isError = obj instanceof Throwable;
                }
                break;
            }
            case 1017: {
                FontManager.getInstance().ready = false;
                word.afterEditListeners.clear();
                word.afterEditListeners.size();
                word.beforeEditListeners.size();
                word.applyStyle(null);
                break;
            }
            case 1019: {
                Object obj = message.obj;
                // A payload that is not a two-element float array is ignored; a wrong length
                // returns at once and skips the input reset below.
                if (obj instanceof float[]) {
                    float[] point = (float[]) obj;
                    if (point.length != 2) {
                        return;
                    }
                    APageListView view = word.pageList;
                    // Breaking out of this labelled block skips the dismissal of the presenter's
                    // config, which happens when a tap resolves to a link or the page has no
                    // document.
                    handled: {
                        if (view != null) {
                            boolean editMode = view.isEditMode();
                            Presenter presenter = word.presenter;
                            if (editMode) {
                                ImageBindListener listener = view.bindListener;
                                APageListView listenerView;
                                boolean hasSelection;
                                if (listener != null && (listenerView = listener.listView) != null) {
                                    hasSelection = listenerView.hasSelection();
                                } else {
                                    hasSelection = false;
                                }
                                if (hasSelection) {
                                    // In edit mode the stored press coordinates are tested, not
                                    // the point in the message.
                                    int x = (int) word.pressX;
                                    int y = (int) word.pressY;
                                    if (!word.clipRect.contains(x, y)) {
                                        x = (int) word.pressX;
                                        y = (int) word.pressY;
                                        // A tap counts as outside only when it misses both clip
                                        // rectangles and neither hitsHandle check matches, one on
                                        // bounds and one on the cursor rectangle.
                                        if (!word.clipRect2.contains(x, y)
                                                && !word.hitsHandle(word.pressX, word.pressY, word.bounds, true)
                                                && !word.hitsHandle(word.pressX, word.pressY, word.cursorRect, false)) {
                                            tapOutside = true;
                                        }
                                    }
                                    if (tapOutside) {
                                        word.resetSelection();
                                    } else if (presenter != null) {
                                        RenderConfig control = presenter.config;
                                    }
                                    // After an outside tap clears the selection, the touch
                                    // position is resolved again while the list is still in edit
                                    // mode.
                                    if (tapOutside && view.isEditMode()) {
                                        if (presenter != null) {
                                            RenderConfig control = presenter.config;
                                        }
                                        word.resolveTouchPosition();
                                    }
                                } else {
                                    // With no selection, any shown config is dismissed before the
                                    // touch position is resolved.
                                    if (presenter != null) {
                                        ChildNode control = presenter.config;
                                        if (control != null) {
                                            control.dismiss();
                                        }
                                    }
                                    word.resolveTouchPosition();
                                }
                            } else if (point.length == 2 && !word.scrolling && !word.zooming) {
                                float x = point[0];
                                float y = point[1];
                                APageListItem item = view.getItemAt(x, y);
                                // If no item lies under the tap, the current page view is used,
                                // and only when that is also missing is the config dismissed.
                                if (item == null && (item = view.getCurrentPageView()) == null) {
                                    if (presenter != null) {
                                        ChildNode control = presenter.config;
                                        if (control != null) {
                                            control.dismiss();
                                        }
                                    }
                                } else {
                                    ControlHost model = word.controller;
                                    if (model != null) {
                                        PageLayout page = model.getPage(item.getPageIndex());
                                        if (page != null) {
                                            float zoom = view.getZoom();
                                            // View coordinates become page coordinates by removing
                                            // the item's origin, dividing by zoom and adding the
                                            // page offset, for example x 300, left 100, zoom 2 and
                                            // offsetX 50 give 150.
                                            long offset = page.viewToModel((int) ((x - item.getLeft()) / zoom) + page.offsetX,
                                                    (int) ((y - item.getTop()) / zoom) + page.offsetY, false);
                                            // A negative offset means the tap hit no model
                                            // position, so the code falls through to the dismissal
                                            // below.
                                            if (offset >= 0L) {
                                                Document2 document = page.getDocument();
                                                if (document == null) {
                                                    break handled;
                                                }
                                                ViewContext element = document.getElement(offset);
                                                if (element != null) {
                                                    ElementData attributes = element.getElementData();
                                                    // A negative link index means the element carries no
                                                    // link.
                                                    int styleIndex = StyleDecoder.getLinkIndex(attributes);
                                                    if (styleIndex >= 0 && presenter != null) {
                                                        LabelInfo info = presenter.getLink(styleIndex);
                                                        if (info != null) {
                                                            presenter.actionEvent(536870921, info);
                                                            BaseView target = word.findViewAt(offset);
                                                            if (target != null) {
                                                                BaseView previous = word.controller2;
                                                                ScrollListener task = word.scrollListener;
                                                                Handler handler = word.handler;
                                                                // Any earlier highlight has its pending clear
                                                                // cancelled and is turned off at once, so only one
                                                                // view stays highlighted.
                                                                if (previous != null) {
                                                                    handler.removeCallbacks(task);
                                                                    word.controller2.highlighted = false;
                                                                }
                                                                target.highlighted = true;
                                                                word.controller2 = target;
                                                                word.currentItem = item;
                                                                // ScrollListener clears this highlight 400 ms later
                                                                // and redraws the recorded item.
                                                                handler.postDelayed(task, 400L);
                                                                word.invalidate();
                                                            }
                                                            break handled;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when the page, offset, element or link lookup
                                        // fails, so a tap without a link dismisses the config.
                                        if (presenter != null) {
                                            ChildNode control = presenter.config;
                                            if (control != null) {
                                                control.dismiss();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    APageListView currentView = word.pageList;
                    if (currentView != null && currentView.isEditMode()) {
                        APageListView listView = word.pageList;
                        APageListView.InputView input = listView.inputView;
                        if (input == null) {
                            break;
                        }
                        // The updating flag is held only while the text is cleared and the cursor
                        // is moved to its end, and finally resets it even if either call throws.
                        input.updating = true;
                        try {
                            input.setText("");
                            input.setSelection(input.getText() == null ? 0 : input.getText().length());
                        } finally {
                            input.updating = false;
                        }
                        // The input method is restarted so it picks up the emptied input view.
                        InputMethodManager systemService = (InputMethodManager) listView.getContext()
                                .getSystemService("input_method");
                        if (systemService != null) {
                            systemService.restartInput(listView.inputView);
                        }
                        if (DebugConfig.isEnabled()) {
                            Objects.toString(listView.inputView.getText());
                        }
                    }
                }
                break;
            }
            case 1020: {
                APageListView view = word.pageList;
                if (view != null && view.isEditMode()) {
                    Object obj = message.obj;
                    // A null or non-Boolean payload counts as false, so no layout is requested.
                    if (obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false) {
                        word.pageList.requestLayout();
                    }
                }
                break;
            }
            case 1021: {
                APageListView view = word.pageList;
                if (view != null && view.isEditMode()) {
                    word.afterEditListeners.size();
                    word.beforeEditListeners.size();
                    word.applyStyle(null);
                }
                break;
            }
            default:
                break;
        }
    }
}
