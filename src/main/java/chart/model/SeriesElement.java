package chart.model;

import android.graphics.Color;

import java.io.Serializable;

public class SeriesElement implements Serializable {
    public int color = Color.BLUE;
}
