package uploads;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.File;

/**
 * One group of an attachments form: the files picked for it.
 */
public class UploadGroup {
    public ArrayList<File> files = new ArrayList<>();
}
