// Stand-in for an internal type of the myTarget SDK, which no registry serves: which parser reads an
// answer's MRAID part.
package ads.video;

public enum MraidParserType {
    STANDARD,
    DEFAULT
}
