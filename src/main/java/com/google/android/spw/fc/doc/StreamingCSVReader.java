/*
 * Reads a CSV file into one virtual sheet without keeping every row in memory. getModel builds the
 * workbook, then runs buildRowIndex once to count rows, find the widest row and record byte
 * offsets, and caches the first rows. Later getRow calls serve rows from cachedRows or read them
 * again by seeking to the nearest stored offset. Off the main thread a miss is filled at once; on
 * the main thread it returns null and a debounced task on a HandlerThread loads a window and asks
 * the view to redraw. Records with an odd quote count are joined with following lines.
 */
package com.google.android.spw.fc.doc;

import app.font2.FontStyle;
import app.format.CellFormat;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.google.android.spw.ss.model.baseModel.RowModel;
import com.google.android.spw.ss.model.baseModel.SheetModel;
import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.DocumentReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Memory-efficient CSV reader that:
 *
 * 1. Indexes row offsets (not row data) on import — only the byte offset of
 *    every INDEX_CACHE_INTERVAL-th row is stored.
 *
 * 2. Loads rows on demand as they are requested — at most about MAX_CACHED_ROWS
 *    rows are cached at once.
 *
 * 3. Uses RandomAccessFile to seek to the nearest indexed row, then skips forward.
 *
 * 4. Handles quoted fields that span several lines.
 */
public class StreamingCSVReader extends DocumentReader {
	/**
	 * Every 100th row boundary gets a stored offset, so a random read skips at most 99 records
	 * after seeking.
	 */
	private static final int INDEX_CACHE_INTERVAL = 100;

	/**
	 * Each new main-thread miss cancels the pending one, so only the last request within 80 ms
	 * triggers a load.
	 */
	private static final int PRELOAD_DEBOUNCE_MS = 80;
	/**
	 * Rows loaded on each side of a requested row, so one load covers up to 101 rows.
	 */
	private static final int PRELOAD_WINDOW_SIZE = 50;
	private static final String DEFAULT_ENCODING = "UTF-8";

	private static final char DEFAULT_DELIMITER = ',';

	private static final char DEFAULT_QUOTE = '"';
	/**
	 * Soft limit: preloadRows empties the whole cache once it holds more than this, so it can
	 * briefly exceed it by one window.
	 */
	private static final int MAX_CACHED_ROWS = 1000;
	/**
	 * Limit on the buffered length of a multi-line record, measured in chars of the StringBuilder
	 * rather than bytes.
	 */
	private static final int MAX_FIELD_SIZE = 10 * 1024 * 1024;

	private SheetModel workbook;

	private String filePath;
	private final String encoding;

	private final File csvFile;
	private final long fileSize;

	/**
	 * Entry k is the byte offset where row k*100 starts; buildRowIndex always adds 0 as entry 0.
	 */
	private final List<Long> rowOffsets = new ArrayList<Long>();

	private int totalRows = 0;

	/**
	 * Widest parsed row, used to size every RowModel.
	 */
	private int maxColumns = 0;

	/**
	 * A concurrent map, because the preload thread fills it while getRow reads it from other
	 * threads.
	 */
	private final ConcurrentHashMap<Integer, RowModel> cachedRows = new ConcurrentHashMap<Integer, RowModel>();
	/**
	 * Span of all requested preload ranges, reset to -1 whenever the cache is emptied.
	 */
	private int cacheStartRow = -1;
	private int cacheEndRow = -1;

	private Handler preloadHandler;
	private HandlerThread preloadThread;

	private VirtualSheet virtualSheet;


	public StreamingCSVReader(ControlContext control, String filePath, String detectedEncoding) {
		this.control = control;
		this.filePath = filePath;

		this.csvFile = new File(filePath);
		this.fileSize = csvFile.length();

		// Use the given encoding, else detect it, else fall back to default
		if (detectedEncoding != null && !detectedEncoding.isEmpty()) {
			this.encoding = detectedEncoding;
		} else if (csvFile.exists()) {
			this.encoding = EncodingDetector.detectEncoding(csvFile);
			System.out.println("Auto-detected encoding for CSV: " + this.encoding);
		} else {
			this.encoding = DEFAULT_ENCODING;
		}
	}

