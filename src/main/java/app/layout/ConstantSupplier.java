/*
 * Bundles unrelated helpers in one class: each instance holds a fixed kind that get() uses to
 * choose one static accessor of the imported measurement classes, while the other overrides have
 * fixed bodies that ignore the kind. The static side turns split APK file names into config names,
 * compares objects null-safely, builds the bounding rectangle of four corner points, guards a
 * substring search, checks named features against a registry, tests for a small screen and
 * converts org.json trees into lists and maps. The largest part, applyPosition, sets a view's
 * offsetX and then its offsetY inside a FrameMetrics from the BoundsProvider's mode, origin and
 * align codes. For mirrored codes it reads the page index of the view's great-grandparent, and for
 * codes 10 and 11 it calls sumOffsetY on the grandparent. Instances hold no mutable state, and the
 * seven public constants are shared read-only values.
 */
package app.layout;

import app.runner.Resizable;

import app.media.EmptyBuffer;
import app.media.MediaBuffer;
import app.media.MediaFrame;
import app.media.MediaSource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import ads.request.StringDecoder.EventContextCodec;
import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;

import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.spw.java.awt.Rectangle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.decoder.DecoderInput;
import app.shape.BoundsProvider;
import app.format.FormatHolder;
import app.text.TextSearch;
import app.collection.JsonMap;
import java.util.function.Supplier;
import app.dialog.DialogCallback;
import app.feature.Feature;
import app.feature.FeatureRegistry;
import app.feature.KnownFeatures;

public class ConstantSupplier implements Resizable, MediaSource, Supplier, DialogCallback, app.rating.RateDialogListener {
    /**
     * Seven shared instances with kinds 9 through 15. get() has an explicit case for 9 to 14, so
     * DEFAULT_PROVIDER (kind 15) reaches the default branch, as would any other kind passed to the
     * constructor.
     */
    public static final ConstantSupplier LONG_PROVIDER = new ConstantSupplier(9);
    public static final ConstantSupplier INT_PROVIDER_10 = new ConstantSupplier(10);
    public static final ConstantSupplier FLOAT_PROVIDER = new ConstantSupplier(11);
    public static final ConstantSupplier INT_PROVIDER_12 = new ConstantSupplier(12);
    public static final ConstantSupplier INT_PROVIDER_13 = new ConstantSupplier(13);
    public static final ConstantSupplier LONG_PROVIDER_14 = new ConstantSupplier(14);
    public static final ConstantSupplier DEFAULT_PROVIDER = new ConstantSupplier(15);

    /**
     * Set once by the constructor and read only by get(); none of the other overrides in this
     * class look at it.
     */
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    // Returns the measurement value selected by kind.
    @Override
    public Object get() {
        Object flagList = zzfx.a;
        // The (int) casts on kinds 10 and 12 narrow the accessor's result before boxing, so those
        // kinds hand back an Integer through the Object return type; the other kinds return the
        // accessor's result as is.
        switch (kind) {
            case 9: return zzoy.zzl();
            case 10: return (int) zzoy.zzK();
            case 11: return zzoy.zzF();
            case 12: return (int) zzqi.zzd();
            case 13: return zzoy.zzD();
            case 14: return zzpq.zzd();
            default: return zzql.zzf();
        }
    }

    /**
     * Maps a split APK file to its config name. Traces: "base-master.apk" and "base-master_2.apk"
     * give "", "base-hdpi.apk" gives "config.hdpi", "feature-master.apk" gives "feature", and
     * "feature-hdpi.apk" gives "feature.config.hdpi".
     */
    public static String splitConfigName(File splitApk) {
        // This converts the splitApk name to the corresponding config name.
        if (!splitApk.getName().endsWith(".apk")) {
            // Any file whose name does not end in ".apk" stops the whole call with an
            // IllegalArgumentException rather than being skipped, so callers scanning a directory
            // must filter or catch.
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }

        // strip out apk part and trailing number
        String processedName = splitApk.getName().replaceFirst("(_\\d+)?\\.apk","");

        // Both base master spellings stand for the base split itself, which has no config name,
        // hence the empty result.
        if (processedName.equals("base-master") || processedName.equals("base-main")) {
            return "";
        } else if (processedName.startsWith("base-")) {
            // replace() swaps every occurrence of "base-", not just the leading one.
            return processedName.replace("base-","config.");
        } else {
            // Each dash becomes ".config.", and a trailing master or main qualifier is then
            // dropped, so "feature-master" turns into "feature.config.master" and then into
            // "feature".
            return processedName
                .replace("-", ".config.")
                .replace(".config.master", "")
                .replace(".config.main", "");
        }
    }

