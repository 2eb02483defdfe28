package app.location.activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator {

    public final int compare(Object obj, Object obj2) {
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition activityTransition2 = (ActivityTransition) obj2;
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        int i = activityTransition.getActivityType();
        int i2 = activityTransition2.getActivityType();
        if (i == i2) {
            int i3 = activityTransition.getTransitionType();
            int i4 = activityTransition2.getTransitionType();
            if (i3 == i4) {
                return 0;
            }
            if (i3 < i4) {
                return -1;
            }
            return 1;
        } else if (i < i2) {
            return -1;
        } else {
            return 1;
        }
    }
}
