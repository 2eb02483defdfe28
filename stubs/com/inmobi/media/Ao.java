// Stand-in for an internal class of the InMobi SDK (not served): the value lambdas.ActionTask kind 2 hands
// A3_2 with a container. Ads are not served here, so it holds nothing.
package com.inmobi.media;

public class Ao {
}
