/*
 * Pairs a component class with its factory; SpreadList.findFactory matches entries against a
 * requested type.
 */
package app.util;

import app.registry.ComponentFactory;

public final class ComponentEntry {
    public final Class componentClass;
    public final ComponentFactory factory;

    public ComponentEntry(Class componentClass, ComponentFactory factory) {
        this.componentClass = componentClass;
        this.factory = factory;
    }
}
