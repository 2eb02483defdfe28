/*
 * Recomputes where the selection handles of a PrintWord go for one Selection and pushes the result
 * to pw.pageList.updateSelectionBounds. A non-empty range that is not a block selection only
 * clears the bounds, and an empty range hides the handles. A non-empty block range has leading and
 * trailing line breaks trimmed, is mapped to start and end page items, is projected into pw.bounds
 * and pw.cursorRect, and gets touch areas in pw.clipRect and pw.clipRect2. It writes PrintWord
 * fields such as startItem, endItem and lastSelectionStart, and shared RenderState positions, so
 * each run depends on what earlier runs left behind.
 */
package app.print.render;

import android.graphics.Rect;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;
import com.google.android.spw.wp.control.Word;
import app.executor.ExecutorHolder;
import app.font2.FontManager;
import app.layout.ControlHost;
import selection.Selection;
import app.style.Document2;
import app.style.ViewContext;
import app.tasks.RenderState;
import app.theme2.RenderConfig;

public final class SelectionRefresh implements Runnable {
   public final PrintWord printWord;
   public final Selection range;
   /**
    * When true, a run may reach presenter.config, and in quick mode a SelectTextTask is submitted
    * after the handles are placed.
    */
   public final boolean notifyOnDone;
   /**
    * When true, the far-off-screen range check on handle positions is skipped, and the raw range
    * is recorded and compared; this is the only path that submits a SelectTextTask.
    */
   public final boolean quick;

   /**
    * Stores the arguments as given; nothing is checked until run.
    */
   public SelectionRefresh(PrintWord printWord, Selection range, boolean notifyOnDone, boolean quick) {
      this.printWord = printWord;
      this.range = range;
      this.notifyOnDone = notifyOnDone;
      this.quick = quick;
   }

