package app.messages;

import org.json.JSONArray;

import pe.telbevio.tools.extra.MessageService;

/**
 * What a message send keeps while its attachments upload (MessageService): the service, the
 * sender's person id and session token, and the message's file list, cloud files and recipients.
 * When the upload answers with its group code, ActionCallback sends the message with these.
 */
public final class RatificationAdmission {

    public final MessageService service;
    /** The sender's person id (IdPerLog). */
    public final String idMessage;
    /** The session token (TK). */
    public final String recCop;
    /** The attached files' JSON list. */
    public final JSONArray recipients;
    /** The cloud (drive) files' JSON list. */
    public final JSONArray copies;
    /** The recipients' JSON list. */
    public final JSONArray files;

    public RatificationAdmission(MessageService service, String idMessage, String recCop, JSONArray recipients, JSONArray copies, JSONArray files) {
        this.service = service;
        this.idMessage = idMessage;
        this.recCop = recCop;
        this.recipients = recipients;
        this.copies = copies;
        this.files = files;
    }
}
