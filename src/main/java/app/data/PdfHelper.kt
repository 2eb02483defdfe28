/*
 * Groups static helpers used across the app. Three routers turn a config key into an AdUnit of a
 * fixed format and append it to the caller's list. Other helpers look up columns in an
 * SqlStatement, copy and compare FileItem and ImageItem, map PageState corners to pixels and run a
 * startup signature check. Column lookups chain: getColumnIndexOrThrow calls findColumnIndex,
 * which tries the exact name, the backquoted name and then a prefixed name through indexOfColumn.
 * Removal and containment both rest on isSameEntity. The object also serves as a Firebase
 * ComponentFactory and a BundleListener, and it holds one volatile LoadState.
 */
package app.data

import bidding.AdFormat
import adunit.AdUnit
import adunits.AdUnitFactory
import ads.request.StringDecoder
import app.task2.LoadState
import app.sqlite.SqlStatement
import app.pagestate.ImageItem
import app.pagestate.PageState
import app.pdffiles.FileItem
import app.pdf.actions.BasePdfActivity
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import crashevents.BundleListener
import decrypt.FileEntry
import ltd.sd.decode.Decoder
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import integrity.IntegrityChecker
import signature.SignatureCheck
import statements.WrappedStatement
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

object PdfHelper : ComponentFactory<Any?>, BundleListener {

    @JvmStatic
    fun addBusRoute(
        key: String,
        icons: java.util.ArrayList<*>,
        items: java.util.ArrayList<AdUnit>
    ) {
        // Exact short keys give a placement of "h" or "r", while prefixed keys pass the whole key
        // on. For example, "fan-b-home" builds a BANNER unit with "fan-b-home". A key that matches
        // no branch adds nothing to items.
        val item = when {

            key == "f-b-h" -> {
                AdUnitFactory.build(AdFormat.BANNER, "h", icons)
            }

            key == "f-b-r" -> {
                AdUnitFactory.build(AdFormat.BANNER, "r", icons)
            }

            key == "f-n-h" -> {
                AdUnitFactory.build(AdFormat.NATIVE_BANNER, "h", icons)
            }

            key == "f-n-r" -> {
                AdUnitFactory.build(AdFormat.NATIVE_BANNER, "r", icons)
            }

            key.startsWith("fan-nb-") -> {
                AdUnitFactory.build(AdFormat.NATIVE_BANNER, key, icons)
            }

            key.startsWith("fan-b-") -> {
                AdUnitFactory.build(AdFormat.BANNER, key, icons)
            }
            else -> null
        }

        item?.let { items.add(it) }
    }

    @JvmStatic
    fun addNavigationRoute(
        key: String,
        icons: java.util.ArrayList<*>,
        items: java.util.ArrayList<AdUnit>
    ) {
        // The keys "f-n-h" and "f-n-r" also match in addBusRoute, where they yield NATIVE_BANNER
        // instead of NATIVE, so a caller that runs both routers gets one unit from each.
        val item = when {

            key == "f-n-h" -> {
                AdUnitFactory.build(AdFormat.NATIVE, "h", icons)
            }

            key == "f-n-r" -> {
                AdUnitFactory.build(AdFormat.NATIVE, "r", icons)
            }


            key.startsWith("fan-n-") -> {
                AdUnitFactory.build(AdFormat.NATIVE, key, icons)
            }
            else -> null
        }

        item?.let { items.add(it) }
    }


    @JvmStatic
    fun addInfoRoute(
        key: String,
        icons: java.util.ArrayList<*>,
        items: java.util.ArrayList<AdUnit>
    ) {
        // Interstitials follow the same scheme: "f-i-h" and "f-i-r" map to fixed placements, and
        // any key starting with "fan-i-" is passed whole.
        val item = when {

            key == "f-i-h" -> {
                AdUnitFactory.build(AdFormat.INTERSTITIAL, "h", icons)
            }

            key == "f-i-r" -> {
                AdUnitFactory.build(AdFormat.INTERSTITIAL, "r", icons)
            }

            key.startsWith("fan-i-") -> {
                AdUnitFactory.build(AdFormat.INTERSTITIAL, key, icons)
            }

            else -> null
        }

        item?.let { items.add(it) }
    }

