package com.google.android.spw.wp.control;

import CrashReporting.ContinuationUtil;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import app.debug.DebugConfig;

import app.style.ElementData;
import app.style.Document2;
import app.style.ViewContext;
import app.style.StyleDecoder;
import app.style.AttributeMap;
import app.timeline.LayoutBox;
import app.timeline.LayoutFrame;
import app.font2.FontManager;
import pdf.text.layout.TextLine;
import pdf.text.layout.CharRun;
import pdf.text.layout.PdfReaderSupport;
import pdf.text.layout.PdfTextLayout;
import app.bitmap.BitmapSource;
import app.theme2.ThemeBitmapSource;
import app.theme2.RenderConfig;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.IControl;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.PrintLayoutSource;

import app.save.WordSaveBean;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.PageCallbacks;

import app.print.render.ImeSettleTask;
import app.print.render.Presenter;
import app.print.render.PrintState;

public class PrintWord extends FrameLayout implements PageCallbacks {
	public static final Object LOCK = new Object();
	public ImeSettleTask pageEditor;
	public APageListItem currentItem;
	public final boolean debugEnabled = DebugConfig.isEnabled();
	public final Rect clipRect2 = new Rect();
	public final Rectangle[] pageRects = new Rectangle[2];
	public final Rectangle bounds = new Rectangle();
	public final Rectangle cursorRect = new Rectangle();
	public boolean pending = false;
	public int counter = 0;
	public float lastZoom = 0.0F;
	public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
	public long anchorPosition = -1L;
	public float pressX = -1.0F;
	public float pressY = -1.0F;
	public long anchorPage = -1L;
	public boolean dragging = false;
	public boolean autoScroll = false;
	public final Runnable pageRunnable;
	public volatile boolean cancelled;
	public volatile long frameTime;
	public volatile boolean inFlight;
	public volatile int lastMeasuredWidth;
	public long endTime;
	public int lastPageIndex;
	public long anchorEndTime;
	public long cursorOffset;
	public final CopyOnWriteArrayList beforeEditListeners;
	public final CopyOnWriteArrayList afterEditListeners;
	public volatile boolean measuring;
	public Presenter renderer;
	public ControlHost controller;
	public APageListView pageList;
	public int width2;
	public int height2;
	public Paint highlightPaint;

