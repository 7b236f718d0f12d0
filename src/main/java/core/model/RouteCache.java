/*
 * A ShowHandler visitor that stores values in a HashMap keyed by a path joined with slashes. visit
 * casts the holder to ChildTeacherFragment and joins the path's segment keys from start to end
 * with "/". It then stores the holder's getValue(true) under that string, replacing any earlier
 * entry for the same path. The map can be supplied by the caller or created empty.
 */
package core.model;

import paths.AssistanceCardClickListener;

import visitors.ShowHandler;

import nodes.ChildTeacherFragment;

import java.util.HashMap;
import java.util.Set;

public final class RouteCache implements ShowHandler {

    public final HashMap entries;

    public RouteCache(Set<ServiceHolder> set) {
        entries = new HashMap();
        for (ServiceHolder service : set) {
            entries.put(ServiceKey.class, service.service);
        }
    }

    public RouteCache() {
        entries = new HashMap();
        new HashMap();
    }

    public RouteCache(HashMap entries) {
        this.entries = entries;
    }

    @Override
    public Object visit(AssistanceCardClickListener path, Object holder, Object bundle) {
        ChildTeacherFragment service = (ChildTeacherFragment) holder;

        // Joins the path segments with "/"; an empty path maps to "/"
        String joined;
        if (path.isEmpty()) {
            joined = "/";
        } else {
            StringBuilder sb = new StringBuilder();
            // Only segments in the range from start up to but not including end are used, with a
            // separator before every segment but the first. Keys a, b and c with start 0 and end 3
            // give "a/b/c".
            for (int i = path.start; i < path.end; i++) {
                if (i > path.start) sb.append("/");
                sb.append(path.segments[i].key);
            }
            joined = sb.toString();
        }

        entries.put(joined, service.getValue(true));
        return null;
    }
}
