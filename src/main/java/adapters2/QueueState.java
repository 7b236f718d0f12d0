package adapters2;

import java.util.ArrayList;

import app.model2.Attribute2;
import app.model2.StudentCourse;
import pe.telbevio.modules.http.request.extra.DocumentIdType;

/**
 * The children, the applicant types and the document types, with no initial value; each is null until it is assigned.
 */
public final class QueueState {
        public ArrayList<StudentCourse> pending;
        public ArrayList<Attribute2> active;
        public ArrayList<DocumentIdType> completed;
    }
