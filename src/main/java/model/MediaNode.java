package model;

import media.MediaRenderer;

/** A media object of a page, with its renderer. */
public interface MediaNode {
    MediaRenderer getRenderer();
}
