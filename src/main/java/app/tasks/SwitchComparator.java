/*
 * Compares pairs in one of two ways picked by mode. The only constructor sets mode to 1, so the
 * default branch runs: RecoveryContext values are sorted by score from highest to lowest, because
 * the arguments are swapped.
 */
package app.tasks;

import app.ads.video.RecoveryContext;

import app.compare.CompareUtils;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int mode;

    public SwitchComparator() {
        this.mode = 1;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                long[] rangeA = (long[]) a;
                long[] rangeB = (long[]) b;
                return Long.compare(rangeA[1], rangeB[1]);
            default:
                RecoveryContext ctx1 = (RecoveryContext) a;
                RecoveryContext ctx2 = (RecoveryContext) b;
                return CompareUtils.compareFloat(ctx2.score, ctx1.score);
        }
    }
}