	/**
	 * Single pass that sets totalRows, maxColumns and rowOffsets; each record is parsed only to
	 * count its fields. A line with an odd quote count opens a multi-line record that closes at
	 * the next line with an odd count.
	 */
	private void buildRowIndex() throws IOException {
		BufferedReader reader = null;
		try {
			FileInputStream fis = new FileInputStream(csvFile);
			reader = new BufferedReader(new InputStreamReader(fis, encoding), 8192);

			long bytesRead = 0;
			int rowCount = 0;
			String terminator = detectLineTerminator();

			rowOffsets.add(Long.valueOf(0L));

			StringBuilder partialLine = new StringBuilder();
			boolean inMultiLine = false;

			String line;
			while ((line = reader.readLine()) != null) {
				// Breaking here leaves totalRows at the number of records seen so far.
				if (abortReader) break;

				int quoteCount = countQuotes(line);

				if (!inMultiLine) {
					if (quoteCount % 2 == 0) {
						List<String> fields = parseCSVLine(line);
						maxColumns = Math.max(maxColumns, fields.size());
						rowCount++;

						// After the 100th, 200th and later records, the offset past this line is
						// where row 100, 200 and so on starts.
						if (rowCount % INDEX_CACHE_INTERVAL == 0) {
							// Both this offset and bytesRead add the encoded size of the line
							// terminator found at the start of the file.
							rowOffsets.add(Long.valueOf(bytesRead + encodedRowLength(line, terminator)));
						}
					} else {
						inMultiLine = true;
						partialLine.append(line).append("\n");
					}
				} else {
					// Indexing stops here, and totalRows keeps only the records completed before
					// this one.
					if (partialLine.length() + line.length() > MAX_FIELD_SIZE) {
						// Field too large — bail out to prevent OOM
						break;
					}
					partialLine.append(line).append("\n");
					if (quoteCount % 2 == 1) {
						inMultiLine = false;
						List<String> fields = parseCSVLine(partialLine.toString());
						maxColumns = Math.max(maxColumns, fields.size());
						rowCount++;

						if (rowCount % INDEX_CACHE_INTERVAL == 0) {
							rowOffsets.add(Long.valueOf(bytesRead + encodedRowLength(line, terminator)));
						}
						partialLine.setLength(0);
					}
				}

				// Every physical line, including lines inside a multi-line record, adds its bytes.
				// The offsets rely on each line ending with the one terminator detected at the
				// start.
				bytesRead += encodedRowLength(line, terminator);
			}

			totalRows = rowCount;
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scans characters until the first line break. A \n after \r gives \r\n, a lone \n gives \n,
	 * and any other char after \r gives \r; with no break found, \n is assumed.
	 */
	private String detectLineTerminator() throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(csvFile), encoding), 8192);
		try {
			int prev = -1;
			int c;
			while ((c = br.read()) != -1) {
				if (c == '\n') {
					return prev == '\r' ? "\r\n" : "\n";
				}
				if (prev == '\r') {
					return "\r";
				}
				prev = c;
			}
			return "\n";
		} finally {
			br.close();
		}
	}

	/**
	 * Encoded size of the line plus its terminator, without any byte order mark the encoder adds.
	 */
	private long encodedRowLength(String line, String terminator) throws IOException {
		// Example in UTF-16: "a\n\n" encodes to 2 BOM bytes plus 6, and "\n" to 2 plus 2, so 8 - 4
		// = 4 bytes for "a\n". In UTF-8 there is no BOM to remove.
		return (line + terminator + terminator).getBytes(encoding).length - terminator.getBytes(encoding).length;
	}

	/**
	 * Doubled quotes count as none, so an odd count means a quoted field is still open.
	 */
	private int countQuotes(String line) {
		// For "a""b" the first and last quotes count and the doubled pair is skipped, giving 2, so
		// the line is closed.
		if (line == null) return 0;
		int count = 0;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == DEFAULT_QUOTE) {
				if (i + 1 < line.length() && line.charAt(i + 1) == DEFAULT_QUOTE) {
					i++;
				} else {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Each field, empty ones included, is added to the workbook string table and wrapped in a cell
	 * numbered by its position; build() runs only after all cells are added.
	 */
	private RowModel createRow(int rowIndex, List<String> fields) {
		RowModel row = new RowModel(maxColumns);
		row.rowNumber = rowIndex;
		row.sheet = virtualSheet;

		for (int col = 0; col < fields.size(); col++) {
			String cellValue = fields.get(col);
			if (cellValue == null) {
				cellValue = "";
			}

			int stringIndex = workbook.addString(cellValue);
			LightweightCell cell = LightweightCell.createStringCell(rowIndex, col, stringIndex);

			cell.setSheet(virtualSheet);
			cell.setCellValue(Integer.valueOf(stringIndex));

			row.addCell(cell);
		}

		row.build();

		return row;
	}

	@Override
	public void dispose() {
		// The preload thread is stopped in every case; the cache, offsets and workbook are
		// released only when isReaderFinish() is true.
		if (preloadHandler != null) {
			preloadHandler.removeCallbacksAndMessages(null);
		}
		if (preloadThread != null) {
			preloadThread.quit();
			preloadThread = null;
			preloadHandler = null;
		}

		if (isReaderFinish()) {
			cachedRows.clear();
			rowOffsets.clear();
			this.workbook = null;
			this.filePath = null;
			this.control = null;
		}
	}

	private synchronized void ensurePreloadThread() {
		// Synchronized so concurrent callers start at most one thread; a thread that has quit is
		// replaced.
		if (preloadThread == null || !preloadThread.isAlive()) {
			preloadThread = new HandlerThread("CSV-Preload");
			preloadThread.start();
			preloadHandler = new Handler(preloadThread.getLooper());
		}
	}

	/**
	 * Runs on the preload thread. postInvalidate can be called from any thread and lets the view
	 * redraw with the rows now cached.
	 */
	private void loadAroundRow(int centerRow) {
		if (abortReader) return;
		int prefetchStart = centerRow - PRELOAD_WINDOW_SIZE;
		int prefetchEnd = centerRow + PRELOAD_WINDOW_SIZE;
		try {
			// Clamping keeps the window inside 0..totalRows-1, since preloadRows does nothing for
			// out-of-range bounds.
			preloadRows(Math.max(0, prefetchStart), Math.min(totalRows - 1, prefetchEnd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (control != null) {
			View realView = (View) control.getView();
			if (realView != null) {
				realView.postInvalidate();
			}
		}
	}

	public int getMaxColumns() {
		return maxColumns;
	}

	@Override
	public Object getModel() throws IOException {
		// Repeat calls return the existing workbook, so the file is indexed only once per
		// successful load.
		if (this.workbook != null) {
			return this.workbook;
		}

		this.workbook = new SheetModel(false);

		CellFormat defaultFormat = new CellFormat();
		defaultFormat.numberFormatId = 0;
		this.workbook.addFormat(0, defaultFormat);

		FontStyle defaultFont = new FontStyle();
		defaultFont.family = "Arial";
		defaultFont.size = 10.0F;
		defaultFont.color = 8;
		this.workbook.addFont(0, defaultFont);

		// Palette slot 8, the default font colour, is opaque black in ARGB.
		this.workbook.setPaletteColor(8, 0xFF000000);

		try {
			buildRowIndex();
		} catch (IOException e) {
			// Resetting lets a later call retry from scratch instead of returning a workbook with
			// no sheet.
			this.workbook = null;
			rowOffsets.clear();
			throw e;
		}

		// The sheet is created after indexing because its last row number depends on totalRows; an
		// empty file gives -1.
		this.virtualSheet = new VirtualSheet(this);
		this.virtualSheet.setSheetName("");
		this.virtualSheet.setWorkbook(this.workbook);
		this.virtualSheet.setDefaultRowHeight(18);
		this.virtualSheet.setDefaultColWidth(72);
		this.virtualSheet.setFirstRowNum(0);
		this.virtualSheet.setLastRowNum(totalRows - 1);
		this.virtualSheet.setActiveCellRowCol(0, 0);
		this.virtualSheet.setState((short) 2);

		this.workbook.addSheet(0, this.virtualSheet);

		// Loads rows 0..100 up front; for an empty file the end is -1 and preloadRows does
		// nothing.
		int preloadEnd = Math.min(INDEX_CACHE_INTERVAL, totalRows - 1);
		preloadRows(0, preloadEnd);

		return this.workbook;
	}

	/**
	 * Returns null for rows outside 0..totalRows-1. On the main thread an uncached row also
	 * returns null and only schedules a background load, so callers must handle gaps.
	 */
	public RowModel getRow(int rowNum) {
		if (rowNum < 0 || rowNum >= totalRows) {
			return null;
		}

		RowModel cached = cachedRows.get(Integer.valueOf(rowNum));
		if (cached != null) {
			return cached;
		}

		if (Looper.myLooper() == Looper.getMainLooper()) {
			schedulePreloadAround(rowNum);
			return null;
		}

		int prefetchStart = rowNum - PRELOAD_WINDOW_SIZE;
		int prefetchEnd = rowNum + PRELOAD_WINDOW_SIZE;
		try {
			preloadRows(Math.max(0, prefetchStart), Math.min(totalRows - 1, prefetchEnd));
			// This can still be null if the read stopped early, for example on abortReader or an
			// oversized field.
			return cachedRows.get(Integer.valueOf(rowNum));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public int getTotalRows() {
		return totalRows;
	}

	/**
	 * Quotes toggle quoted mode anywhere in a field and are dropped, except a doubled quote inside
	 * quotes, which yields one literal quote. Example: a,"b,c","""" gives [a] [b,c] ["]. An empty
	 * line gives no fields, and a trailing comma gives a final empty field.
	 */
	private List<String> parseCSVLine(String line) {
		List<String> fields = new ArrayList<String>();
		if (line == null || line.isEmpty()) {
			return fields;
		}

		StringBuilder currentField = new StringBuilder();
		boolean inQuotes = false;

		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);

			if (c == DEFAULT_QUOTE) {
				if (inQuotes) {
					if (i + 1 < line.length() && line.charAt(i + 1) == DEFAULT_QUOTE) {
						currentField.append(DEFAULT_QUOTE);
						i++;
					} else {
						inQuotes = false;
					}
				} else {
					inQuotes = true;
				}
				continue;
			}

			if (c == DEFAULT_DELIMITER && !inQuotes) {
				fields.add(currentField.toString());
				currentField.setLength(0);
				continue;
			}

			currentField.append(c);
		}

		fields.add(currentField.toString());

		return fields;
	}

	/**
	 * Reads and caches rows startRow..endRow inclusive and skips the file read when every row is
	 * already cached. Rows already cached are kept, not rebuilt.
	 */
	private void preloadRows(int startRow, int endRow) throws IOException {
		if (startRow < 0 || endRow >= totalRows || startRow > endRow) {
			return;
		}

		boolean allCached = true;
		for (int i = startRow; i <= endRow; i++) {
			if (!cachedRows.containsKey(Integer.valueOf(i))) {
				allCached = false;
				break;
			}
		}
		if (allCached) {
			return;
		}

		// Eviction is all-or-nothing: past 1000 entries the cache is emptied before the new window
		// is loaded.
		if (cachedRows.size() > MAX_CACHED_ROWS) {
			cachedRows.clear();
			cacheStartRow = -1;
			cacheEndRow = -1;
		}

		List<List<String>> rowDataList = readRowsFromFile(startRow, endRow);

		// rowDataList can be shorter than requested, which leaves the tail of the range uncached.
		for (int i = 0; i < rowDataList.size(); i++) {
			int rowIndex = startRow + i;
			List<String> rowData = rowDataList.get(i);

			if (!cachedRows.containsKey(Integer.valueOf(rowIndex))) {
				RowModel rowModel = createRow(rowIndex, rowData);
				cachedRows.put(Integer.valueOf(rowIndex), rowModel);
			}
		}

		if (cacheStartRow == -1) {
			cacheStartRow = startRow;
			cacheEndRow = endRow;
		} else {
			cacheStartRow = Math.min(cacheStartRow, startRow);
			cacheEndRow = Math.max(cacheEndRow, endRow);
		}
	}

	private List<List<String>> readRowsFromFile(int startRow, int endRow) throws IOException {
		List<List<String>> result = new ArrayList<List<String>>();
		// Example: startRow 250 uses offsetIndex 2, seeks to the start of row 200 and skips 50
		// records. An index missing from rowOffsets falls back to the file start.
		int offsetIndex = startRow / INDEX_CACHE_INTERVAL;
		long startOffset = offsetIndex < rowOffsets.size() ?
			rowOffsets.get(offsetIndex).longValue() : 0;

		int skipRows = startRow - offsetIndex * INDEX_CACHE_INTERVAL;

		RandomAccessFile raf = null;
		BufferedReader reader = null;
		try {
			raf = new RandomAccessFile(csvFile, "r");
			raf.seek(startOffset);

			// Read using FileInputStream (wraps the same fd)
			FileInputStream fis = new FileInputStream(raf.getFD());
			reader = new BufferedReader(new InputStreamReader(fis, encoding), 8192);

			for (int i = 0; i < skipRows; i++) {
				skipCSVLine(reader);
			}

			int rowsRead = 0;
			int targetRows = endRow - startRow + 1;
			StringBuilder partialLine = new StringBuilder();
			boolean inMultiLine = false;

			String line;
			while (rowsRead < targetRows && (line = reader.readLine()) != null) {
				if (abortReader) break;
				int quoteCount = countQuotes(line);

				if (!inMultiLine) {
					if (quoteCount % 2 == 0) {
						result.add(parseCSVLine(line));
						rowsRead++;
					} else {
						inMultiLine = true;
						partialLine.append(line).append("\n");
					}
				} else {
					if (partialLine.length() + line.length() > MAX_FIELD_SIZE) {
						break;
					}
					// A line break is added between parts only when more lines follow, so the
					// closing line is joined without one.
					partialLine.append(line);
					if (quoteCount % 2 == 1) {
						inMultiLine = false;
						result.add(parseCSVLine(partialLine.toString()));
						partialLine.setLength(0);
						rowsRead++;
					} else {
						partialLine.append("\n");
					}
				}
			}
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (raf != null) raf.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Consumes one logical record: a line with an even quote count, or an opening odd line through
	 * the next odd line; at end of file it simply returns.
	 */
	private void skipCSVLine(BufferedReader br) throws IOException {
		int quoteCount;
		String line;
		boolean inMultiLine = false;

		while ((line = br.readLine()) != null) {
			quoteCount = countQuotes(line);

			if (!inMultiLine) {
				if (quoteCount % 2 == 0) {
					return;
				}
				inMultiLine = true;
			} else {
				if (quoteCount % 2 == 1) {
					return;
				}
			}
		}
	}

	private void schedulePreloadAround(int centerRow) {
		ensurePreloadThread();
		// Dropping pending callbacks means only the latest requested row is loaded once 80 ms pass
		// without a newer request.
		preloadHandler.removeCallbacksAndMessages(null);
		preloadHandler.postDelayed(() -> loadAroundRow(centerRow), PRELOAD_DEBOUNCE_MS);
	}
}
