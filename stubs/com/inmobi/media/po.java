// Stand-in for an internal class of the InMobi SDK (not served) under its shrunk name: a value that
// app.dispatch3.LayoutListenerRunnable's kind 0 hands on. Called members only.
package com.inmobi.media;

public class po {
}
