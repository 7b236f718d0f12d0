package adapters2;

import java.util.ArrayList;

import app.model2.Attribute2;
import app.model2.FlowData;
import pe.telbevio.modules.http.request.extra.DocumentIdType;

/**
 * An expediente's flows, the applicant types and the document types, passed to onListLoaded; each is null until it is assigned.
 */
public final class QueueSnapshot {
    public ArrayList<FlowData> pending;
    public ArrayList<Attribute2> active;
    public ArrayList<DocumentIdType> completed;
}
