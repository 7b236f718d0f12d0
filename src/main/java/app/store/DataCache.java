package app.store;

import java.util.ArrayList;

import app.database.AcademicConstants;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/** The cached menu entries of the school (the same list as AcademicConstants.items). */
public final class DataCache {

    public static final ArrayList<SchoolHeader> items = AcademicConstants.items;

    private DataCache() {
    }
}