	public final void adjustIndent(boolean deltaSign) {
		if (renderer == null)
			return;
		ControlHost controller = this.controller;
		if (controller == null)
			return;
		try {
			Document2 document = controller.documentSource.getDocument();
			if (document == null)
				return;
			long[] bounds = getSelectArea();
			long start = bounds[0];
			long end = bounds[1];
			if (start == -1L || end == -1L)
				return;
			boolean anyChanged = false;
			int delta = deltaSign ? 720 : -720;
			WordSaveBean op = new WordSaveBean();
			op.setStartOffset(start);
			op.setEndOffset(end);
			op.setIndentDelta(delta);
			op.markIndentChange();
			op.setOpType((short) 4097);
			try {
				int startIdx = document.getIndexOf(start);
				int endIdx = document.getIndexOf(end);
				if (startIdx >= 0 && endIdx >= 0)
					op.setParagraphIndex(startIdx);
				else
					op.setParagraphIndex(-1);
			} catch (Exception e) {
				op.setParagraphIndex(-1);
				if (debugEnabled)
					e.getMessage();
			}
			long pos = start;
			for (int i = 0; i < 10000; i++) {
				if (pos > end)
					break;
				ViewContext ctx = document.getContextAt(pos);
				if (ctx == null || ctx.getElement() == null) {
					if (ctx == null)
						break;
					long next = ctx.getEnd() + 1;
					if (next <= pos)
						next = pos + 1;
					pos = next;
					continue;
				}
				int currentInd = StyleDecoder.getRatio(ctx.getElement());
				int currentAlt = StyleDecoder.getStartDelay(ctx.getElement());
				op.saveIndent(ctx, currentInd);
				op.saveAltIndent(ctx, currentAlt);
				int maxIndent = computeMaxHeight(document, pos, currentAlt);
				if (debugEnabled)
					StyleDecoder.instance.getRotation(ctx.getElement());
				int lineStart = StyleDecoder.getEndOffset(ctx.getElement());
				int lineEnd = StyleDecoder.getEndIndex(ctx.getElement());
				boolean hasLineRect = lineStart >= 0 && lineEnd >= 0;
				if (hasLineRect) {
					PrintLayoutSource layout = renderer.model.layout;
					CharRun hit = layout == null ? null : PdfTextLayout.findRun(layout.getLayoutData(), lineStart, lineEnd);
					int left = hit != null && hit.getLeft() > 0 ? hit.getLeft() : 0;
					int cur = currentInd;
					if (deltaSign && currentInd <= 0 && left > 0)
						cur = left;
					int newInd = deltaSign ? Math.min(maxIndent, cur + delta) : Math.max(Math.min(left, currentInd), cur + delta);
					if (newInd != currentInd) {
						anyChanged = true;
						op.saveIndentFlag(ctx, ((AttributeMap) ctx.getElement()).getBooleanAttr((short) 4117, true) == 1);
						StyleDecoder.setAttr4097(ctx.getElement(), newInd);
						StyleDecoder.setAttr4117(ctx.getElement(), true);
					}
				}
				if (!hasLineRect) {
					int fallback = Math.max(0, currentInd + delta);
					if (!(deltaSign && currentInd >= maxIndent)) {
						int clamped = Math.min(fallback, maxIndent);
						if (clamped != currentInd) {
							anyChanged = true;
						}
						StyleDecoder.setAttr4097(ctx.getElement(), clamped);
					}
				}
				pos = ctx.getEnd() + 1;
			}
			if (!anyChanged)
				return;
			beforeEditListeners.add(op);
			DebugConfig.log("edit-op-" + (int) op.getOpType());
			renderRange(start, end);
			afterEditListeners.size();
			beforeEditListeners.size();
			applyStyle(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void updateConfig() {
		renderer.model.config.getClass();
	}

	public final void applyListStyle(int listType) {
		if (renderer == null)
			return;
		ControlHost controller = this.controller;
		if (controller == null)
			return;
		try {
			Document2 document = controller.documentSource.getDocument();
			if (document == null)
				return;
			long[] bounds = getSelectArea();
			long start = bounds[0];
			long end = bounds[1];
			if (start == -1L || end == -1L)
				return;
			int numId = -1;
			WordSaveBean op = new WordSaveBean();
			op.setStartOffset(start);
			op.setEndOffset(end);
			op.setListType(listType);
			op.setOpType((short) 4109);
			if (listType > 0) {
				numId = (int) (System.currentTimeMillis() % 100000L);
				PdfReaderSupport config = renderer.model.layout.getLayoutData();
				if (config != null && config.getList(numId) == null) {
					TextLine line = new TextLine();
					line.setId(numId);
					line.setNumbered(listType == 2);
					CharRun[] levels = new CharRun[9];
					for (int level = 0; level < 9; level++) {
						CharRun lvl = new CharRun();
						lvl.setStart(1);
						if (listType == 1) {
							lvl.setFormat(0x17);
							lvl.setText(new char[] {});
						} else if (listType == 2) {
							lvl.setFormat(0);
							lvl.setText(new char[] {});
						}
						lvl.setLeft((level + 1) * 360);
						lvl.setFirstLineIndent(-360);
						lvl.setAlignment((byte) 0);
						lvl.initDefaults();
						lvl.complete();
						levels[level] = lvl;
					}
					line.setLevels(levels);
					config.putList(numId, line);
				}
			}
			op.setListId(numId);
			int count = 0;
			ViewContext ctx;
			for (long pos = start; pos <= end && count < 10000; pos = ctx.getEnd() + 1L) {
				count++;
				ctx = document.getContextAt(pos);
				if (ctx == null || ctx.getElement() == null)
					break;
				int listNum = StyleDecoder.getEndOffset(ctx.getElement());
				int listLevel = StyleDecoder.getEndIndex(ctx.getElement());
				op.saveListNumber(ctx, listNum);
				op.saveListLevel(ctx, listLevel);
				if (listType == 0) {
					StyleDecoder.setAttr4109(ctx.getElement(), -1);
					StyleDecoder.setAttr4108(ctx.getElement(), -1);
				} else if (ctx.getElement() != null) {
					StyleDecoder.setAttr4109(ctx.getElement(), numId);
					StyleDecoder.setAttr4108(ctx.getElement(), 0);
				}
			}
			beforeEditListeners.add(op);
			DebugConfig.log("edit-op-" + (int) op.getOpType());
			renderRange(start, end);
			afterEditListeners.size();
			beforeEditListeners.size();
			applyStyle(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getClickCursorOffset() {
		return this.cursorOffset;
	}

	public IControl getControl() {
		return this.renderer;
	}

	public int getCurrentPageIndex() {
		if (this.pageList == null) {
			return -1;
		} else {
			return this.pageList.getCurrentIndex();
		}
	}

	public int getCurrentPageNumber() {
		return this.pageList.getCurrentPageNumber();
	}

	public PageLayout getCurrentPageView() {
		APageListItem currentPageView = this.pageList.getCurrentPageView();
		if (currentPageView != null) {
			return this.controller.getPageLayout(currentPageView.getPageIndex());
		}
		return null;
	}

	public int getFitSizeState() {
		return this.pageList.getFitSizeState();
	}

	public float getFitZoom() {
		return this.pageList.getFitZoom();
	}

	public APageListView getListView() {
		return this.pageList;
	}

	@Override
	public Rectangle[] getLongPressRectangleOnScreen() {
		if (this.pressX <= 0.0f || this.pressY <= 0.0f) {
			return null;
		}
		Rectangle rect = new Rectangle();
		rect.x = (int) this.pressX;
		rect.y = (int) this.pressY;
		return new Rectangle[] { rect, rect };
	}

	@Override
	public Object getModel() {
		return this.controller;
	}

	@Override
	public int getPageCount() {
		return Math.max(this.controller.countPages(), 1);
	}

	@Override
	public byte getPageListViewMovingPosition() {
		return this.renderer.model.config.movingPosition;
	}

	public int getSavedPageCount() {
		Presenter presenter = this.renderer;
		if (presenter != null) {
			RenderConfig config = presenter.model.config;
			if (config != null) {
				config.getClass();
			}
		}
		return 0;
	}

	@Override
	public Rectangle[] getSelectRectangleOnScreen() {
		Rectangle[] ret = pageRects;
		ret[0] = this.bounds;
		ret[1] = this.cursorRect;
		return ret;
	}

	@Override
	public String getSelectText() {
		if (isWordView()) {
			ControlHost controller = this.controller;
			if (((Word) controller.getControl().getView()).getHighlight() != null) {
				return ((Word) controller.getControl().getView()).getHighlight().getSelectText();
			}
		}
		return null;
	}

	public List<Integer> getSelectTextBgColors() {
		if (!this.isWordView()) {
			return null;
		}
		return FontManager.getInstance().preferredIds;
	}

	public List<Integer> getSelectTextFontColors() {
		if (!this.isWordView()) {
			return null;
		}
		return FontManager.getInstance().fallbackIds;
	}

	public List<String> getSelectTextFontNames() {
		ArrayList<String> names = new ArrayList<String>();
		if (!isWordView() || !hasSelection()) {
			int currentFontIndex = FontManager.getInstance().defaultIndex;
			String fname = FontManager.getInstance().getFontName(currentFontIndex);
			if (fname != null && !fname.isEmpty())
				names.add(fname);
			return names;
		}

		try {
			Word word = (Word) this.controller.getControl().getView();
			long startOffset = word.getHighlight().getStart();
			long endOffset = word.getHighlight().getEnd();
			long offset = startOffset;
			Set<Integer> seenFontIds = new HashSet<Integer>();

			while (offset < endOffset) {
				inspectBlock(offset);
				BaseView view = getTextElement(offset);
				if (view instanceof BaseView) {
					LayoutFrame frame = view.layoutFrame;
					if (frame != null) {
						int fontId = frame.fontId;
						if (!seenFontIds.contains(fontId)) {
							seenFontIds.add(fontId);
							String fontName = FontManager.getInstance().getFontName(fontId);
							if (fontName != null && !fontName.isEmpty())
								names.add(fontName);
						}
					}
					offset = view.endOffset > offset ? view.endOffset : offset + 1;
				} else {
					offset++;
				}
			}
			if (debugEnabled) {
				names.size();
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return names;
	}

	public float getZoom() {
		return this.pageList.getZoom();
	}

	@Override
	public final boolean canEdit() {
		return true;
	}

	public final void applyNumbering() {
		applyListStyle(2);
	}

	@Override
	public final void onPageRendered(APageListItem page, Bitmap bitmap) {
		if (!RenderConfig.enabled) {
			return;
		}
		if (getControl() != null && getParent() instanceof Word) {
			PrintState state = (PrintState) this.renderer.getState();
			if (state.dirty) {
				state.dirty = false;
				int index = page.getPageIndex();
				LayoutBox pageBox = this.controller.getPageLayout(index);
				if (pageBox == null)
					return;
				Rectangle rect = getPageRect(index, ((Word) getParent()).getHighlight().getStart(), new Rectangle(),
						false, null);
				int left = rect.x -= pageBox.offsetX;
				int top = rect.y -= pageBox.offsetY;
				APageListView listView = this.pageList;
				if (!listView.isPointVisible(left, top)) {
					listView.scrollToPoint(rect.x, rect.y);
					return;
				}
			}
			post(new Runnable() {
				@Override
				public void run() {
					APageListItem pageItem = page;
					PrintWord printWord = PrintWord.this;
					try {
						BitmapSource renderer = printWord.getControl().getRenderer();
						if (renderer != null) {
							int width = Math.min(printWord.getWidth(), pageItem.getWidth());
							int height = Math.min(printWord.getHeight(), pageItem.getHeight());
							ThemeBitmapSource source = (ThemeBitmapSource) renderer;
							Bitmap bitmap = source.createBitmap(width, height);
							if (bitmap == null)
								return;
							if (printWord.getParent() instanceof Word) {
								((Word) printWord.getParent()).getHighlight().setActive(false);
							}

							if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
								Canvas canvas = new Canvas(bitmap);
								canvas.drawColor(Color.WHITE);
								float zoom = printWord.pageList.getZoom();
								PageLayout layout = printWord.controller.getPageLayout(pageItem.getPageIndex());
								if (layout != null) {
									canvas.save();
									canvas.translate(-layout.offsetX * zoom, -layout.offsetY * zoom);

									int left = pageItem.getLeft();
									int top = pageItem.getTop();
									layout.draw(canvas, -(Math.max(left, 0) - left), -(Math.max(top, 0) - top), zoom);
									canvas.restore();
									canvas.translate(-(Math.max(left, 0) - left), -(Math.max(top, 0) - top));
									printWord.renderer.model.layout.getPageRenderer().drawPage(canvas, pageItem.getPageIndex(), zoom);
								}
							} else {
								PageLayout layout = printWord.controller.getPageLayout(pageItem.getPageIndex());
								if (layout != null) {
									float scale = Math.min((float) bitmap.getWidth() / width,
											(float) bitmap.getHeight() / height);
									float zoom = printWord.pageList.getZoom() * scale;

									int left = (int) (pageItem.getLeft() * scale);
									int top = (int) (pageItem.getTop() * scale);
									Canvas canvas = new Canvas(bitmap);
									canvas.save();
									canvas.drawColor(Color.WHITE);
									canvas.translate(-layout.offsetX * zoom, -layout.offsetY * zoom);
									layout.draw(canvas, -(Math.max(left, 0) - left), -(Math.max(top, 0) - top), zoom);
									canvas.restore();
									canvas.translate(-(Math.max(left, 0) - left), -(Math.max(top, 0) - top));
									printWord.renderer.model.layout.getPageRenderer().drawPage(canvas, pageItem.getPageIndex(), zoom);
								}
							}
							if (printWord.getParent() instanceof Word) {
								((Word) printWord.getParent()).getHighlight().setActive(true);
							}
							source.releaseBitmap(bitmap);
						}
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public final boolean hasNoText() {
		ControlHost controller = this.controller;
		if (controller == null)
			return true;
		try {
			Document2 document = controller.documentSource.getDocument();
			if (document == null)
				return true;
			ViewContext ctx = document.getContextAt(0L);
			while (ctx != null) {
				if (ContinuationUtil.isBlankText(ctx.getText()))
					return true;
				ElementData data = ctx.getElement();
				if (StyleDecoder.isFlag17Set(data, null))
					return true;
				long start = ctx.getStart();
				long end = ctx.getEnd();
				for (long pos = start; pos < end;) {
					ViewContext before = document.getContextBefore(pos);
					if (before == null)
						break;
					if (StyleDecoder.isFlag17Set(data, before.getElement()))
						return true;
					long beforeEnd = before.getEnd();
					if (beforeEnd <= pos)
						break;
					pos = beforeEnd;
				}
				ViewContext nextCtx = document.getContextAt(ctx.getEnd());
				if (nextCtx == ctx)
					return false;
				ctx = nextCtx;
			}
			return false;
		} catch (Throwable t) {
			Set<String> tags = DebugConfig.logTags;
			t.getMessage();
			return true;
		}
	}

	@Override
	public final boolean isConfigReady() {
		renderer.model.config.getClass();
		return true;
	}

	public final boolean isViewAttached() {
		View view = this.pageList;
		return view != null && view.isAttachedToWindow();
	}
}
