// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that
// app.dispatch3.PairFunction's kind 1 hands to mh.
package com.inmobi.media;

public class Zg {
}
