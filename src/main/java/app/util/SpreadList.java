/*
 * Collects objects into a public ArrayList and looks up component factories in it. spread appends
 * the elements of an array, collection, iterable or iterator one level deep. findFactory scans the
 * list, which must then hold ComponentEntry items, while holding a lock on this object.
 */
package app.util;

import app.registry.ComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class SpreadList {
    public final ArrayList items;

    /**
     * Both branches create the same empty list; neither argument changes anything.
     */
    public SpreadList(int i, boolean ignored) {
        switch (i) {
            case 1:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    public SpreadList(int i) {
        this.items = new ArrayList(i);
    }

    /**
     * Flattens one level of an object that may be:
     * - null → ignored
     * - Object[] → each element added as-is
     * - Collection → addAll
     * - Iterable → iterate and add
     * - Iterator → iterate and add
     * Any other type → UnsupportedOperationException
     */
    public void spread(Object obj) {
        if (obj == null) {
            return;
        }

        if (obj instanceof Object[]) {
            Object[] arr = (Object[]) obj;
            if (arr.length > 0) {
                // Capacity grows once for the whole array before its elements are added.
                items.ensureCapacity(items.size() + arr.length);
                Collections.addAll(items, arr);
            }
            return;
        }

        // Collection is tested before Iterable, which every Collection also is, so collections
        // take the single addAll.
        if (obj instanceof Collection) {
            items.addAll((Collection) obj);
            return;
        }

        if (obj instanceof Iterable) {
            Iterable it = (Iterable) obj;
            for (Object o : it) {
                items.add(o);
            }
            return;
        }

        if (obj instanceof Iterator) {
            Iterator it = (Iterator) obj;
            while (it.hasNext()) {
                items.add(it.next());
            }
            return;
        }

        throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(obj.getClass()));
    }

    /**
     * Returns the factory of the first entry, in list order, whose class equals type or is one of
     * its supertypes, or null when none matches. With entries for Object and then String, asking
     * for String returns Object's factory.
     */
    public ComponentFactory findFactory(Class type) {
        synchronized (this) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                ComponentEntry entry = (ComponentEntry) this.items.get(i);
                if (entry.componentClass.isAssignableFrom(type)) {
                    return entry.factory;
                }
            }
            return null;
        }
    }
}
