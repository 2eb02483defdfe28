// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value
// app.callbacks3.ViewActionHandler kind 5 hands to xa_2. Ads are not served here.
package com.inmobi.media;

public class Pe_2 {
}
