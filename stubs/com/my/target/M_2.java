// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the called members only; no ad is loaded or shown.
package com.my.target;

/** An ad request's parameters, as the ad loader (Y_2) takes them. */
public class M_2 {
}
