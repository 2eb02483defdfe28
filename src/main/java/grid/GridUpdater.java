package grid;

import android.view.View;

import java.util.ArrayList;

/** Hands a spreadsheet view the cells to draw (DispatchRunnable kind 8 sets them and redraws the view). */
public class GridUpdater {
    public Renderer renderer;

    public static class Renderer {
        public ArrayList cells;
        public View view;
    }
}
