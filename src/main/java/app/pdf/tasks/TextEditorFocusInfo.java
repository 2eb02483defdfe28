/*
 * Records where the text editor was focused (page, block, caret box and selection ends) plus an
 * action and colour to apply on a later refocus. Page and block are fixed at construction; the
 * other fields are mutable and start as null or 0. setSelectRects switches the record from caret
 * to selection by emptying the caret box and copying both ends into rectangles it owns.
 */
package app.pdf.tasks;

import android.graphics.RectF;

/**
 * 文字编辑器定位信息
 */
public final class TextEditorFocusInfo {
    /**
     * 页码
     */
    public final int pageIndex;

    /**
     * 块位置
     */
    public final int blockIndex;

    /**
     * 光标位置
     */
    public RectF cursorBox;

    /**
     * 选择文本起始点
     */
    public RectF startSelectTextRectF;

    /**
     * 选择文本结束点
     */
    public RectF endSelectTextRectF;

    /**
     * 再次定位时执行命令
     */
    public EditAction refocusAction;
    /**
     * 再次定位时修改所选内容颜色
     */
    public int refocusChangeColor;

    /**
     * 编辑位置页码
     * @return int
     */
    public int getPageIndex() { return pageIndex; }

    /**
     * 创建定位信息
     * @param pageIndex int
     * @param blockIndex int
     */
    public TextEditorFocusInfo(int pageIndex, int blockIndex) {
        this.pageIndex = pageIndex;
        this.blockIndex = blockIndex;
    }

    /**
     * 设置再次定位时执行的命令
     * @param refocusAction EditAction
     */
    public void setRefocusAction(EditAction refocusAction) { this.refocusAction = refocusAction; }

    /**
     * 设置再次定位时修改的颜色
     * @param refocusChangeColor int
     */
    public void setRefocusChangeColor(int refocusChangeColor) { this.refocusChangeColor = refocusChangeColor; }

    /**
     * 选择文本
     * @param startSelectTextRectF RectF
     * @param endSelectTextRectF RectF
     */
    public void setSelectRects(RectF startSelectTextRectF, RectF endSelectTextRectF) {
        // The caret box is emptied in place rather than set to null, so it stays allocated for
        // later reuse.
        if (this.cursorBox != null) {
            this.cursorBox.setEmpty();
        }

        // The end rectangles are allocated once and then overwritten with set(), so the caller's
        // RectF objects are copied, not kept. A null argument makes set() throw
        // NullPointerException.
        if (this.startSelectTextRectF == null) {
            this.startSelectTextRectF = new RectF();
        }

        if (this.endSelectTextRectF == null) {
            this.endSelectTextRectF = new RectF();
        }

        this.startSelectTextRectF.set(startSelectTextRectF);
        this.endSelectTextRectF.set(endSelectTextRectF);
    }

    @Override
    public String toString() {
        return "TextEditorFocusInfo{" +
                "pageIndex=" + pageIndex +
                ", blockIndex=" + blockIndex +
                ", cursorBox=" + cursorBox +
                ", startSelectTextRectF=" + startSelectTextRectF +
                ", endSelectTextRectF=" + endSelectTextRectF +
                ", refocusAction=" + refocusAction +
                ", refocusChangeColor=" + refocusChangeColor +
                '}';
    }
}
