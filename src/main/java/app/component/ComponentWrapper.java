/*
 * Copies a Firebase registrar's component list in order, giving each component with a non-null
 * name a factory wrapped in TracedComponent, so its creation runs inside a trace section; unnamed
 * components pass through unchanged.
 */
package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentWrapper {
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList<Component<?>> wrapped = new ArrayList<>();
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // withFactory yields a new component; the original is kept inside TracedComponent
                // so its own factory can still be reached.
                component = component.withFactory(new TracedComponent(name, component));
            }
            wrapped.add(component);
        }
        return wrapped;
    }
}
