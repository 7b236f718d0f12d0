/*
 * Serializable pair of lists, the File objects and the ContentValues rows for a send. Both are
 * taken at construction and returned as the same list objects.
 */
package pe.telbevio.tools.constructors;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSendCache implements Serializable {
    private ArrayList<File> filesSend;
    private ArrayList<ContentValues> students;


    /**
     * There are no setters, so the lists change only through references the caller keeps.
     */
    public MessageSendCache(ArrayList<File> filesSend, ArrayList<ContentValues> students) {
        this.filesSend = filesSend;
        this.students = students;
    }

    public ArrayList<File> getFilesSend() {
        return filesSend;
    }

    public ArrayList<ContentValues> getStudents() {
        return students;
    }

}
