package actions;

import app.dto.MaterialDetail;

/**
 * Acts on a library material card; the action tells which part was tapped: "_INFO" (cover),
 * "_LINK" (detail of a link), "_RESERVE", "_DOWNLOAD" (open the file) or "_SHOW" (view a document).
 */
public interface MaterialCallback {
    void handleAction(MaterialDetail material, String action);
}
