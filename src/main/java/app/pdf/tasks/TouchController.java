/*
 * Tells taps from long presses on the page view through a Handler on the main looper. Message 1
 * delivers lastEvent as a tap unless scrolling is set. Message 2 is the long press: it cancels any
 * queued tap and either forwards to the page view or, in text editing modes, posts a
 * SelectWordTask. The controller is passed as that task's callback owner, and
 * ApplySelectionRunnable later reads editingActive and sets refocusNeeded on it.
 */
package app.pdf.tasks;

import app.callbacks2.ListenerAdapter2;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import lib.editor.pdfeditor.PDFPageView;

/**
 * 触摸事件处理类：处理单击与长按
 */
public final class TouchController {

    /** 目标视图 */
    public final PDFPageView view;
    /** 编辑器引用 */
    public final PdfActivity editor;
    /** 长按处理器 */
    public final LongPressHandler longPressHandler = new LongPressHandler();
    /** 滚动中收到单击消息时置位 */
    public boolean longPressPending;
    /** 长按已触发的标记 */
    public boolean longPressFired;
    /** 是否正在滚动 */
    public boolean scrolling;
    /** 按下标记 */
    public boolean pendingPress;
    /** 按下时的触摸坐标 */
    public float touchDownX;
    public float touchDownY;
    /** 按下的触摸事件：长按时使用 */
    public MotionEvent pressEvent;
    public MotionEvent moveEvent;
    /** 上次触摸事件：单击时使用 */
    public MotionEvent lastEvent;
    /** 滚动阈值 */
    public final int touchSlop;

    public float pendingX = -1, pendingY = -1;

    /** 是否正在选择 */
    public boolean selecting;
    /** 是否正在编辑中 */
    public boolean editingActive;
    /** 是否需要重新定位 */
    public boolean refocusNeeded;

    /**
     * 构造函数：初始化触摸控制器
     * @param view 绘制视图
     * @param editor 文字编辑器
     */
    public TouchController(PDFPageView view, PdfActivity editor) {
        this.view = view;
        this.editor = editor;
        float density = view.getContext().getResources().getDisplayMetrics().density;
        // The threshold is 3 dp converted to pixels and rounded; for example, at density 2.75 it
        // is round(8.25) = 8.
        touchSlop = Math.round(3 * density);
    }

    /**
     * 长按处理器：处理单击与长按的延迟消息
     */
    public final class LongPressHandler extends Handler {

        public LongPressHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * 处理延迟消息，区分单击/长按
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A tap that arrives mid-scroll is not delivered but recorded in
                    // longPressPending. With no lastEvent the tap is dropped.
                    if (scrolling) {
                        longPressPending = true;
                    } else if (lastEvent != null) {
                        editor.onTap(lastEvent);
                    }
                    break;
                case 2:
                    // Removing message 1 first stops a queued tap from firing after the long
                    // press.
                    removeMessages(1);
                    longPressPending = false;
                    longPressFired = true;
                    editingActive = true;

                    MotionEvent event = pressEvent;
                    ListenerAdapter2 callback = new ListenerAdapter2(TouchController.this, 4);
                    if (editor.mode != EditMode.EDIT_TEXT && editor.mode != EditMode.SELECT_TEXT) {
                        PDFPageView page = editor.page;
                        if (page != null)
                            page.handleLongPress();
                    } else {
                        // 转换为编辑器坐标
                        float editorScale = editor.view.getEditorScale();
                        // Converts screen to editor coordinates. For example, a touch at x=250
                        // with view left 50 and editorScale 2 gives x=100, which is then tested
                        // against the current block's rect.
                        float x = (event.getX() - editor.view.getLeft()) / editorScale;
                        float y = (event.getY() - editor.view.getTop()) / editorScale;
                        if (editor.currentBlock != null && editor.currentBlock.getRect().contains(x, y)) {
                            editor.postTask(new SelectWordTask(editor, editor.pageIndex, editor.selectInfo,
                                    editor.currentBlock, new PointF(x, y), callback, editor.editBox));
                        }
                    }
                    break;
                default:
                    // Only the values 1 and 2 are handled; any other message throws.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }

}