    /**
     * True when both references are the same object, including both null. A null left with a
     * non-null right gives false. Otherwise the result comes from left.equals(right), so it is
     * only as symmetric as that equals method.
     */
    public static boolean equalsNullSafe(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // Adds up the y offsets of the node and its ancestors until a node of type 4 is reached.
    public static int sumOffsetY(PageLayout from) {
        // Example: a node at y 10 whose parent is at y 20 and whose grandparent has type 4 gives
        // 30. The type-4 node's own y is never added, and a starting node of type 4 gives 0.
        int y = 0;
        LayoutNode node = from;
        // The walk also ends at a node with no parent, so a chain without any type-4 node adds
        // every ancestor's y.
        while (node != null && node.getType() != 4) {
            y += node.getY();
            node = node.getParent();
        }
        return y;
    }

    /**
     * Treats each array as a point with x at index 0 and y at index 1, and returns the smallest
     * rectangle holding all four points. Example: (1,5), (4,2), (3,8) and (0,3) give left 0, top
     * 2, right 4 and bottom 8. Each array must have at least two entries.
     */
    public static RectF unionBoundsF(float[] tl, float[] tr, float[] br, float[] bl) {
        // The running minimum starts at the smaller of the first point and this cap, so if every x
        // is above the cap, the left edge comes out as the cap instead.
        float maxFloat = 2.1474836E09F;
        float a = tl[0] < maxFloat ? tl[0] : maxFloat;
        if (tr[0] < a) a = tr[0];
        if (br[0] < a) a = br[0];
        if (bl[0] < a) a = bl[0];

        float b = tl[1] < maxFloat ? tl[1] : maxFloat;
        if (tr[1] < b) b = tr[1];
        if (br[1] < b) b = br[1];
        if (bl[1] < b) b = bl[1];

        // The same clamp from below applies to the running maximum, so coordinates all under this
        // floor give an edge at the floor.
        float minFloat = -2.1474836E09F;
        float c = tl[0] > minFloat ? tl[0] : minFloat;
        if (tr[0] > c) c = tr[0];
        if (br[0] > c) c = br[0];
        if (bl[0] > c) c = bl[0];

        float d = tl[1] > minFloat ? tl[1] : minFloat;
        if (tr[1] > d) d = tr[1];
        if (br[1] > d) d = br[1];
        if (bl[1] > d) d = bl[1];

        return new RectF(a, b, c, d);
    }

    /**
     * Integer version of unionBoundsF with the same corner order and result. Since no int exceeds
     * Integer.MAX_VALUE or falls below Integer.MIN_VALUE, the starting bounds never change the
     * outcome here.
     */
    public static Rect unionBoundsRect(int[] tl, int[] tr, int[] br, int[] bl) {
        int maxInt = Integer.MAX_VALUE;
        int a = tl[0] < maxInt ? tl[0] : maxInt;
        if (tr[0] < a) a = tr[0];
        if (br[0] < a) a = br[0];
        if (bl[0] < a) a = bl[0];

        int b = tl[1] < maxInt ? tl[1] : maxInt;
        if (tr[1] < b) b = tr[1];
        if (br[1] < b) b = br[1];
        if (bl[1] < b) b = bl[1];

        int minInt = Integer.MIN_VALUE;
        int c = tl[0] > minInt ? tl[0] : minInt;
        if (tr[0] > c) c = tr[0];
        if (br[0] > c) c = br[0];
        if (bl[0] > c) c = bl[0];

        int d = tl[1] > minInt ? tl[1] : minInt;
        if (tr[1] > d) d = tr[1];
        if (br[1] > d) d = br[1];
        if (bl[1] > d) d = bl[1];

        return new Rect(a, b, c, d);
    }

    public static int findIndexOf(int startIndex, String sourceString, String destString) {
        // A null or empty source or target yields -1 without calling TextSearch. startIndex is
        // passed on unchecked, so its range is left to TextSearch.indexOf.
        if (sourceString == null || sourceString.length() == 0 || destString == null || destString.length() == 0) {
            return -1;
        }
        return TextSearch.indexOf(sourceString, destString, startIndex, true);
    }

    public static boolean isFeatureEnabled(String name) {
        // Reading KnownFeatures.FIRST initializes that class before the registry is read.
        FeatureRegistry.Entry firstEntry = KnownFeatures.FIRST;
        // Iterates a read-only view of the registry, so the loop cannot change
        // FeatureRegistry.ALL.
        Collection features = Collections.unmodifiableSet(FeatureRegistry.ALL);
        // Several registered features may share one name, so all matches are gathered rather than
        // just the first.
        HashSet<Feature> featuresWithName = new HashSet<>();
        for (Feature feature : (Collection<Feature>) features) {
            if (feature.name().equals(name)) {
                featuresWithName.add(feature);
            }
        }

        // A name with no match throws instead of reporting false. With a null name nothing matches
        // and String.concat(null) throws a NullPointerException before the RuntimeException can be
        // built.
        if (featuresWithName.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(name));
        }

        boolean isEnabled = false;

        // Combines the matches with OR: one enabled feature of that name is enough, and the loop
        // stops at the first one found.
        for (Feature feature : featuresWithName) {
            if (feature.isEnabled()) {
                isEnabled = true;
                break;
            }
        }

        return isEnabled;
    }

