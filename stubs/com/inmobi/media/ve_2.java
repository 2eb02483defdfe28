// Stand-in for an internal class of the InMobi SDK, which no registry serves: the controller that
// app.font.ActionLambda kind 6 hands a value to (see ee_2).
package com.inmobi.media;

public class ve_2 {
}
