// Stand-in for Play services location's ActivityTransition (play-services-location, which no
// registry serves): an activity type and the transition into or out of it, with only the members
// the app calls.
package com.google.android.gms.location;

public class ActivityTransition {
    private final int activityType;
    private final int transitionType;

    public ActivityTransition(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getTransitionType() {
        return transitionType;
    }
}
