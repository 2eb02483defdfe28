package app.component;

import Y7.AdPaidReporter;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each named component so its creation runs inside a trace section.
 */
public final class ComponentWrapper {
    public final List<AdPaidReporter<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList<AdPaidReporter<?>> arrayList = new ArrayList<>();
        for (AdPaidReporter components : componentRegistrar.getComponents()) {
            String str = components.name;
            // Unnamed components are passed through unchanged, since the trace section needs a
            // name.
            if (str != null) {
                int i = components.type;
                // Copies every field except the factory, which becomes a traced wrapper around the
                // original component.
                components = new AdPaidReporter(str, components.providedInterfaces, components.dependencies, components.instantiation, i, new TracedComponent(str, components), components.publishedEvents);
            }
            arrayList.add(components);
        }
        return arrayList;
    }
}