    /**
     * Finds a column by its plain name, its quoted name or, on older systems, a table-prefixed name.
     *
     * @param cursor cursor
     * @param columnName column name
     * @return column index
     */
    @JvmStatic
    fun findColumnIndex(cursor: SqlStatement, columnName: String): Int {
        var index = indexOfColumn(cursor, columnName)
        if (index >= 0) {
            return index
        }
        index = indexOfColumn(cursor, "`$columnName`")
        if (index >= 0) {
            return index
        }
        // On API 25 and lower, the scan accepts names such as "t.col" or "`t.col`" for the column
        // "col". The length check of columnName.length + 2 rejects a bare ".col".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && columnName.isNotEmpty()) {
            val columnCount = cursor.getColumnCount()
            val columnNameWithDot = ".$columnName"
            val columnNameWithDotBackQuote = ".$columnName`"

            for (i in 0..<columnCount) {
                val colName = cursor.getColumnName(i)
                if (colName.length >= columnName.length + 2 &&
                    (colName.endsWith(columnNameWithDot, false)
                            || (colName[0] == '`'
                            && colName.endsWith(columnNameWithDotBackQuote, false)))
                ) {
                    return i
                }
            }
        }
        // A return of -1 means not found; getColumnIndexOrThrow turns that into an exception.
        return -1
    }

    /**
     * Returns the index of the column with exactly this name.
     *
     * @param cursor cursor
     * @param name column name
     * @return column index
     */
    @JvmStatic
    fun indexOfColumn(cursor: SqlStatement, name: String): Int {
        // this statement type is rejected
        if (cursor is WrappedStatement) {
            throw NullPointerException()
        }
        val columnCount = cursor.getColumnCount()

        // The first match is returned, so with duplicate column names the lowest index wins.
        for (i in 0..<columnCount) {
            if (name == cursor.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the column index or throws when the column does not exist.
     *
     * @param stmt statement
     * @param columnName column name
     * @return column index
     */
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SqlStatement, columnName: String): Int {
        val index = findColumnIndex(stmt, columnName)
        if (index >= 0) {
            return index
        }
        val columnCount = stmt.getColumnCount()
        // The message lists every column name, e.g. "Column 'size' does not exist. Available
        // columns: [id, title]".
        val tmpColumns = ArrayList<String?>(columnCount)
        for (i in 0..<columnCount) {
            tmpColumns.add(stmt.getColumnName(i))
        }
        val availableColumns = tmpColumns.joinToString()
        throw java.lang.IllegalArgumentException("Column '" + columnName + "' does not exist. Available columns: [" + availableColumns + "]")
    }

    @JvmStatic
    fun copyWithPath(path: String, item: FileItem): FileItem {
        // Builds a new FileItem that copies these fields from item but takes the given path.
        // displayName comes from loadDisplayName() rather than from a field.
        return FileItem().apply {
            id = item.id
            title = item.title
            storageType = item.storageType
            displayName = item.loadDisplayName()
            name = item.name // the written FileItem keeps the name apart from displayName; the merge lists read it
            size = item.size
            lastModified = item.lastModified
            mimeType = item.mimeType
            pageCount = item.pageCount
            selected = item.selected
            this.path = path
        }
    }

    @JvmStatic
    fun removeEntity(head: ArrayList<out FileItem?>, entity: FileItem): Boolean {
        // Scans from the end and removes only the first match it meets there, which is the last
        // matching element. Null slots are skipped, and an empty list returns false.
        var i = head.size - 1
        if (i < 0) return false
        do {
            val index = i--
            val current = head[index]
            if (current != null && isSameEntity(current, entity)) {
                head.removeAt(index)
                return true
            }
        } while (i >= 0)
        return false
    }

    /**
     * isSameEntity
     *
     * @param oldItem oldItem
     * @param newItem newItem
     * @return true when both items refer to the same entity
     */
    @JvmStatic
    fun isSameEntity(oldItem: FileItem, newItem: FileItem): Boolean {
        // The order of the checks matters. An external newItem matches only an external oldItem
        // with the same path. When both items have a source, they match on source and sourceIndex.
        // An external oldItem never matches a non-external newItem. Otherwise two items with id 0
        // compare by path, and all others compare by id plus storageType. For example, ids 0 and 0
        // with paths "/a" and "/a" match, but ids 5 and 5 with different storageType do not.
        when {
            newItem.isExternal() -> return oldItem.isExternal() && oldItem.path == newItem.path
            newItem.source != null && oldItem.source != null -> return !oldItem.isExternal() && oldItem.source == newItem.source && oldItem.sourceIndex == newItem.sourceIndex
            oldItem.isExternal() -> return false
            else -> return if (oldItem.id == 0L && newItem.id == 0L) {
                oldItem.path == newItem.path
            } else {
                oldItem.id == newItem.id && newItem.storageType == oldItem.storageType
            }
        }
    }


    @JvmStatic
    fun copyWithTag(item: ImageItem, tag: String?): ImageItem {
        // Fills a new ImageItem from item and sets the given tag; crop points and adjustments go
        // through their setters.
        val home: ImageItem = ImageItem()
        home.filePath = item.filePath
        home.width = item.width
        home.id = item.id
        home.height = item.height

        home.setCropPoints(item.cropPoints)
        home.setAdjustments(item.adjustments)
        home.filterType = item.filterType
        home.tag = tag
        return home
    }

    @JvmStatic
    fun toPreviewItem(value: FileEntry): MergeItem {
        // The entity is converted by StringDecoder.copyPdfPreviewEntity and paired with true and
        // the entry's title.
        return MergeItem(
            StringDecoder.copyPdfPreviewEntity(value.entity),
            true,
            value.title
        )
    }

    /**
     * Maps the normalized corner coordinates to pixel points.
     *
     * @return screen points
     */
    @JvmStatic
    fun toScreenPoints(item: PageState, screenWidth: Int, screenHeight: Int): java.util.ArrayList<Point> {
        // corners must hold at least eight fractions in x, y order. Each is scaled by the screen
        // size and truncated, so corner (0.5, 0.25) on a 1080x1920 screen gives Point(540, 480).
        val list = item.corners
        val points = java.util.ArrayList<Point>()

        // index pairs of x and y in the coordinate list
        val innerPoints = listOf(
            0 to 1,
            2 to 3,
            4 to 5,
            6 to 7
        )

        for ((xIndex, yIndex) in innerPoints) {
            points.add(
                Point(
                    (list[xIndex] * screenWidth).toInt(),
                    (list[yIndex] * screenHeight).toInt()
                )
            )
        }

        return points
    }

    @JvmStatic
    fun findSelectedIndex(adapterData: java.util.ArrayList<FileItem>): Int {
        val lastIndex = adapterData.lastIndex
        if (lastIndex < 0) {
            return -1
        }

        // Returns the first selected index. If reading an item throws, the error is logged and the
        // scan moves on to the next item.
        for (i in 0..lastIndex) {
            try {
                if (adapterData[i].selected) {
                    return i
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return -1
    }

    @JvmStatic
    fun containsEntity(holder: java.util.ArrayList<out FileItem?>, entity: FileItem): Boolean {
        // Every element must be non-null here: unlike in removeEntity, the !! throws
        // NullPointerException on a null slot.
        for (current: FileItem? in holder) {
            if (isSameEntity(current!!, entity)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun checkIntegrityAndInit(activity: BasePdfActivity) {
        // With decoding enabled, the fingerprint slice is checked before SignatureCheck runs.
        // Otherwise the activity is registered with the application.
        if (Decoder.enabled) {
            try {
                // compare a slice of the fingerprint with the expected value
                val key = IntegrityChecker.readSignature(activity).substring(1391, 1422)
                val realKey = key.toByteArray(Charsets.UTF_8)
                val initKey = "d88c2a0e6e2238e5887ab412bbdb70e"
                val initKeyDS = initKey.toByteArray(Charsets.UTF_8)

                val startMenu = System.currentTimeMillis()

                // The parity of the current time picks the comparison. On an even millisecond only
                // bytes 0 through a random bound below half the key length are compared; otherwise
                // the full arrays must be equal.
                val test = if (startMenu % 2 == 0L) {
                    // only a prefix of random length is compared
                    val uploadOnly = IntegrityChecker.random.nextInt(realKey.size / 2)
                    // The flag keeps its start value only if no compared byte differs. A mismatch
                    // sets it to 16, which makes the xor test false.
                    var dieOnDamagedFirmware = 0x8000000

                    var i = 0
                    while (i <= uploadOnly) {
                        if (realKey[i] != initKeyDS[i]) {
                            dieOnDamagedFirmware = 16
                            break
                        }
                        i++
                    }

                    (dieOnDamagedFirmware xor 0x8000000) == 0
                } else {
                    realKey.contentEquals(initKeyDS)
                }

                if (!test) {
                    IntegrityChecker.abort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception counts as a failed check.
                IntegrityChecker.abort()
            }
            // This branch never calls registerActivity; it ends with SignatureCheck.check.
            SignatureCheck.check(activity)
        } else {
            ReaderApplication.registerActivity(activity)
        }
    }

    override fun onInitialize(bundle: Bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun create(container: ComponentContainer): Any? {
        // Hands creation to AnalyticsConnectorRegistrar.zza with the same container.
        return AnalyticsConnectorRegistrar.zza(container)
    }

    /**
     * Volatile makes a write from one thread visible to readers on other threads; null means no
     * LoadState is set.
     */
    @JvmField
    @Volatile
    var dataSource: LoadState? = null

}
