package app.pagestate;

import java.util.ArrayList;

/** A folder of images of the gallery: its name and its images. */
public class Album {
    public String name;
    public ArrayList<ImageItem> items = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public ArrayList<ImageItem> getImages() {
        return items;
    }
}
