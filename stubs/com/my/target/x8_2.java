// Stand-in for an internal class of the myTarget SDK (not served): a carousel card's click holder (c) whose
// this$0 is the carousel list. Ads are not served here.
package com.my.target;

public class x8_2 {
    public a_2 c;

    public static class a_2 {
        public y8_2 this$0;
    }
}
