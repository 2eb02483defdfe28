// Stand-in for Firebase's component factory (not served), named app.components.ComponentCreator by
// the decompiled code: builds a component from its container.
package app.components;

public interface ComponentCreator {
    Object getComponents(ComponentProvider container);
}
