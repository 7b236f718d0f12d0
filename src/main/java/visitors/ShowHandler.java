package visitors;

import paths.AssistanceCardClickListener;

/**
 * Visits the values of a tree by path; what visit returns is handed to the next visit (RouteCache
 * collects the values by joined path).
 */
public interface ShowHandler {
    Object visit(AssistanceCardClickListener path, Object value, Object accumulator);
}
