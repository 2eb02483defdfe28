// Stand-in for an internal class of the myTarget SDK, which no registry serves: the state of one
// answer's parse and its listener.
package com.my.target;

public class ParsingContext {
    public interface ParsingListener {
    }
}
