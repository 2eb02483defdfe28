/*
 * Supplies one of several values, chosen by the integer kind fixed at construction, through a
 * single no-argument function. invoke switches on kind and builds the value anew on each call: a
 * diff callback, an operate panel, one dp in pixels, a gallery adapter, three rows of feature icon
 * drawable ids, Unit, or an ordered map from text-color button ids to colors. Any kind outside 0
 * to 5 falls through to the color map. Apart from kind, invoke reads and writes no state of its
 * own.
 */
package app.adjust;

import android.graphics.Color;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.collections.MapCapacity;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import app.dialog2.GalleryChooserAdapter;
import app.diffing.ItemDiffCallback;
import app.function.NoArgFunction;
import app.operate.OperatePanel;
import app.pdfviewer.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;

public final class ValueProvider implements NoArgFunction {

    /**
     * Selects the branch invoke takes; it is final, so one provider always yields the same kind of
     * value.
     */
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1 and 3 build a new object on every call, so two calls never hand back the
            // same instance.
            case 0:
                return new ItemDiffCallback();
            case 1:
                Img2PDFConvertActivity.Companion companion = Img2PDFConvertActivity.Companion;
                return new OperatePanel();
            case 2:
                // Converts 1 dp with the application context, so the result scales with the
                // device's screen density and is not a fixed number.
                return ViewUtils.dpToPx(ReaderApplication.getAppContext(), 1.0f);
            case 3:
                return new GalleryChooserAdapter();
            case 4:
                // Feature icons in three groups of five.
                Integer ic_features_pdf_2_word = R.drawable.ic_features_pdf_2_word;
                Integer ic_features_cooperation = R.drawable.ic_features_cooperation;
                Integer ic_features_fill_forms = R.drawable.ic_features_fill_forms;
                Integer ic_features_text_translation = R.drawable.ic_features_text_translation;
                Integer ic_features_create_templates = R.drawable.ic_features_create_templates;
                Integer ic_features_contents = R.drawable.ic_features_contents;
                Integer ic_features_word_2_pdf = R.drawable.ic_features_word_2_pdf;
                Integer ic_convert_ai = R.drawable.ic_convert_ai;
                Integer ic_features_cloud = R.drawable.ic_features_cloud;
                Integer ic_features_bookmark = R.drawable.ic_features_bookmark;
                Integer ic_features_text_speech = R.drawable.ic_features_text_speech;
                Integer ic_features_clean = R.drawable.ic_features_clean;
                Integer ic_features_ocr = R.drawable.ic_features_ocr;
                Integer ic_features_share = R.drawable.ic_features_share;

                Integer ic_features_no_ads = R.drawable.ic_features_no_ads;
                // Builds three rows of five drawable ids each, kept in the order written, so row 0
                // starts with the pdf-to-word icon and row 2 ends with the no-ads icon.
                return CollectionsKt.listOf(new List[]{
                        ArraysKt.toList(new Integer[]{ic_features_pdf_2_word,
                                ic_features_cooperation,
                                ic_features_fill_forms,
                                ic_features_text_translation,
                                ic_features_create_templates
                        }),
                        ArraysKt.toList(new Integer[]{ic_features_contents,
                                ic_features_word_2_pdf,
                                ic_convert_ai,
                                ic_features_cloud,
                                ic_features_bookmark}) ,
                        ArraysKt.toList(new Integer[]{ic_features_text_speech,
                                ic_features_clean,
                                ic_features_ocr,
                                ic_features_share,
                                ic_features_no_ads})
                });
            case 5:
                // Kind 5 yields only the Unit singleton, which carries no data.
                return Unit.INSTANCE;
            // Every kind not matched above, including negatives and values above 5, lands here and
            // gets the color map.
            default:
                // Maps each text-color button id to its ARGB color.
                Integer add_text_color_1 = R.id.add_text_color_1;
                Integer black = Color.BLACK;
                Pair pair01 = new Pair(add_text_color_1, black);
                Integer add_text_color_2 = R.id.add_text_color_2;
                Integer white = Color.WHITE;
                Pair pair02 = new Pair(add_text_color_2, white);
                Integer add_text_color_3 = R.id.add_text_color_3;
                Integer gray = Color.GRAY;
                Pair pair03 = new Pair(add_text_color_3, gray);
                Integer add_text_color_4 = R.id.add_text_color_4;
                // Colors not taken from the platform constants are written as signed ARGB ints, so
                // a set top bit of the alpha byte shows up as a negative number.
                Integer red = -131072;
                Pair pair04 = new Pair(add_text_color_4, red);
                Integer add_text_color_5 = R.id.add_text_color_5;
                Integer green = -16714750;
                Pair pair05 = new Pair(add_text_color_5, green);
                Integer add_text_color_6 = R.id.add_text_color_6;
                Integer blue = -14737157;
                Pair pair06 = new Pair(add_text_color_6, blue);
                Integer add_text_color_7 = R.id.add_text_color_7;
                Integer pink = -65366;
                Pair pair07 = new Pair(add_text_color_7, pink);
                Integer add_text_color_8 = R.id.add_text_color_8;
                Integer cyan = -16715778;
                Pair pair08 = new Pair(add_text_color_8, cyan);
                Integer add_text_color_9 = R.id.add_text_color_9;
                Integer orange = -41982;
                Pair pair09 = new Pair(add_text_color_9, orange);
                Integer add_text_color_10 = R.id.add_text_color_10;
                Integer amber = -15282;
                Pair pair10 = new Pair(add_text_color_10, amber);
                Integer add_text_color_11 = R.id.add_text_color_11;
                Integer lightGreen = -6422961;
                Pair pair11 = new Pair(add_text_color_11, lightGreen);
                Integer add_text_color_12 = R.id.add_text_color_12;
                Integer mint = -11796556;
                Pair pair12 = new Pair(add_text_color_12, mint);
                Integer add_text_color_13 = R.id.add_text_color_13;
                Integer lightBlue = -11813121;
                Pair pair13 = new Pair(add_text_color_13, lightBlue);
                Integer add_text_color_14 = R.id.add_text_color_14;
                Integer purple = -7601409;
                Pair pair14 = new Pair(add_text_color_14, purple);
                Integer add_text_color_15 = R.id.add_text_color_15;
                Integer coral = -235660;
                Pair pair15 = new Pair(add_text_color_15, coral);
                // The order of this array becomes the map's insertion order, with black first and
                // coral last.
                Pair[] pair2Arr = {pair01, pair02, pair03, pair04, pair05, pair06, pair07, pair08, pair09, pair10, pair11, pair12, pair13, pair14, pair15};
                // The expected size of 15 matches the number of pairs in the array above.
                int mapCapacity = MapCapacity.forExpectedSize(15);
                // A LinkedHashMap keeps insertion order, so iterating the map visits buttons 1
                // through 15 in sequence, unlike a plain HashMap.
                LinkedHashMap map = new LinkedHashMap(mapCapacity);
                // Each Pair's first value becomes a key and its second the value; if two ids were
                // equal, the later color would replace the earlier one but keep the first
                // position.
                MapsKt.putAll(map, pair2Arr);
                return map;
        }
    }
}
