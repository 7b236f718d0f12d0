/*
 * Predicate that accepts a FileEntry only when its status equals _PENDENT, ignoring case; an
 * object of any other type makes the cast throw.
 */
package app.response;

import java.util.function.Predicate;

import pe.telbevio.modules.http.header.FileEntry;
import pe.telbevio.modules.publication.details.PublicationDetails;

public final class PendingAttachmentFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        FileEntry attachment = (FileEntry) object;
        int i = PublicationDetails.positionList;
        return attachment.getStatus().equalsIgnoreCase("_PENDENT");
    }
}
