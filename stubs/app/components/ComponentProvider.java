// Stand-in for Firebase's component container (not served), named app.components.ComponentProvider
// by the decompiled code; no member is called on it.
package app.components;

public interface ComponentProvider {
}
