// Stand-in for media3's Extractor (not served), under its shrunk name: called members only.
package Z0;

public interface m_2 {
}
