package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each named component so its creation runs inside a trace section.
 */
public final class ComponentWrapper {
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList<Component<?>> arrayList = new ArrayList<>();
        for (Component components : componentRegistrar.getComponents()) {
            String str = components.getName();
            // Unnamed components are passed through unchanged, since the trace section needs a
            // name.
            if (str != null) {
                // Copies every field except the factory, which becomes a traced wrapper around the
                // original component.
                components = components.withFactory(new TracedComponent(str, components));
            }
            arrayList.add(components);
        }
        return arrayList;
    }
}
