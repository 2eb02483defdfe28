// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the carousel's listener type.
package com.my.target;

public class Carousel {
    public interface CarouselListener {
    }
}