   @Override
   public final void run() {
      Object lock = PrintWord.LOCK;
      PrintWord pw = this.printWord;
      // Does nothing unless pw.isViewAttached() holds, pw.zoomAnimator is null and both pw.relayoutRequested and pw.scrollSettled are false; any
      // other state leaves the handles as they were.
      if (pw.isViewAttached() && pw.zoomAnimator == null && !pw.relayoutRequested && !pw.scrollSettled) {
         Selection range = this.range;
         long start = range.getStart();
         long end = range.getEnd();
         Presenter presenter = pw.presenter;
         boolean notifyOnDone = this.notifyOnDone;
         // A non-empty range that is not a block selection places no handles: the page list gets
         // null rectangles and both show flags false.
         if (start != end && !range.isBlock()) {
            pw.pageList.updateSelectionBounds(null, null, pw.offsetX, pw.dp12Px, false, false);
            if (notifyOnDone && presenter != null) {
               RenderConfig config = presenter.config;
               if (config != null) {
                  config.getClass();
               }
            }
         } else {
            // An empty range (start equals end) skips all handle placement and goes to pw.hideSelectionHandles()
            // below.
            if (start != end) {
               ControlHost controller = pw.controller;

               // trim trailing line breaks from the end of the selection
               Word endView = (Word) controller.getControl().getView();
               // selEnd becomes one past the last character that is not a line break, scanning
               // back from end - 1. With start 10, end 15 and line breaks at 13 and 14, cursor
               // goes 14, 13, 12, stops on 12 and gives selEnd 13; if every character is a break,
               // cursor ends at 9 and selEnd equals start.
               long selEnd;
               computeEnd: {
                  if (endView != null && end > start) {
                     Document2 document = endView.getDocument();
                     if (document != null) {
                        long cursor = end - 1L;
                        ViewContext context = null;
                        try {
                           context = document.findElement(cursor);
                        } catch (Throwable ignored) {
                        }
                        long segmentBound;
                        if (context != null) {
                           // The scan may only read characters down to the current context's start
                           // offset, clamped so it never passes start.
                           segmentBound = Math.max(start, context.getStart());
                        } else {
                           segmentBound = start;
                        }
                        // steps caps the scan at 64 characters; fetches counts element lookups, so
                        // only one lookup beyond the first is allowed.
                        int steps = 0;
                        int fetches = 1;
                        while (true) {
                           scan: {
                              if (cursor >= start && steps < 64) {
                                 // Dropping below the current element's start needs a fresh lookup
                                 // at cursor; a third lookup, or one that throws, leaves the loop,
                                 // and the trim is dropped so selEnd falls back to end.
                                 if (cursor < segmentBound) {
                                    if (fetches >= 2) {
                                       break;
                                    }
                                    ViewContext next;
                                    try {
                                       next = document.findElement(cursor);
                                    } catch (Throwable t) {
                                       break;
                                    }
                                    // No element at cursor ends the scan but keeps the characters
                                    // trimmed so far.
                                    if (next == null) {
                                       break scan;
                                    }
                                    segmentBound = Math.max(start, next.getStart());
                                    fetches++;
                                 }
                                 String text = document.getText(cursor, cursor + 1L);
                                 if (text != null && text.length() != 0 && PrintWord.isLineBreak(text.charAt(0))) {
                                    cursor -= 1L;
                                    steps++;
                                    continue;
                                 }
                              }
                           }
                           selEnd = cursor + 1L;
                           if (selEnd < start) {
                              selEnd = start;
                           }
                           // A value above end leaves the loop, so selEnd falls back to end.
                           if (selEnd > end) {
                              break;
                           }
                           break computeEnd;
                        }
                     }
                  }
                  selEnd = end;
               }

               // skip leading line breaks at the start of the selection
               Word startView = (Word) controller.getControl().getView();
               long selStart;
               computeStart: {
                  // Mirror of the trim above: walks forward over leading breaks, bounded by the
                  // context end offset, 64 steps and one extra lookup.
                  if (startView != null && end > start) {
                     Document2 document = startView.getDocument();
                     if (document != null) {
                        ViewContext context = null;
                        try {
                           context = document.findElement(start);
                        } catch (Throwable ignored) {
                        }
                        long segmentBound;
                        if (context != null) {
                           segmentBound = Math.min(end, context.getEnd());
                        } else {
                           segmentBound = end;
                        }
                        // selStart advances past each leading line break; with start 10, end 15
                        // and breaks at 10 and 11, it stops at 12. A failed or third lookup breaks
                        // out and selStart falls back to start, and if every character is a break,
                        // selStart reaches end.
                        selStart = start;
                        int steps = 0;
                        int fetches = 1;
                        while (true) {
                           scan: {
                              if (selStart < end && steps < 64) {
                                 if (selStart >= segmentBound) {
                                    if (fetches >= 2) {
                                       break;
                                    }
                                    ViewContext next;
                                    try {
                                       next = document.findElement(selStart);
                                    } catch (Throwable t) {
                                       break;
                                    }
                                    if (next == null) {
                                       break scan;
                                    }
                                    segmentBound = Math.min(end, next.getEnd());
                                    fetches++;
                                 }
                                 long following = selStart + 1L;
                                 String text = document.getText(selStart, following);
                                 if (text != null && text.length() != 0 && PrintWord.isLineBreak(text.charAt(0))) {
                                    steps++;
                                    selStart = following;
                                    continue;
                                 }
                              }
                           }
                           if (selStart < start) {
                              selStart = start;
                           }
                           if (selStart > end) {
                              selStart = end;
                           }
                           break computeStart;
                        }
                     }
                  }
                  selStart = start;
               }

               // The end page comes from the last kept character, selEnd - 1, held no lower than
               // start; when every character is a break and selEnd equals start, say 10, the
               // lookup uses 10 rather than 9.
               int startPage = pw.findPageIndex(selStart);
               long lastChar = selEnd - 1L;
               int endPage = pw.findPageIndex(Math.max(start, lastChar));
               APageListView pageList = pw.pageList;
               boolean debug = pw.debugEnabled;
               // Only when both indexes are non-negative are items fetched; otherwise startItem
               // and endItem keep whatever earlier runs stored, which may be null.
               if (startPage >= 0 && endPage >= 0) {
                  APageListItem startItem = pageList.findItem(startPage);
                  APageListItem endItem = pageList.findItem(endPage);
                  // A page item is taken only if the list returned the page actually asked for;
                  // otherwise the previous pw.startItem or pw.endItem is kept.
                  boolean startMatches = startItem != null && startItem.getPageIndex() == startPage;
                  boolean endMatches = endItem != null && endItem.getPageIndex() == endPage;
                  if (debug) {
                     if (startItem != null && !startMatches) {
                        startItem.getPageIndex();
                     }
                     if (endItem != null && !endMatches) {
                        endItem.getPageIndex();
                     }
                  }
                  if (startMatches) {
                     pw.startItem = startItem;
                  }
                  if (endMatches) {
                     pw.endItem = endItem;
                  }
               }
               if (debug) {
                  APageListItem currentStart = pw.startItem;
                  if (currentStart != null) {
                     currentStart.getPageIndex();
                  }
                  APageListItem currentEnd = pw.endItem;
                  if (currentEnd != null) {
                     currentEnd.getPageIndex();
                  }
               }
               // With either item still unset no handle can be placed, so the bounds are cleared
               // and the run ends here.
               if (pw.startItem == null || pw.endItem == null) {
                  pw.pageList.updateSelectionBounds(null, null, pw.offsetX, pw.dp12Px, false, false);
                  if (notifyOnDone && presenter != null) {
                     RenderConfig config = presenter.config;
                     if (config != null) {
                        config.getClass();
                        return;
                     }
                  }
                  return;
               }

               // Page indexes are looked up again because pw.startItem and pw.endItem may be stale items kept
               // from an earlier run.
               int startPageNow = pw.findPageIndex(selStart);
               int endPageNow = pw.findPageIndex(Math.max(start, lastChar));
               boolean startOnPage = pw.startItem.getPageIndex() == startPageNow;
               boolean endOnPage = pw.endItem.getPageIndex() == endPageNow;
               // When neither stored item sits on its expected page the bounds are cleared; when
               // only one does, placement continues and the other side is treated as not visible.
               if (!startOnPage && !endOnPage) {
                  if (debug) {
                     pw.startItem.getPageIndex();
                     pw.endItem.getPageIndex();
                  }
                  pw.pageList.updateSelectionBounds(null, null, pw.offsetX, pw.dp12Px, false, false);
                  if (notifyOnDone && presenter != null) {
                     RenderConfig config = presenter.config;
                     if (config != null) {
                        config.getClass();
                        return;
                     }
                  }
                  return;
               }
               if (!endOnPage && startOnPage && debug) {
                  pw.endItem.getPageIndex();
               }
               if (!startOnPage && endOnPage && debug) {
                  pw.startItem.getPageIndex();
               }

               Rect startRect = range.getStartRect();
               Rect endRect = range.getEndRect();
               if (debug) {
                  pageList.getZoom();
               }
               // PrintWord.isItemVisible receives startRect, a flag that is true only when
               // startRect is non-null and range.isStartVisible(start) holds, and pw.startItem; an
               // item off its expected page is never visible.
               boolean startVisible = startOnPage
                     && PrintWord.isItemVisible(startRect, startRect != null && range.isStartVisible(start), pw.startItem);
               boolean quick = this.quick;
               // startBounds is pw.bounds itself, the same object later handed to
               // updateSelectionBounds, so every write below is what the page list receives.
               Rectangle startBounds = pw.bounds;
               boolean showStart;
               if (startVisible) {
                  float left = startRect.left;
                  int top = startRect.top;
                  // Anchors the start handle at the rectangle's top-left corner, with the line
                  // height, relative to pw.startItem.
                  pw.computeRect(startBounds, left, top, startRect.bottom - top, pw.startItem);
                  // Before the page list has a size, the on-screen test is skipped and the handle
                  // shows whenever the range has a start handle.
                  if (pageList.getWidth() > 0 && pageList.getHeight() > 0) {
                     boolean inView = startBounds.x >= 0 && startBounds.x <= pageList.getWidth()
                           && startBounds.y >= 0 && startBounds.y <= pageList.getHeight();
                     if (!quick) {
                        int width = pageList.getWidth();
                        int height = pageList.getHeight();
                        // Outside quick mode a point far off screen is dropped entirely: with
                        // width 1000 and height 2000, x must lie in [-2000, 3000] and y in [-4000,
                        // 6000]. Outside that, startVisible turns false too and no longer counts
                        // toward bothOnScreen; inside it but off the list, only showStart is
                        // false.
                        if (startBounds.y >= -height * 2 && startBounds.y <= height * 3
                              && startBounds.x >= -width * 2 && startBounds.x <= width * 3) {
                           showStart = range.hasStartHandle() && inView;
                        } else {
                           showStart = false;
                           startVisible = false;
                        }
                     } else {
                        showStart = range.hasStartHandle() && inView;
                     }
                  } else {
                     showStart = range.hasStartHandle();
                  }
                  if (debug) {
                     int startX = startBounds.x;
                  }
               } else {
                  // Zeroing keeps the later minY and maxY from using a stale position.
                  startBounds.x = 0;
                  startBounds.y = 0;
                  showStart = false;
               }

               // Same rules as the start handle, using endRect, range.isEndVisible(end) and
               // pw.endItem.
               boolean endVisible = endOnPage
                     && PrintWord.isItemVisible(endRect, endRect != null && range.isEndVisible(end), pw.endItem);
               // endBounds is pw.cursorRect, the second rectangle passed to updateSelectionBounds.
               Rectangle endBounds = pw.cursorRect;
               boolean showEnd;
               if (endVisible) {
                  float right = endRect.right;
                  int bottom = endRect.bottom;
                  // The end handle is anchored at the bottom-right corner, with the line height
                  // measured up from the bottom.
                  pw.computeRect(endBounds, right, bottom, bottom - endRect.top, pw.endItem);
                  if (pageList.getWidth() > 0 && pageList.getHeight() > 0) {
                     boolean inView = endBounds.x >= 0 && endBounds.x <= pageList.getWidth()
                           && endBounds.y >= 0 && endBounds.y <= pageList.getHeight();
                     if (!quick) {
                        int width = pageList.getWidth();
                        int height = pageList.getHeight();
                        if (endBounds.y >= -height * 2 && endBounds.y <= height * 3
                              && endBounds.x >= -width * 2 && endBounds.x <= width * 3) {
                           showEnd = range.hasEndHandle() && inView;
                        } else {
                           showEnd = false;
                           endVisible = false;
                        }
                     } else {
                        showEnd = range.hasEndHandle() && inView;
                     }
                  } else {
                     showEnd = range.hasEndHandle();
                  }
                  if (debug) {
                     int endX = endBounds.x;
                  }
               } else {
                  endBounds.x = 0;
                  endBounds.y = 0;
                  showEnd = false;
               }

               // bothOnScreen holds when both ends are visible and the vertical span between them
               // overlaps the list; start y -50 and end y 300 with height 2000 keep the bounds
               // even when neither handle is drawn.
               int minY = Math.min(startBounds.y, endBounds.y);
               int maxY = Math.max(startBounds.y, endBounds.y);
               boolean bothOnScreen = startVisible && endVisible && pageList.getWidth() > 0
                     && pageList.getHeight() > 0 && maxY > 0 && minY < pageList.getHeight();
               if (!showStart && !showEnd && !bothOnScreen) {
                  pw.pageList.updateSelectionBounds(null, null, pw.offsetX, pw.dp12Px, false, false);
               } else {
                  if (debug) {
                     pageList.getWidth();
                     pageList.getHeight();
                  }
                  // Before new bounds are pushed, any pending position in the shared RenderState
                  // is dropped, and an active one is cleared, with onActiveChanged(old, -1, false)
                  // reporting the change.
                  RenderState renderState = RenderState.ImageBindListener.INSTANCE;
                  if (-1L != renderState.pendingPosition) {
                     renderState.pendingPosition = -1L;
                  }
                  long active = renderState.activePosition;
                  if (active != -1L) {
                     renderState.activePosition = -1L;
                     renderState.onActiveChanged(active, -1L, false);
                  }
                  int offsetX = pw.offsetX;
                  int offsetY = pw.dp12Px;
                  pw.pageList.updateSelectionBounds(pw.bounds, pw.cursorRect, offsetX, offsetY, showStart, showEnd);

                  // touch areas around the two selection handles
                  boolean startHandleAbove = RenderConfig.startHandleAbove;
                  int handleSize = pw.dp30Px;
                  Rect startTouch = pw.clipRect;
                  if (startHandleAbove) {
                     int x = startBounds.x;
                     int y = startBounds.y;
                     startTouch.set(x - handleSize, y - handleSize, handleSize / 2 + x, y);
                  } else {
                     int bottom = startBounds.y + startBounds.height;
                     int x = startBounds.x;
                     startTouch.set(x - handleSize, bottom, handleSize / 2 + x, bottom + handleSize);
                  }
                  // The end touch area mirrors this, with half the size to the left and the full
                  // size to the right; without RenderConfig.endHandleBelow it sits above y minus
                  // the height, so x 300, y 800, height 40 and size 90 give (255, 670, 390, 760).
                  boolean endHandleBelow = RenderConfig.endHandleBelow;
                  Rect endTouch = pw.clipRect2;
                  if (endHandleBelow) {
                     int x = endBounds.x;
                     int left = x - handleSize / 2;
                     int y = endBounds.y;
                     endTouch.set(left, y, x + handleSize, handleSize + y);
                  } else {
                     int top = endBounds.y - Math.max(endBounds.height, 0);
                     int x = endBounds.x;
                     endTouch.set(x - handleSize / 2, top - handleSize, x + handleSize, top);
                  }

                  // Only quick runs track the range: changed is true when the raw start and end
                  // differ from those stored on pw, in which case they are stored and
                  // FontManager.getInstance().ready is set false.
                  if (quick) {
                     boolean changed;
                     if (pw.lastSelectionStart == start && pw.lastSelectionEnd == end) {
                        changed = false;
                     } else {
                        pw.lastSelectionStart = start;
                        pw.lastSelectionEnd = end;
                        FontManager.getInstance().ready = false;
                        changed = true;
                     }
                     if (notifyOnDone) {
                        // The page list's current touch state travels with the task.
                        boolean touch = pageList.isTouching();
                        // Each submitted task gets a new version number from pw.requestCounter, so later tasks
                        // can be told from earlier ones.
                        long version = pw.requestCounter.incrementAndGet();
                        ExecutorHolder.getInstance().execute(new SelectTextTask(pw, touch, changed, range, version));
                     }
                  }
               }
            } else {
               pw.hideSelectionHandles();
            }
            if (notifyOnDone && presenter != null) {
               RenderConfig config = presenter.config;
               if (config != null) {
                  config.getClass();
               }
            }
         }
      }
   }
}
