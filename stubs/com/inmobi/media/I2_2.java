// Stand-in for an internal class of the InMobi SDK, which no registry serves: an SDK event that the
// app's callbacks pass on (see kk).
package com.inmobi.media;

public class I2_2 {
}
