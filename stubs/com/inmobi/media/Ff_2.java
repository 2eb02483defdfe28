// Stand-in for an internal class of the InMobi SDK, which no registry serves: the ad-unit source
// that app.font.ActionLambda kind 7 names (see t7_2).
package com.inmobi.media;

public class Ff_2 {
}