    /**
     * Compares raw pixel sizes, not density-independent units. A 480 by 800 display counts as
     * small, while 540 by 960 does not, since both limits must hold. A null context, resources or
     * metrics object gives false.
     */
    public static final boolean isSmallScreen(Context context) {
        boolean isSmall = false;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    if (displayMetrics.widthPixels <= 500 && displayMetrics.heightPixels <= 800) {
                        isSmall = true;
                    }
                }
            }
        }
        return isSmall;
    }

    public static final StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    // Sets the view's x and y inside the frame from the provider's mode, anchor and alignment codes;
    // alignments 8 and 9 (and anchors 6 and 7) depend on whether the page index is odd.
    public static void applyPosition(BaseView view, BoundsProvider provider, FrameMetrics frame) {
        // The horizontal pass finishes before the vertical pass starts, and the two never read
        // each other's results. In each pass only the matched branch writes, so an unmatched mode,
        // origin or align code leaves that coordinate at whatever value the view already had.
        byte hPosMode = provider.hMode;
        byte hAlign = provider.hAlign;

        byte vPosMode;
        byte vAlign;

        // Mode 1 places the view proportionally: hOffset is in thousandths, so 250 gives a ratio
        // of 0.25, and with align 2 and a frame width of 800 the x is round(200) = 200.
        if (hPosMode == 1) {
            float hRatio = provider.hOffset / 1000.0f;
            if (hAlign == 2) {
                view.offsetX = Math.round(frame.width * hRatio);
            } else if (hAlign == 1) {
                // Align 1 scales within the span between the margins, passing the left margin as
                // the base and the inner width as the span to roundScale.
                int hAvail = frame.width - frame.marginLeft - frame.marginRight;
                view.offsetX = EventContextCodec.roundScale(frame.marginLeft, hAvail, hRatio);
            } else if (hAlign == 4) {
                view.offsetX = Math.round(frame.marginLeft * hRatio);
            } else if (hAlign == 5) {
                view.offsetX = EventContextCodec.roundScale(frame.width - frame.marginRight, frame.marginRight, hRatio);
            } else if (hAlign == 9) {
                // Align 9 walks three parents up to the page and casts that ancestor to
                // PageLayout, so anything else there throws ClassCastException. An odd pageIndex
                // uses the right-margin form and an even one uses the left-margin form. A negative
                // odd index gives -1 from % 2, so it takes the even path.
                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                view.offsetX = EventContextCodec.roundScale(frame.width - frame.marginRight, frame.marginRight, hRatio);
                            } else {
                                view.offsetX = Math.round(frame.marginLeft * hRatio);
                            }
                        }
                    }
                }
            } else if (hAlign == 8) {
                // Align 8 is the mirror of align 9: an odd page takes the left-margin form and an
                // even page takes the right-margin form.
                LayoutBox parent = view.parent;
                LayoutBox parent2 = parent != null ? parent.parent : null;
                LayoutBox parent3 = parent2 != null ? parent2.parent : null;

                if (parent3 == null) {
                    // x keeps its previous value when an ancestor is missing.
                } else if (((PageLayout) parent3).pageIndex % 2 == 1) {
                    view.offsetX = Math.round(frame.marginLeft * hRatio);
                } else {
                    view.offsetX = EventContextCodec.roundScale(frame.width - frame.marginRight, frame.marginRight, hRatio);
                }
            }
        } else {
            // Any mode other than 1 places the view by the origin code, with bounds taken from
            // provider.getBounds().
            byte hAnchor = provider.hOrigin;
            if (hAnchor == 0) {
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.hAlign;

                // bounds.x is an offset from the left margin for these align codes, from the page
                // edge for 2 and 4, and from the start of the right margin for 5.
                if (alignCode == 1 || alignCode == 10 || alignCode == 0 || alignCode == 3) {
                    // Example: bounds.x 30 with a left margin of 50 gives x 80.
                    view.offsetX = bounds.x + frame.marginLeft;
                } else if (alignCode == 2 || alignCode == 4) {
                    view.offsetX = bounds.x;
                } else if (alignCode == 5) {
                    view.offsetX = frame.width - frame.marginRight + bounds.x;
                } else if (alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = frame.width - frame.marginRight + bounds.x;
                                } else {
                                    view.offsetX = bounds.x;
                                }
                            }
                        }
                    }
                } else if (alignCode == 8) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = bounds.x;
                                } else {
                                    view.offsetX = frame.width - frame.marginRight + bounds.x;
                                }
                            }
                        }
                    }
                }
            } else if (hAnchor == 1) {
                // Origin 1 snaps the view to an edge and ignores the bounds entirely.
                byte alignCode = hAlign;

                if (alignCode == 1 || alignCode == 10 || alignCode == 0 || alignCode == 3) {
                    view.offsetX = frame.marginLeft;
                } else if (alignCode != 2 && alignCode != 4) {
                    if (alignCode == 5) {
                        view.offsetX = frame.width - frame.marginRight;
                    } else if (alignCode == 9) {
                        LayoutBox parent = view.parent;
                        if (parent != null) {
                            LayoutBox parent2 = parent.parent;
                            if (parent2 != null) {
                                LayoutBox parent3 = parent2.parent;
                                if (parent3 != null) {
                                    if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                        view.offsetX = frame.width - frame.marginRight;
                                    } else {
                                        view.offsetX = 0;
                                    }
                                }
                            }
                        }
                    } else if (alignCode == 8) {
                        LayoutBox parent = view.parent;
                        if (parent != null) {
                            LayoutBox parent2 = parent.parent;
                            if (parent2 != null) {
                                LayoutBox parent3 = parent2.parent;
                                if (parent3 != null) {
                                    if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                        view.offsetX = 0;
                                    } else {
                                        view.offsetX = frame.width - frame.marginRight;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    view.offsetX = 0;
                }
            } else if (hAnchor == 2) {
                // Centers the view, using half of bounds.width as its half width. Integer division
                // drops the remainder: a width of 101 gives 50.
                int halfWidth = provider.getBounds().width / 2;
                byte alignCode = provider.hAlign;

                if (alignCode == 2) {
                    // Example: frame width 800 with a half width of 100 gives x 300.
                    view.offsetX = (frame.width / 2) - halfWidth;
                } else if (alignCode == 1 || alignCode == 0) {
                    // Centers in the span between the margins. With width 800, left 100, right 60
                    // and bounds.width 200, x is 100 + 320 - 100 = 320.
                    view.offsetX = frame.marginLeft + ((frame.width - frame.marginLeft - frame.marginRight) / 2) - halfWidth;
                } else if (alignCode == 3) {
                    // Puts the view's centre on the left margin line, so x is negative whenever
                    // the half width is larger than the margin.
                    view.offsetX = frame.marginLeft - halfWidth;
                } else if (alignCode == 4) {
                    // Centres the view inside the left margin: with marginLeft 100 and a half
                    // width of 40, x is 10.
                    view.offsetX = (frame.marginLeft / 2) - halfWidth;
                } else if (alignCode == 5) {
                    // Centres the view inside the right margin: with width 800, marginRight 60 and
                    // a half width of 40, x is 730.
                    view.offsetX = (frame.width - (frame.marginRight / 2)) - halfWidth;
                } else if (alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = (frame.width - (frame.marginRight / 2)) - halfWidth;
                                } else {
                                    view.offsetX = (frame.marginLeft / 2) - halfWidth;
                                }
                            }
                        }
                    }
                } else if (alignCode == 8) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = (frame.marginLeft / 2) - halfWidth;
                                } else {
                                    view.offsetX = (frame.width - (frame.marginRight / 2)) - halfWidth;
                                }
                            }
                        }
                    }
                }
            } else if (hAnchor == 3) {
                // Origin 3 lines up the view's right edge: with frame width 800 and bounds.width
                // 200, align 2 or 5 gives x 600.
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.hAlign;

                if (alignCode == 2 || alignCode == 5) {
                    view.offsetX = frame.width - bounds.width;
                } else if (alignCode == 1 || alignCode == 0) {
                    // Puts the right edge on the right margin line: width 800, marginRight 60 and
                    // bounds.width 200 give 540.
                    view.offsetX = frame.width - frame.marginRight - bounds.width;
                } else if (alignCode == 3 || alignCode == 4) {
                    // Puts the right edge on the left margin line, so this is negative when the
                    // view is wider than the margin.
                    view.offsetX = frame.marginLeft - bounds.width;
                } else if (alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = frame.width - bounds.width;
                                } else {
                                    view.offsetX = frame.marginLeft - bounds.width;
                                }
                            }
                        }
                    }
                } else if (alignCode == 8) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetX = frame.marginLeft - bounds.width;
                                } else {
                                    view.offsetX = frame.width - bounds.width;
                                }
                            }
                        }
                    }
                }
            } else if (hAnchor == 6) {
                // Origin 6 handles only align codes 2 and 1. An odd page puts the view at the left
                // edge or the left margin, and an even page right-aligns it to the frame edge or
                // the right margin. Other codes, or a missing ancestor, leave x unchanged.
                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            PageLayout page = (PageLayout) parent3;
                            Rectangle bounds = provider.getBounds();
                            byte alignCode = provider.hAlign;

                            if (page.pageIndex % 2 == 1) {
                                if (alignCode == 2) {
                                    view.offsetX = 0;
                                } else if (alignCode == 1) {
                                    view.offsetX = frame.marginLeft;
                                }
                            } else if (alignCode == 2) {
                                view.offsetX = frame.width - bounds.width;
                            } else if (alignCode == 1) {
                                view.offsetX = frame.width - frame.marginRight - bounds.width;
                            }
                        }
                    }
                }
            } else if (hAnchor == 7) {
                // Origin 7 is the parity mirror of origin 6: odd pages right-align and even pages
                // go to the left edge or the left margin.
                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            PageLayout page = (PageLayout) parent3;
                            Rectangle bounds = provider.getBounds();
                            byte alignCode = provider.hAlign;

                            if (page.pageIndex % 2 == 1) {
                                if (alignCode == 2) {
                                    view.offsetX = frame.width - bounds.width;
                                } else if (alignCode == 1) {
                                    view.offsetX = frame.width - frame.marginRight - bounds.width;
                                }
                            } else if (alignCode == 2) {
                                view.offsetX = 0;
                            } else if (alignCode == 1) {
                                view.offsetX = frame.marginLeft;
                            }
                        }
                    }
                }
            }
        }

        // The vertical pass uses the same scheme as the horizontal one, with 6 and 7 standing for
        // the top and bottom margins where the horizontal pass used 4 and 5.
        vPosMode = provider.vMode;
        vAlign = provider.vAlign;

        if (vPosMode == 1) {
            // Example: vOffset 500 with align 2 and frame height 1000 gives y round(500) = 500.
            float vRatio = provider.vOffset / 1000.0f;
            if (vAlign == 2) {
                view.offsetY = Math.round(frame.height * vRatio);
            } else if (vAlign == 1) {
                int vAvail = frame.height - frame.marginTop - frame.marginBottom;
                view.offsetY = EventContextCodec.roundScale(frame.marginTop, vAvail, vRatio);
            } else if (vAlign == 6) {
                view.offsetY = Math.round(frame.marginTop * vRatio);
            } else if (vAlign == 7) {
                view.offsetY = EventContextCodec.roundScale(frame.height - frame.marginBottom, frame.marginBottom, vRatio);
            } else if (vAlign == 9 || vAlign == 8) {
                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                view.offsetY = Math.round(frame.marginTop * vRatio);
                            } else {
                                view.offsetY = EventContextCodec.roundScale(frame.height - frame.marginBottom, frame.marginBottom, vRatio);
                            }
                        }
                    }
                }
            }
        } else {
            byte vAnchor = provider.vOrigin;
            if (vAnchor == 0) {
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.vAlign;

                // Codes 2 and 6 take bounds.y as an offset from the top edge of the frame.
                if (alignCode == 2 || alignCode == 6) {
                    view.offsetY = bounds.y;
                } else if (alignCode == 8 || alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetY = bounds.y;
                                } else {
                                    // On even pages bounds.y is measured from the start of the
                                    // bottom margin, as with align code 7 below.
                                    view.offsetY = frame.height - frame.marginBottom + bounds.y;
                                }
                            }
                        }
                    }
                } else if (alignCode == 1) {
                    view.offsetY = frame.marginTop + bounds.y;
                } else if (alignCode == 10 || alignCode == 11) {
                    // Codes 10 and 11 position relative to the grandparent's accumulated y from
                    // sumOffsetY, minus frame.baseOffset. If the grandparent is not a PageLayout, y
                    // is left unchanged.
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 instanceof PageLayout) {
                            view.offsetY = (sumOffsetY((PageLayout) parent2) - frame.baseOffset) + bounds.y;
                        }
                    }
                } else if (alignCode == 7) {
                    view.offsetY = frame.height - frame.marginBottom + bounds.y;
                }
            } else if (vAnchor == 4) {
                byte alignCode = vAlign;

                if (alignCode == 2 || alignCode == 6) {
                    view.offsetY = 0;
                } else if (alignCode == 8 || alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetY = 0;
                                } else {
                                    view.offsetY = frame.height - frame.marginBottom;
                                }
                            }
                        }
                    }
                } else if (alignCode == 1) {
                    view.offsetY = frame.marginTop;
                } else if (alignCode == 10 || alignCode == 11) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 instanceof PageLayout) {
                            // Example: the grandparent's ancestors add up to 120 and baseOffset is
                            // 20, so y is 100.
                            view.offsetY = sumOffsetY((PageLayout) parent2) - frame.baseOffset;
                        }
                    }
                } else if (alignCode == 7) {
                    view.offsetY = frame.height - frame.marginBottom;
                }
            } else if (vAnchor == 2) {
                // Origin 2 centres the view vertically on the chosen line or band.
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.vAlign;
                // Half of bounds.height, rounded toward zero by integer division.
                int halfHeight = bounds.height / 2;

                if (alignCode == 2) {
                    view.offsetY = (frame.height / 2) - halfHeight;
                } else if (alignCode == 1) {
                    // Example: height 1000, top 100, bottom 60 and bounds.height 80 give 100 + 420
                    // - 40 = 480.
                    view.offsetY = frame.marginTop + ((frame.height - frame.marginTop - frame.marginBottom) / 2) - halfHeight;
                } else if (alignCode == 6) {
                    // Centres the view inside the top margin, so with marginTop 100 and
                    // bounds.height 80, y is 10.
                    view.offsetY = (frame.marginTop / 2) - halfHeight;
                } else if (alignCode == 8 || alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetY = (frame.marginTop / 2) - halfHeight;
                                } else {
                                    view.offsetY = (frame.height - (frame.marginBottom / 2)) - halfHeight;
                                }
                            }
                        }
                    }
                } else if (alignCode == 7) {
                    view.offsetY = (frame.height - (frame.marginBottom / 2)) - halfHeight;
                } else if (alignCode == 10 || alignCode == 11) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 instanceof PageLayout) {
                            view.offsetY = sumOffsetY((PageLayout) parent2) - frame.baseOffset - halfHeight;
                        }
                    }
                }
            } else if (vAnchor == 5) {
                // Origin 5 lines up the bottom of the view, so each form subtracts bounds.height
                // from the chosen line.
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.vAlign;

                if (alignCode == 2 || alignCode == 7) {
                    view.offsetY = frame.height - bounds.height;
                } else if (alignCode == 1) {
                    view.offsetY = frame.height - frame.marginBottom - bounds.height;
                } else if (alignCode == 10 || alignCode == 11) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 instanceof PageLayout) {
                            PageLayout childNode = (PageLayout) parent2;
                            // Adds the grandparent's own offsetY to its accumulated offset before
                            // taking the height off. Example: sum 120, baseOffset 20, offsetY 300
                            // and height 50 give 350.
                            view.offsetY = sumOffsetY(childNode) - frame.baseOffset + childNode.offsetY - bounds.height;
                        }
                    }
                } else if (alignCode == 6) {
                    view.offsetY = frame.marginTop - bounds.height;
                } else if (alignCode == 8 || alignCode == 9) {
                    LayoutBox parent = view.parent;
                    if (parent != null) {
                        LayoutBox parent2 = parent.parent;
                        if (parent2 != null) {
                            LayoutBox parent3 = parent2.parent;
                            if (parent3 != null) {
                                if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                    view.offsetY = frame.marginTop - bounds.height;
                                } else {
                                    view.offsetY = frame.height - bounds.height;
                                }
                            }
                        }
                    }
                }
            } else if (vAnchor == 6) {
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.vAlign;

                // Origins 6 and 7 cover every align code and mirror each other by parity. Here,
                // unlike the other branches, codes 10 and 11 cast the grandparent to PageLayout
                // without a check, so it must be one.
                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                if (alignCode == 2) {
                                    // Uses innerHeight halved and subtracts nothing for the view's
                                    // own height, unlike the centring done by origin 2.
                                    view.offsetY = frame.innerHeight / 2;
                                } else if (alignCode == 1) {
                                    view.offsetY = frame.marginTop;
                                } else if (alignCode == 6) {
                                    view.offsetY = 0;
                                } else if (alignCode == 10 || alignCode == 11) {
                                    view.offsetY = sumOffsetY((PageLayout) parent2) - frame.baseOffset;
                                } else if (alignCode == 7) {
                                    view.offsetY = frame.height - frame.marginBottom;
                                } else if (alignCode == 8 || alignCode == 9) {
                                    view.offsetY = 0;
                                }
                            } else if (alignCode == 2) {
                                // The even-page align 2 case subtracts frame.gap rather than the
                                // view's height.
                                view.offsetY = frame.height - frame.gap;
                            } else if (alignCode == 1) {
                                view.offsetY = frame.height - frame.marginBottom - bounds.height;
                            } else if (alignCode == 6) {
                                view.offsetY = frame.marginTop - bounds.height;
                            } else if (alignCode == 10 || alignCode == 11) {
                                PageLayout childNode = (PageLayout) parent2;
                                view.offsetY = sumOffsetY(childNode) - frame.baseOffset + childNode.offsetY - bounds.height;
                            } else if (alignCode == 7) {
                                view.offsetY = frame.height - bounds.height;
                            } else if (alignCode == 8 || alignCode == 9) {
                                view.offsetY = frame.height - bounds.height;
                            }
                        }
                    }
                }
            } else if (vAnchor == 7) {
                Rectangle bounds = provider.getBounds();
                byte alignCode = provider.vAlign;

                LayoutBox parent = view.parent;
                if (parent != null) {
                    LayoutBox parent2 = parent.parent;
                    if (parent2 != null) {
                        LayoutBox parent3 = parent2.parent;
                        if (parent3 != null) {
                            if (((PageLayout) parent3).pageIndex % 2 == 1) {
                                if (alignCode == 2) {
                                    view.offsetY = frame.height - frame.gap;
                                } else if (alignCode == 1) {
                                    view.offsetY = frame.height - frame.marginBottom - bounds.height;
                                } else if (alignCode == 6) {
                                    view.offsetY = frame.marginTop - bounds.height;
                                } else if (alignCode == 10 || alignCode == 11) {
                                    PageLayout childNode = (PageLayout) parent2;
                                    // Same bottom-aligned offset as in origin 5: the grandparent's
                                    // accumulated offset minus baseOffset, plus its offsetY, minus
                                    // bounds.height.
                                    view.offsetY = sumOffsetY(childNode) - frame.baseOffset + childNode.offsetY - bounds.height;
                                } else if (alignCode == 7) {
                                    view.offsetY = frame.height - bounds.height;
                                } else if (alignCode == 8 || alignCode == 9) {
                                    // On odd pages codes 8 and 9 bottom-align the view to the top
                                    // margin line.
                                    view.offsetY = frame.marginTop - bounds.height;
                                }
                            } else if (alignCode == 2) {
                                view.offsetY = frame.innerHeight / 2;
                            } else if (alignCode == 1) {
                                view.offsetY = frame.marginTop;
                            } else if (alignCode == 6) {
                                view.offsetY = 0;
                            } else if (alignCode == 10 || alignCode == 11) {
                                view.offsetY = sumOffsetY((PageLayout) parent2) - frame.baseOffset;
                            } else if (alignCode == 7) {
                                view.offsetY = frame.height - frame.marginBottom;
                            } else if (alignCode == 8 || alignCode == 9) {
                                // On even pages codes 8 and 9 give the same value as code 7, the
                                // top of the bottom margin.
                                view.offsetY = frame.height - frame.marginBottom;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recursively copies a JSONArray: nested arrays become ArrayLists and nested objects become
     * JsonMaps through toMap. Other values are added exactly as array.get returns them, so a
     * JSONObject.NULL element stays in the list as that marker. Recursion depth equals the nesting
     * depth of the input.
     */
    public static ArrayList toList(JSONArray array) throws JSONException{
        ArrayList list = new ArrayList();
        // Keeps the element order, so index i of the result matches index i of the array.
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Recursively copies a JSONObject into a JsonMap in the order the keys iterator gives. Nested
     * arrays and objects are converted through toList and toMap, and the JSONObject.NULL marker is
     * stored as a real null.
     */
    public static JsonMap toMap(JSONObject object) throws JSONException {
        JsonMap map = new JsonMap();
        Iterator keys = object.keys();
        while(keys.hasNext()) {
            // The keys of a JSONObject are strings, so the cast holds.
            String key = (String)keys.next();
            Object value = object.get(key);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            else if(value.equals(JSONObject.NULL)) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Empty body; the kind is not consulted.
     */
    @Override
    public void a() {
    }

    /**
     * Empty body; the kind is not consulted.
     */
    @Override
    public void b() {
    }

    /**
     * Reports true for every instance, whatever its kind.
     */
    @Override
    public boolean c() {
        return true;
    }

    /**
     * Ignores the input and the int argument, sets the holder's state to 4 and returns -4 on every
     * call.
     */
    @Override
    public int d(DecoderInput decoderInput, FormatHolder formatHolder, int i) {
        formatHolder.state = 4;
        return -4;
    }

    /**
     * Empty body; the kind is not consulted.
     */
    @Override
    public void e() {
    }

    /**
     * Ignores its argument and returns 0.
     */
    @Override
    public int f(long j) {
        return 0;
    }

    /**
     * Ignores the frame it is given.
     */
    @Override
    public void m(MediaFrame mediaFrame) {
    }

    /**
     * Empty body; the kind is not consulted.
     */
    @Override
    public void n() {
    }

    /**
     * Ignores both arguments and returns a new EmptyBuffer on each call, so callers never share a
     * buffer instance.
     */
    @Override
    public MediaBuffer q(int i, int i2) {
        return new EmptyBuffer();
    }

    /** The dialog's right button: nothing to do for these kinds. */
    @Override
    public void onButtonRightClick() {
    }

    /** The dialog's left button: nothing to do for these kinds. */
    @Override
    public void onButtonLeftClick() {
    }

    /** As the rate dialog's listener (the debug page's preview, kind 16): nothing to do. */
    @Override
    public void onAction() {
    }
}
