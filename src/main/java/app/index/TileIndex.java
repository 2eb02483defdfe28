/*
 * Indexes a document's view elements by 64-bit key, routing each key by its top four bits (prefix
 * values 0 to 5, each a multiple of 2^60) to one of three parallel TileBucket arrays plus one
 * global bucket. addElement, addStyleElement and addSegment fill the buckets, and findElement,
 * getElementAt, getElementCount, indexOfElement and findByKind read them back through the same
 * prefix routing. A key with prefix 5 may instead address a child of a Segment held in
 * primaryBuckets[5], chosen by bits 32 to 59 of the key. The constructor creates every bucket, and
 * dispose releases them, after which the array-based methods must not be called.
 */
package app.index;

import app.style.AttributeMap;
import app.style.ElementData;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.StyleElement;
import app.style.TextSettings;
import app.style.TileBucket;
import app.style.ViewContext;

import app.config.DebugConfig;

import app.shader.ExtraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TileIndex extends TextSettings {
    public ExtraInfo bridge;
    public boolean dirty;
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();
    public int selectedIndex = -1;
    public String numberFormat = "decimal";
    public boolean formatted = false;
    public final HashMap indexMap = new HashMap();
    public final HashMap nameMap = new HashMap();
    /**
     * Indexed by prefix 0 to 5 through primaryBucketFor. Slot 0 also holds the segments added by
     * addSegment, and slot 5 holds the items that itemAtIndex picks by position.
     */
    public TileBucket[] primaryBuckets = new TileBucket[6];
    /**
     * Indexed by prefix 0 to 5 through secondaryBucketFor. addElement stores non-segment elements
     * here, and findElement, getElementAt and getElementCount look them up here.
     */
    public TileBucket[] secondaryBuckets = new TileBucket[6];
    /**
     * Has only four slots: tertiaryBucketFor maps prefixes 0, 1, 2 and 5 to slots 0 to 3, so
     * prefixes 3 and 4 have no tertiary bucket.
     */
    public TileBucket[] tertiaryBuckets = new TileBucket[4];
    /**
     * Collects every type-2 element that found a tertiary bucket and every other stored element
     * whose attribute 4107 reads 0 or less. indexOfElement answers from it for any key that does
     * not resolve to a segment.
     */
    public final TileBucket globalBucket = new TileBucket(100);

    /**
     * Fills every slot of the three arrays, so each *BucketFor method returns a bucket for every
     * prefix it recognises until dispose runs.
     */
    public TileIndex() {
        this.primaryBuckets[0] = new TileBucket(5);
        this.primaryBuckets[1] = new TileBucket(3);
        this.primaryBuckets[2] = new TileBucket(3);
        this.primaryBuckets[3] = new TileBucket(5);
        this.primaryBuckets[4] = new TileBucket(5);
        this.primaryBuckets[5] = new TileBucket(5);
        this.secondaryBuckets[0] = new TileBucket(100);
        this.secondaryBuckets[1] = new TileBucket(3);
        this.secondaryBuckets[2] = new TileBucket(3);
        this.secondaryBuckets[3] = new TileBucket(5);
        this.secondaryBuckets[4] = new TileBucket(5);
        this.secondaryBuckets[5] = new TileBucket(5);
        this.tertiaryBuckets[0] = new TileBucket(5);
        this.tertiaryBuckets[1] = new TileBucket(5);
        this.tertiaryBuckets[2] = new TileBucket(5);
        this.tertiaryBuckets[3] = new TileBucket(5);
    }

    @Override // app.style.TextSettings
    public final void addElement(ViewContext element, long key) {
        short type = element.getType();
        TileBucket bucket = this.globalBucket;
        // Type-2 elements go only to the tertiary bucket for the key's prefix and to the global
        // bucket. With prefix 3 or 4 there is no tertiary bucket, so the element is not stored at
        // all.
        if (type == 2) {
            TileBucket bucketFor = tertiaryBucketFor(key);
            if (bucketFor != null) {
                bucketFor.add(element);
                if (bucket != null) {
                    bucket.add(element);
                    return;
                }
                return;
            }
            return;
        }
        // A prefix-5 key whose bits 32 to 59 name an existing item in primaryBuckets[5] makes the
        // element a child of that item. For example, key (5L << 60) | (2L << 32) | 9 attaches to
        // item 2. The item must be a Segment, or the cast throws ClassCastException.
        if ((-1152921504606846976L & key) == 5764607523034234880L) {
            ViewContext itemAtIndex = itemAtIndex(key);
            if (itemAtIndex != null) {
                ((Segment) itemAtIndex).addChild(element);
                return;
            }
        }
        // Otherwise the element is stored by prefix. Prefixes 6 to 15 give no bucket, so the
        // element is dropped.
        TileBucket bucketFor2 = secondaryBucketFor(key);
        if (bucketFor2 != null) {
            bucketFor2.add(element);
            StyleDecoder styleDecoder = StyleDecoder.INSTANCE;
            ElementData elementData = element.getElementData();
            styleDecoder.getClass();
            int attrValue = ((AttributeMap) elementData).readInt((short) 4107, true);
            // Integer.MIN_VALUE from readInt is mapped to -1, so the test below treats it like any
            // other value at or below 0.
            if (attrValue == Integer.MIN_VALUE) {
                attrValue = -1;
            }
            // Only values of 0 or less also put the element into the global bucket. For example,
            // -1 or 0 adds it, while 3 keeps it out.
            if (attrValue <= 0 && bucket != null) {
                bucket.add(element);
            }
        }
    }

    @Override // app.style.TextSettings
    public final int getElementCount(long key) {
        // Follows the same routing as addElement. It returns the child count of the segment the
        // key resolves to, else the size of the secondary bucket for the prefix, and 0 for
        // prefixes 6 to 15.
        if ((-1152921504606846976L & key) == 5764607523034234880L) {
            ViewContext itemAtIndex = itemAtIndex(key);
            if (itemAtIndex != null) {
                return ((Segment) itemAtIndex).bucket.size;
            }
        }
        TileBucket bucketFor = secondaryBucketFor(key);
        if (bucketFor != null) {
            return bucketFor.size;
        }
        return 0;
    }

    @Override // app.style.TextSettings
    public final ViewContext findByKind(byte kind, long key) {
        // Scans the primary bucket for the prefix in bucket order and returns the first
        // TypedElement whose level equals kind.
        TileBucket bucketFor = primaryBucketFor(key);
        if (bucketFor != null) {
            for (int i = 0; i < bucketFor.size; i++) {
                ViewContext candidate = bucketFor.at(i);
                if ((candidate instanceof TypedElement) && ((TypedElement) candidate).level == kind) {
                    return candidate;
                }
            }
            // With kind 0 a failed scan ends the search. For any other kind, the bucket's key
            // lookup is tried next.
            if (kind == 0) {
                if (DebugConfig.enabled) {
                    Long.toHexString(key & (-1152921504606846976L));
                    return null;
                }
                return null;
            }
            ViewContext lookup = bucketFor.lookup(key);
            // A level-0 TypedElement found by key lookup is rejected, so a non-zero kind never
            // yields a level-0 element.
            if ((lookup instanceof TypedElement) && ((TypedElement) lookup).level == 0) {
                if (DebugConfig.enabled) {
                    Long.toHexString(key & (-1152921504606846976L));
                    return null;
                }
                return null;
            }
            return lookup;
        }
        return null;
    }

    @Override // app.style.TextSettings
    public final void dispose() {
        // Each bucket is cleared before its slot is nulled, and then each array itself is set to
        // null. After this, primaryBucketFor, secondaryBucketFor, tertiaryBucketFor, addSegment
        // and findSegment must not be called.
        super.dispose();
        if (this.primaryBuckets != null) {
            int i = 0;
            while (true) {
                TileBucket[] buckets = this.primaryBuckets;
                if (i < buckets.length) {
                    TileBucket bucket = buckets[i];
                    if (bucket != null) {
                        bucket.clear();
                        this.primaryBuckets[i] = null;
                    }
                    i++;
                } else {
                    this.primaryBuckets = null;
                    break;
                }
            }
        }
        if (this.secondaryBuckets != null) {
            int i = 0;
            while (true) {
                TileBucket[] buckets = this.secondaryBuckets;
                if (i < buckets.length) {
                    TileBucket bucket = buckets[i];
                    if (bucket != null) {
                        bucket.clear();
                        this.secondaryBuckets[i] = null;
                    }
                    i++;
                } else {
                    this.secondaryBuckets = null;
                    break;
                }
            }
        }
        if (this.tertiaryBuckets != null) {
            int i = 0;
            while (true) {
                TileBucket[] buckets = this.tertiaryBuckets;
                if (i >= buckets.length) {
                    break;
                }
                TileBucket bucket = buckets[i];
                if (bucket != null) {
                    bucket.clear();
                    this.tertiaryBuckets[i] = null;
                }
                i++;
            }
            this.tertiaryBuckets = null;
        }
        // globalBucket is final, so it is only cleared and stays usable as an empty bucket.
        TileBucket global = this.globalBucket;
        if (global != null) {
            global.clear();
        }
    }

    @Override // app.style.TextSettings
    public final void addSegment(Segment element) {
        // Segments always go into primaryBuckets[0], and findSegment looks only there.
        this.primaryBuckets[0].add(element);
    }

    @Override // app.style.TextSettings
    public final ViewContext findSegment(long key) {
        return this.primaryBuckets[0].lookup(key);
    }

    @Override // app.style.TextSettings
    public final long getLength() {
        // Measures the span of primaryBuckets[0] as the end of its last element minus the start of
        // its first. For example, a first element starting at 100 and a last ending at 350 give
        // 250. An empty bucket, or a null first or last element, gives 0.
        TileBucket bucketFor = primaryBucketFor(0L);
        if (bucketFor == null) {
            return 0L;
        }
        int i = bucketFor.size;
        if (i == 0) {
            return 0L;
        }
        ViewContext first = bucketFor.at(0);
        ViewContext last = bucketFor.at(i - 1);
        if (first != null && last != null) {
            return last.getEnd() - first.getStart();
        }
        return 0L;
    }

    @Override // app.style.TextSettings
    public final ViewContext findElement(long key) {
        long prefix = key & (-1152921504606846976L);
        // Any Throwable from the lookups, including a failed Segment cast, is printed and turned
        // into null.
        try {
            if (prefix == 5764607523034234880L) {
                ViewContext itemAtIndex = itemAtIndex(key);
                if (itemAtIndex != null) {
                    return ((Segment) itemAtIndex).bucket.lookup(key);
                }
            }
            TileBucket bucketFor = secondaryBucketFor(key);
            if (bucketFor != null) {
                return bucketFor.lookup(key);
            }
            // Keys with prefixes 6 to 15 have no secondary bucket, so they fall back to the
            // prefix-0 bucket, searched with the full key.
            if (prefix != 0) {
                TileBucket bucketFor2 = secondaryBucketFor(0L);
                if (bucketFor2 != null) {
                    return bucketFor2.lookup(key);
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // app.style.TextSettings
    public final ViewContext getElementAt(int index, long key) {
        // index is a position within the chosen bucket, not a key. The routing matches
        // getElementCount, so the two can be paired to walk a bucket.
        if ((-1152921504606846976L & key) == 5764607523034234880L) {
            ViewContext itemAtIndex = itemAtIndex(key);
            if (itemAtIndex != null) {
                return ((Segment) itemAtIndex).bucket.at(index);
            }
        }
        TileBucket bucketFor = secondaryBucketFor(key);
        if (bucketFor != null) {
            return bucketFor.at(index);
        }
        return null;
    }

    @Override // app.style.TextSettings
    public final int indexOfElement(long key) {
        if ((-1152921504606846976L & key) == 5764607523034234880L) {
            ViewContext itemAtIndex = itemAtIndex(key);
            if (itemAtIndex != null) {
                return ((Segment) itemAtIndex).bucket.indexOf(key);
            }
        }
        // For keys outside a segment the position comes from globalBucket. It is therefore an
        // index in that bucket, not in the secondary bucket that getElementAt reads.
        TileBucket tileBucket = this.globalBucket;
        if (tileBucket != null) {
            return tileBucket.indexOf(key);
        }
        TileBucket bucketFor = secondaryBucketFor(key);
        if (bucketFor != null) {
            return bucketFor.indexOf(key);
        }
        return -1;
    }

    public final void addStyleElement(StyleElement element, long key) {
        // Type-1 style elements are first indexed through addElement. Then every style element, of
        // any type, is also stored in the primary bucket for its prefix, where findByKind can
        // reach it.
        if (element.getType() == 1) {
            addElement(element, key);
        }
        TileBucket bucketFor = primaryBucketFor(key);
        if (bucketFor != null) {
            bucketFor.add(element);
        }
    }

    public final TileBucket secondaryBucketFor(long key) {
        // Maps prefixes 0 to 5 directly to slots 0 to 5 and returns null for any other prefix. For
        // example, key 0x3000000000001234 has prefix 3 and gets secondaryBuckets[3].
        long prefix = key & (-1152921504606846976L);
        if (prefix == 0) {
            return this.secondaryBuckets[0];
        }
        if (prefix == 1152921504606846976L) {
            return this.secondaryBuckets[1];
        }
        if (prefix == 2305843009213693952L) {
            return this.secondaryBuckets[2];
        }
        if (prefix == 3458764513820540928L) {
            return this.secondaryBuckets[3];
        }
        if (prefix == 4611686018427387904L) {
            return this.secondaryBuckets[4];
        }
        if (prefix == 5764607523034234880L) {
            return this.secondaryBuckets[5];
        }
        return null;
    }

    public final ViewContext resolveElement(long key) {
        TileBucket bucketFor;
        // Starts from findElement. If that finds nothing, the method returns null without looking
        // further.
        ViewContext element = findElement(key);
        if (element != null) {
            StyleDecoder styleDecoder = StyleDecoder.INSTANCE;
            ElementData elementData = element.getElementData();
            styleDecoder.getClass();
            int attrValue = ((AttributeMap) elementData).readInt((short) 4107, true);
            if (attrValue == Integer.MIN_VALUE) {
                attrValue = -1;
            }
            // When attribute 4107 reads 0 or more, the tertiary bucket is searched. It tries an
            // exact key lookup first, then scans for the first element whose half-open range
            // [start, end) contains the key. For example, start 10 and end 20 match keys 10 to 19.
            if (attrValue >= 0 && (bucketFor = tertiaryBucketFor(key)) != null) {
                ViewContext lookup = bucketFor.lookup(key);
                if (lookup != null) {
                    return lookup;
                }
                int count = bucketFor.size;
                for (int i = 0; i < count; i++) {
                    ViewContext candidate = bucketFor.at(i);
                    if (candidate != null) {
                        long start = candidate.getStart();
                        long end = candidate.getEnd();
                        if (key >= start && key < end) {
                            Set<String> set = DebugConfig.knownKeys;
                            return candidate;
                        }
                    }
                }
                // When neither search matches, DebugConfig.report is called and the element from
                // findElement is returned unchanged.
                DebugConfig.report();
                return element;
            }
            return element;
        }
        return null;
    }

    public final TileBucket primaryBucketFor(long key) {
        // Uses the same prefix-to-slot mapping as secondaryBucketFor, applied to primaryBuckets.
        long prefix = key & (-1152921504606846976L);
        if (prefix == 0) {
            return this.primaryBuckets[0];
        }
        if (prefix == 1152921504606846976L) {
            return this.primaryBuckets[1];
        }
        if (prefix == 2305843009213693952L) {
            return this.primaryBuckets[2];
        }
        if (prefix == 3458764513820540928L) {
            return this.primaryBuckets[3];
        }
        if (prefix == 4611686018427387904L) {
            return this.primaryBuckets[4];
        }
        if (prefix == 5764607523034234880L) {
            return this.primaryBuckets[5];
        }
        return null;
    }

    public final TileBucket tertiaryBucketFor(long key) {
        long prefix = key & (-1152921504606846976L);
        if (prefix == 0) {
            return this.tertiaryBuckets[0];
        }
        if (prefix == 1152921504606846976L) {
            return this.tertiaryBuckets[1];
        }
        if (prefix == 2305843009213693952L) {
            return this.tertiaryBuckets[2];
        }
        // Prefix 5 maps to slot 3, because this array has only four slots.
        if (prefix == 5764607523034234880L) {
            return this.tertiaryBuckets[3];
        }
        return null;
    }

    public final ViewContext itemAtIndex(long key) {
        // Clearing the prefix bits before the shift leaves at most 28 bits, so the int position is
        // never negative. For example, (5L << 60) | (7L << 32) gives position 7. The prefix is not
        // checked here; every caller checks for prefix 5 first.
        long masked = key & 0x0fffffff00000000L;
        try {
            TileBucket tileBucket = this.primaryBuckets[5];
            if (tileBucket != null) {
                return tileBucket.at((int) (masked >> 32));
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The offset reading starts from. */
    public long position;

    public void seekTo(long offset) {
        position = offset;
    }

    /** The element of the document's body bucket at the offset, or null. */
    public ViewContext nodeAt(long offset) {
        // Delegates to findElement, so the offset is treated as a key and routed by its prefix
        // bits.
        return findElement(offset);
    }
}
