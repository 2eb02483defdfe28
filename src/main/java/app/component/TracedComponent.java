/*
 * ComponentWrapper builds one of these per named component, passing the name and the original
 * component, and installs it as the replacement factory, so each create call delegates to the
 * original factory.
 */
package app.component;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/* Runs the wrapped component's factory inside a trace section named after the component. */
public final class TracedComponent implements ComponentFactory {
    public final Component delegate;
    public final String traceName;

    public TracedComponent(String traceName, Component delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String traceName = this.traceName;
        Component delegate = this.delegate;
        try {
            Trace.beginSection(traceName);
            return delegate.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
