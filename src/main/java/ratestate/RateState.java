package ratestate;

import java.util.ArrayList;

/** State of one shown rate dialog: the star views, the chosen star and whether it was sent. */
public class RateState {
    public RateStateCallback callback;
    public int selectedStar;
    public boolean submitted;
    public ArrayList views;
}
