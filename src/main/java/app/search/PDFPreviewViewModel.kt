package app.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.request.StringDecoder
import app.font3.FontDownloadState
import app.font3.FontEntry
import app.font3.FontInnerInfo
import app.font3.FontManager
import app.font3.FontStatus
import app.font3.FontVersionComparator
import app.font3.S3FontInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File
import java.util.ArrayList

class PDFPreviewViewModel : ViewModel() {

    companion object {
        fun createFontItem(font: String): FontEntry {
            return if (font.isEmpty()) {
                FontEntry(
                    S3FontInfo(
                        name = "",
                        info = FontInnerInfo(regular = ""),
                        title = R.string.lbl_embedded_font,
                        coverRes = 0,
                        firstChar = "",
                        fileName = "",
                        fontPath = "",
                        regular = "",
                    )
                )
            } else if (font == "MultiFont") {
                FontEntry(
                    S3FontInfo(
                        name = "",
                        info = FontInnerInfo(regular = ""),
                        title = R.string.lbl_multi_font,
                        coverRes = 0,
                        firstChar = "",
                        fileName = "",
                        fontPath = "",
                        regular = "",
                    )
                )
            } else {
                FontEntry(
                    S3FontInfo(
                        name = font,
                        info = FontInnerInfo(regular = ""),
                        title = R.string.lbl_use_text_font,
                        coverRes = 0,
                        firstChar = "",
                        fileName = "",
                        fontPath = "",
                        regular = "",
                    )
                )
            }

        }
    }

    private val fonts = lazy { arrayListOf<FontEntry>() }

    private var currentFont: FontEntry? = null
    private val fontStateFlow = MutableSharedFlow<FontStatus>()
    fun getFontState() = fontStateFlow

    private val downloadStateFlow = MutableSharedFlow<FontEntry>()
    fun getDownloadState() = downloadStateFlow

    @Volatile
    private var cleared = false

    override fun onCleared() {
        cleared = true
    }

    fun dispatchDownloadSuccess(font: FontEntry) {
        updateFont(font)
        if (cleared) {
            FontManager.dispatchDownloadFinishState(font)
        } else {
            viewModelScope.launch {
                fontStateFlow.emit(
                    FontStatus(
                        font = font,
                        isCurrent = (font.url == currentFont?.url) && (font.path == currentFont?.path)
                                && (font.regularFontName == currentFont?.regularFontName)
                                && (font.info.name == font.info.name) && (font.info.fontPath == currentFont?.info?.fontPath),
                        false,
                        true
                    )
                )
            }
        }
    }

    fun findFont(fontName: String, subset: Boolean): FontEntry? {
        return if (fontName.isEmpty() || fontName == "MultiFont" || getFonts().isEmpty()) {
            null
        } else {
            var fontNameTmp = ZjPDFCore.getBetterFontName(fontName)
            getFonts().firstOrNull {
                (subset && it.info.name == fontNameTmp) ||
                        it.info.info.regular == fontNameTmp ||
                        it.info.info.bold == fontNameTmp ||
                        it.info.info.italic == fontNameTmp ||
                        it.info.info.boldItalic == fontNameTmp
            }
        }
    }

    fun getFontFamilies(): ArrayList<String> {
        val families: ArrayList<String> = ArrayList()
        var preFamily = ""
        getFonts().forEach {
            val family = it.info.firstChar
            if (!TextUtils.equals(family, preFamily)) {
                families.add(family)
                preFamily = family
            }
        }
        return families
    }

    fun getFonts(): MutableList<FontEntry> {
        return fonts.value
    }

    fun loadFonts(act: PDFPreviewActivity) {
        getFonts().clear()
        getFonts().addAll(
            if (FontManager.getFontList().isNotEmpty()) {
                FontManager.getFontList()
            } else {
                val mFontDir = FileUtils.getFontDir(StringDecoder.decrypt("", ""))
                val fontList = listOf(
                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_arimo,
                        coverRes = R.drawable.ic_arimo,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_fira_sans,
                        coverRes = R.drawable.ic_fira_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_inter,
                        coverRes = R.drawable.ic_inter,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_noto_sans,
                        coverRes = R.drawable.ic_noto_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_noto_sans_jp,
                        coverRes = R.drawable.ic_noto_sans_jp,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_noto_sans_kr,
                        coverRes = R.drawable.ic_noto_sans_kr,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_source_han_serif_cn,
                        coverRes = R.drawable.ic_source_han_serif_cn,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_source_han_sans_jp,
                        coverRes = R.drawable.ic_source_han_sans_jp,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_source_han_sans_kr,
                        coverRes = R.drawable.ic_source_han_sans_kr,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_source_han_sans_cn,
                        coverRes = R.drawable.ic_source_han_sans_sc,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_lato,
                        coverRes = R.drawable.ic_lato,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_merriweather,
                        coverRes = R.drawable.ic_merriweather,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_montserrat,
                        coverRes = R.drawable.ic_montserrat,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_open_sans,
                        coverRes = R.drawable.ic_open_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_roboto,
                        coverRes = R.drawable.ic_roboto,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),


                    S3FontInfo(
                        name = StringDecoder.decrypt("", ""),
                        info = FontInnerInfo(
                            regular = StringDecoder.decrypt("", ""),
                            bold = StringDecoder.decrypt("", ""),
                            italic = StringDecoder.decrypt("", ""),
                            boldItalic = StringDecoder.decrypt("", "")
                        ),
                        title = R.string.lbl_source_serif_pro,
                        coverRes = R.drawable.ic_source_serif_pro,
                        firstChar = StringDecoder.decrypt("", ""),
                        fileName = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    )

                )
                fontList.sortedWith(FontVersionComparator()).forEach {
                    val downloadedList = FontManager.getFontList()
                    val item = FontEntry(it)
                    val regularUrl = mFontDir + it.fontPath
                    item.url = regularUrl

                    val targetDir =
                        (mFontDir + it.fontPath + StringDecoder.decrypt("", ""))
                    item.path = targetDir

                    item.regularFontName = (mFontDir + it.fontPath + it.regular)
                    if (it.bold != null) {
                        item.boldFontName = (mFontDir + it.fontPath + it.bold)
                    }
                    if (it.italic != null) {
                        item.italicFontName = (mFontDir + it.fontPath + it.italic)
                    }
                    if (it.boldItalic != null) {
                        item.boldItalicFontName = (mFontDir + it.fontPath + it.boldItalic)
                    }

                    // Downloaded once the regular file exists and the path entry is gone
                    if (File(item.regularFontName).exists() && !File(item.path).exists()) {
                        item.state = FontDownloadState.DOWNLOADED
                    } else {
                        item.state = FontDownloadState.NOT_DOWNLOADED
                    }
                    downloadedList.add(item)
                }
                FontManager.getFontList()
            }
        )
        getFonts()
    }

    fun updateFont(font: FontEntry) {
        getFonts().firstOrNull { it.url == font.url }?.let {
            it.state = font.state
        }
    }
}
