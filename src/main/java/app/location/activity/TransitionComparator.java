package app.location.activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator {

    public final int compare(Object o1, Object o2) {
        ActivityTransition first = (ActivityTransition) o1;
        ActivityTransition second = (ActivityTransition) o2;
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        int firstActivity = first.getActivityType();
        int secondActivity = second.getActivityType();
        if (firstActivity == secondActivity) {
            int firstTransition = first.getTransitionType();
            int secondTransition = second.getTransitionType();
            if (firstTransition == secondTransition) {
                return 0;
            }
            if (firstTransition < secondTransition) {
                return -1;
            }
            return 1;
        } else if (firstActivity < secondActivity) {
            return -1;
        } else {
            return 1;
        }
    }
}
