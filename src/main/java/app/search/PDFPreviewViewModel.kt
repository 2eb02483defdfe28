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
                        fontName = "",
                        fontInnerInfo = FontInnerInfo(regularName = ""),
                        displayNameRes = R.string.lbl_embedded_font,
                        displayNameImgRes = 0,
                        firstChar = "",
                        fontUrl = "",
                        fontPath = "",
                        regular = "",
                    )
                )
            } else if (font == "MultiFont") {
                FontEntry(
                    S3FontInfo(
                        fontName = "",
                        fontInnerInfo = FontInnerInfo(regularName = ""),
                        displayNameRes = R.string.lbl_multi_font,
                        displayNameImgRes = 0,
                        firstChar = "",
                        fontUrl = "",
                        fontPath = "",
                        regular = "",
                    )
                )
            } else {
                FontEntry(
                    S3FontInfo(
                        fontName = font,
                        fontInnerInfo = FontInnerInfo(regularName = ""),
                        displayNameRes = R.string.lbl_use_text_font,
                        displayNameImgRes = 0,
                        firstChar = "",
                        fontUrl = "",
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
                        font,
                        (font.url == currentFont?.url) && (font.path == currentFont?.path)
                                && (font.regularFontName == currentFont?.regularFontName)
                                && (font.info.fontName == currentFont?.info?.fontName) && (font.info.fontPath == currentFont?.info?.fontPath),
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
                (subset && it.info.fontName == fontNameTmp) ||
                        it.info.fontInnerInfo.regularName == fontNameTmp ||
                        it.info.fontInnerInfo.boldName == fontNameTmp ||
                        it.info.fontInnerInfo.italicName == fontNameTmp ||
                        it.info.fontInnerInfo.boldItalicName == fontNameTmp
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
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_arimo,
                        displayNameImgRes = R.drawable.ic_arimo,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_fira_sans,
                        displayNameImgRes = R.drawable.ic_fira_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_inter,
                        displayNameImgRes = R.drawable.ic_inter,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_noto_sans,
                        displayNameImgRes = R.drawable.ic_noto_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_noto_sans_jp,
                        displayNameImgRes = R.drawable.ic_noto_sans_jp,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_noto_sans_kr,
                        displayNameImgRes = R.drawable.ic_noto_sans_kr,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_source_han_serif_cn,
                        displayNameImgRes = R.drawable.ic_source_han_serif_cn,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_source_han_sans_jp,
                        displayNameImgRes = R.drawable.ic_source_han_sans_jp,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_source_han_sans_kr,
                        displayNameImgRes = R.drawable.ic_source_han_sans_kr,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_source_han_sans_cn,
                        displayNameImgRes = R.drawable.ic_source_han_sans_sc,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_lato,
                        displayNameImgRes = R.drawable.ic_lato,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_merriweather,
                        displayNameImgRes = R.drawable.ic_merriweather,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_montserrat,
                        displayNameImgRes = R.drawable.ic_montserrat,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_open_sans,
                        displayNameImgRes = R.drawable.ic_open_sans,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),

                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_roboto,
                        displayNameImgRes = R.drawable.ic_roboto,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    ),


                    S3FontInfo(
                        fontName = StringDecoder.decrypt("", ""),
                        fontInnerInfo = FontInnerInfo(
                            regularName = StringDecoder.decrypt("", ""),
                            boldName = StringDecoder.decrypt("", ""),
                            italicName = StringDecoder.decrypt("", ""),
                            boldItalicName = StringDecoder.decrypt("", "")
                        ),
                        displayNameRes = R.string.lbl_source_serif_pro,
                        displayNameImgRes = R.drawable.ic_source_serif_pro,
                        firstChar = StringDecoder.decrypt("", ""),
                        fontUrl = StringDecoder.decrypt("", ""),
                        fontPath = StringDecoder.decrypt("", ""),
                        regular = StringDecoder.decrypt("", ""),
                        bold = StringDecoder.decrypt("", ""),
                        italic = StringDecoder.decrypt("", ""),
                        boldItalic = StringDecoder.decrypt("", "")
                    )

                )
                fontList.sortedWith(FontVersionComparator()).forEach {
                    val downloadedList = FontManager.getFontList() as MutableList<FontEntry>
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
