package workstore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dispatch3.WorkId;
import workutil.WorkToken;

/**
 * The tokens of the work runs that are in progress, by work id. Callers synchronize around it.
 */
public final class TokenStore {

    public final LinkedHashMap<WorkId, WorkToken> tokens = new LinkedHashMap<>();

    /** The token of the id, made and kept on first request. */
    public WorkToken tokenFor(WorkId id) {
        WorkToken token = tokens.get(id);
        if (token == null) {
            token = new WorkToken(id);
            tokens.put(id, token);
        }
        return token;
    }

    public WorkToken remove(WorkId id) {
        return tokens.remove(id);
    }

    /** Removes and returns the tokens of every generation of the spec. */
    public List<WorkToken> removeAll(String workSpecId) {
        List<WorkToken> removed = new ArrayList<>();
        Iterator<Map.Entry<WorkId, WorkToken>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<WorkId, WorkToken> entry = it.next();
            if (entry.getKey().workSpecId.equals(workSpecId)) {
                removed.add(entry.getValue());
                it.remove();
            }
        }
        return removed;
    }
}
