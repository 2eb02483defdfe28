// Stand-in for an internal class of the InMobi SDK (no registry serves it): the value that
// app.notes.ActionFunction's kind 3 hands to xa_2 with a gi. Ads are not served here.
package com.inmobi.media;

public class Hf {
}
