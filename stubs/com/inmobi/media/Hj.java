// Stand-in for an internal class of the InMobi SDK (not served): the owner of an image that
// app.callbacks2.DispatchRunnable kind 5 hands to qj.
package com.inmobi.media;

public class Hj {
}
