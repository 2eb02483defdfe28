package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.ConstraintWidget;
import widgets.ConstraintWidget.DimensionBehaviour;
import widgets.ViewStateHolder;

import java.util.ArrayList;

/**
 * Measures single widgets through a {@link Measurer} and keeps the list of a
 * container's MATCH_CONSTRAINT children.
 */
public final class BasicMeasure {

    // Callback that performs the actual measuring of a widget.
    public interface Measurer {}

    // Input and output of a single measuring call.
    public static final class Measure {
        public DimensionBehaviour horizontalBehavior;
        public DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public boolean measureValid;
        public int measuredWidth;
        public int measuredHeight;
        public boolean hasBaseline;
        public int baseline;
        /** Current measuring pass, set by BasicMeasure before each measure call. */
        public int pass;
    }

    public final ViewStateHolder layout;

    public final Measure measure = new Measure();

    public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();

    public BasicMeasure(ViewStateHolder layout) {
        this.layout = layout;
    }

    /**
     * Measures a single widget, applies the measured size and baseline to it and
     * returns the measurer's measureValid flag.
     */
    public final boolean measureWidget(int pass, ConstraintWidget constraintWidget, Measurer measurer) {
        // Every call overwrites the single shared measure object, so its fields hold only until
        // the next call.
        measure.horizontalBehavior = constraintWidget.U[0];
        measure.verticalBehavior = constraintWidget.U[1];
        measure.width = constraintWidget.u();
        measure.height = constraintWidget.o();
        measure.measureValid = false;
        measure.pass = pass;
        // Ratio handling needs MATCH_CONSTRAINT on that axis and Y above 0; a Y of 0 leaves both
        // behaviours unchanged.
        boolean matchWidth = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean matchHeight = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean ratioWidth = matchWidth && constraintWidget.Y > 0.0f;
        boolean ratioHeight = matchHeight && constraintWidget.Y > 0.0f;
        // A MATCH_CONSTRAINT axis with a positive Y and a match default of 4 is measured as FIXED
        // instead.
        if (ratioWidth) {
            int[] matchDefaults = constraintWidget.t;
            if (matchDefaults[0] == 4) {
                measure.horizontalBehavior = DimensionBehaviour.FIXED;
            }
        }
        if (ratioHeight) {
            int[] matchDefaults = constraintWidget.t;
            if (matchDefaults[1] == 4) {
                measure.verticalBehavior = DimensionBehaviour.FIXED;
            }
        }
        ((ConstraintLayout.Measurer) measurer).measure(constraintWidget, measure);
        constraintWidget.S(measure.measuredWidth);
        constraintWidget.P(measure.measuredHeight);
        constraintWidget.E_3 = measure.hasBaseline;
        constraintWidget.M(measure.baseline);
        // Reset here so that pass reads 0 whenever no measure call is running.
        measure.pass = 0;
        return measure.measureValid;
    }

    /**
     * Resizes the container while its d0/e0 values are cleared, restores them
     * (negative ones as 0), then stores the pass on this measure's layout and lays it out.
     */
    public final void layoutContainer(ViewStateHolder container, int x, int width, int height) {
        int savedD0 = container.d0;
        int savedE0 = container.e0;
        // Zeroing d0 and e0 first means S and P apply width and height while both are cleared.
        container.d0 = 0;
        container.e0 = 0;
        container.S(width);
        container.P(height);
        // Worked example: a saved value of -5 comes back as 0, and a saved value of 12 comes back
        // as 12.
        if (savedD0 < 0) {
            container.d0 = 0;
        } else {
            container.d0 = savedD0;
        }
        if (savedE0 < 0) {
            container.e0 = 0;
        } else {
            container.e0 = savedE0;
        }
        // The pass x goes onto this.layout, not onto the container argument, and V() lays out that
        // same layout.
        ViewStateHolder sameTree = this.layout;
        sameTree.x0 = x;
        sameTree.V();
    }

    /**
     * Scans the widgets directly owned by the container and collects every
     * MATCH_CONSTRAINT widget (either axis) into matchConstraintWidgets (clearing
     * it first), then sets the container's w0 flag.
     */
    public final void collectMatchConstraints(ViewStateHolder container) {
        matchConstraintWidgets.clear();
        int childCount = container.u0.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget constraintWidget = container.u0.get(i);
            DimensionBehaviour horizontal = constraintWidget.U[0];
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || constraintWidget.U[1] == matchConstraint) {
                matchConstraintWidgets.add(constraintWidget);
            }
        }
        // Set even when no MATCH_CONSTRAINT child was found and the list is empty.
        container.w0.b = true;
    }
}
