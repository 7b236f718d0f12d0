/*
 * Opens the local SQLite database "peruschool" at schema version 15 for queued messages,
 * attendance registers and lazily built DAOs. insertMessageProcess stores one message row plus its
 * recipient and file rows, all tied together by the message code rather than by row id. Attendance
 * rows go through insertAssistance, which skips codes already stored, and are read back through
 * queryAssistance, countAssistance or their aliases. Any version upgrade drops every table and
 * rebuilds the same schema, so stored rows do not survive it.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.camera.EventStore
import app.ui4.CommonUtils
import com.google.gson.GsonBuilder
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.files.UriTypeAdapter

class AppDatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context, "peruschool",
        null, 15) {
    /**
     * Created on the first getProcessDao call and reused after that. Because the field is public,
     * a value set from outside is returned as is.
     */
    @JvmField
    var processDao: EventStore? = null
    @JvmField
    var eventDao: EventDao? = null

    /**
     * Builds one EventDao on the first read from this helper's writable and readable handles and
     * caches it in eventDao, so later reads and getEventDao share that instance.
     */
    val eventDaoInstance: EventDao
        get() {
            if (eventDao == null) {
                eventDao = EventDao(this.writableDatabase, this.readableDatabase, 1)
            }
            return eventDao as EventDao
        }

    /** The same EventDao as eventDaoInstance (the push service reads it under this name). */
    fun getEventDao(): EventDao = eventDaoInstance

    // Getter para EventStore
    fun getProcessDao(): EventStore {
        if (processDao == null) {
            val writableDb = this.writableDatabase
            val readableDb = this.readableDatabase
            processDao = EventStore()
            // Both handles come from this helper, so the EventStore works on the same database
            // file as the DAO and the insert methods below.
            processDao!!.primary = writableDb
            processDao!!.secondary = readableDb
        }
        return processDao!!
    }

    // Método para insertar en message_process
    fun insertMessageProcess(code: String?, name: String?, sumary: String?,
                             hasFile: Int, date: String?, messageData: String?, agr: String?,
                             files: ArrayList<File?>?, observations: ArrayList<File?>?, arr: ArrayList<ContentValues?>?, type: String?, fecPro: String?, recCop: Boolean
    ) {
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put("code", code)
        cv.put("name", name)
        cv.put("sumary", sumary)
        cv.put("hasFile", hasFile)
        cv.put("date", date)
        cv.put("status", 1)
        cv.put("message_data", messageData)
        cv.put("agr", agr)
        cv.put("type", type)
        cv.put("fec_pro", fecPro)
        cv.put("rec_cop", if (recCop) 1 else 0) // add rec_cop value to insert
        // Each insert here and below runs on its own, outside any shared transaction. Rows written
        // before an exception stay in the database.
        db.insert("message_process", null, cv)

        // arr, files and observations, and each of their elements, must be non-null, or the !!
        // operators throw NullPointerException. An empty list writes no rows. Recipients link to
        // the message through code_message = code.
        for (recipient in arr!!) {
            val data1 = recipient!!.getAsString("code")
            val data2 = recipient.getAsString("idPerRef")
            val cv1 = ContentValues()
            cv1.put("code_message", code)
            cv1.put("code_to", data1)
            cv1.put("id_per_ref", data2)
            db.insert("message_process_to", null, cv1)
        }

        for (file in files!!) {
            var jsonUri = ""
            // A file without a Uri gets an empty string in the data column. Otherwise the Uri is
            // stored as JSON through UriTypeAdapter, with a new Gson built for each file.
            if (file!!.getUri() != null) {
                // Usar Gson para serializar el objeto Uri
                jsonUri = GsonBuilder()
                    .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
                    .create()
                    .toJson(file.getUri())
            }
            insertProcessFile(code, file.getName(), file.getPath(), jsonUri, file.getAgr(), 1)
        }

        for (obs in observations!!) {
            val driveCode = CommonUtils.driveCodeFromName(obs!!.getObs())

            // Observations are typed by CommonUtils.driveCodeFromName on their obs text. A
            // non-zero code stores the row as type 3 with obs in agr; zero stores type 2 with the
            // observation's own agr.
            if (driveCode != 0) {
                insertProcessFile(code, obs.getName(), obs.getPath(), "", obs.getObs(), 3)
            } else {
                insertProcessFile(code, obs.getName(), obs.getPath(), "", obs.getAgr(), 2)
            }
        }
    }

    // Método para insertar archivos en message_process_files
    fun insertProcessFile(codePro: String?, name: String?, path: String?, data: String?, agr: String?, type: Int) {
        // Rows point back to their message through code_message. Attached files use type 1, and
        // insertMessageProcess passes type 2 or 3 for observations.
        val cv = ContentValues()
        cv.put("code_message", codePro)
        cv.put("name", name)
        cv.put("path", path)
        cv.put("type", type)
        cv.put("data", data)
        cv.put("agr", agr)
        val db = this.writableDatabase
        db.insert("message_process_files", null, cv)
    }

    // Métodos de consulta
    fun queryAssistance(): Cursor {
        // Returns every attendance row ordered by id. The caller owns the cursor and must close
        // it.
        return this.readableDatabase.query("register_assistance", null, null,
            null, null, null, "id")
    }

    fun insertAssistance(code: String?, name: String?, grade: String?, idPer: String?, type: String?, time: String?): Int {
        val db = this.readableDatabase
        // LIKE without wildcards ignores ASCII case, so "a1" counts as stored when "A1" is. Any %
        // or _ inside code also acts as a wildcard. A match returns -1 and writes nothing.
        val cursor = db.query("register_assistance", null, "code LIKE ?",
            arrayOf(code), null, null, null)
        if (cursor?.use { it.moveToFirst() } == true) {
            return -1
        }
        val db2 = this.writableDatabase
        val cv = ContentValues()
        // grade must be non-null. A value that trims to "_ALUMNO" in any case, such as " _alumno
        // ", is stored as an empty string; any other grade is stored untrimmed.
        val grade1 = if (grade!!.trim { it <= ' ' }.equals("_ALUMNO", ignoreCase = true)) "" else grade
        cv.put("code", code)
        cv.put("name", name)
        cv.put("grade", grade1)
        cv.put("id_per", idPer)
        cv.put("type", type)
        cv.put("time", time)
        cv.put("thermostat", 0)
        val res = db2.insert("register_assistance", null, cv)
        // 1 means a new row was written. -1 means either a duplicate code or a failed insert,
        // since insert returns -1 on error.
        return if (res >= 0) 1 else -1
    }

    fun countAssistance(): Int {
        val db = this.readableDatabase
        // Counts by loading every row into a cursor and reading its size.
        val cursor = db.query("register_assistance", null, null, null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    /** Every stored attendance register (the attendance screen's name for queryAssistance). */
    fun getRegisters(): Cursor = queryAssistance()

    /** How many attendance registers are stored (the attendance screen's name for countAssistance). */
    fun getRegisterCount(): Int = countAssistance()

    /**
     * Runs when the database file does not exist yet. The ten tables here must stay identical to
     * the ones onUpgrade recreates.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE register_assistance(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, grade TEXT,type TEXT, time TEXT, thermostat REAL, id_per TEXT)")
        db.execSQL("CREATE TABLE message_process(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, sumary TEXT,hasFile INTEGER, date TEXT, status INTEGER, message_data TEXT, agr TEXT, type TEXT, fec_pro TEXT, rec_cop INTEGER)")
        db.execSQL("CREATE TABLE message_process_to(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, code_to TEXT, id_per_ref TEXT)")
        db.execSQL("CREATE TABLE message_process_files(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, name TEXT, path TEXT,data TEXT, agr TEXT, type INTEGER)")
        db.execSQL("CREATE TABLE utils(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, id_util TEXT, completed INTEGER)")
        db.execSQL("CREATE TABLE notify_history(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, tag TEXT, id_notify INTEGER)")
        db.execSQL("CREATE TABLE notify_push(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, type TEXT, title TEXT, status INTEGER)")
        db.execSQL("CREATE TABLE events_qr(id INTEGER PRIMARY KEY AUTOINCREMENT, id_event TEXT, id_res TEXT, name_res TEXT, id_alu TEXT, code_alu TEXT, date_time TEXT)")
        db.execSQL("CREATE TABLE events_qr_parent(id INTEGER PRIMARY KEY AUTOINCREMENT, id_per TEXT, id_parent TEXT, cod_parent TEXT)")
        // events_my_calendar uses a text id as its primary key, so inserting an id that already
        // exists fails.
        db.execSQL("CREATE TABLE events_my_calendar(id TEXT PRIMARY KEY, id_event_calendar TEXT, title TEXT, message TEXT, date_start TEXT, date_end TEXT, alarm TEXT)")
    }

    /**
     * Drops all ten tables and recreates them with the same columns as onCreate, discarding every
     * stored row. Adding a table or column means changing both methods and raising the version
     * passed to the constructor.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS message_process")
            db.execSQL("DROP TABLE IF EXISTS message_process_files")
            db.execSQL("DROP TABLE IF EXISTS message_process_to")
            db.execSQL("DROP TABLE IF EXISTS register_assistance")
            db.execSQL("DROP TABLE IF EXISTS utils")
            db.execSQL("DROP TABLE IF EXISTS notify_history")
            db.execSQL("DROP TABLE IF EXISTS notify_push")
            db.execSQL("DROP TABLE IF EXISTS events_qr")
            db.execSQL("DROP TABLE IF EXISTS events_qr_parent")
            db.execSQL("DROP TABLE IF EXISTS events_my_calendar")
            db.execSQL("CREATE TABLE register_assistance(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, grade TEXT,type TEXT, time TEXT, thermostat REAL, id_per TEXT)")
            db.execSQL("CREATE TABLE message_process(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, sumary TEXT,hasFile INTEGER, date TEXT, status INTEGER, message_data TEXT, agr TEXT, type TEXT, fec_pro TEXT, rec_cop INTEGER)")
            db.execSQL("CREATE TABLE message_process_to(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, code_to TEXT, id_per_ref TEXT)")
            db.execSQL("CREATE TABLE message_process_files(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, name TEXT, path TEXT, data TEXT,agr TEXT, type INTEGER)")
            db.execSQL("CREATE TABLE utils(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, id_util TEXT, completed INTEGER)")
            db.execSQL("CREATE TABLE notify_history(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, tag TEXT, id_notify INTEGER)")
            db.execSQL("CREATE TABLE notify_push(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, type TEXT, title TEXT, status INTEGER)")
            db.execSQL("CREATE TABLE events_qr(id INTEGER PRIMARY KEY AUTOINCREMENT, id_event TEXT, id_res TEXT, name_res TEXT, id_alu TEXT, code_alu TEXT, date_time TEXT)")
            db.execSQL("CREATE TABLE events_qr_parent(id INTEGER PRIMARY KEY AUTOINCREMENT, id_per TEXT, id_parent TEXT, cod_parent TEXT)")
            db.execSQL("CREATE TABLE events_my_calendar(id TEXT PRIMARY KEY, id_event_calendar TEXT, title TEXT, message TEXT, date_start TEXT, date_end TEXT, alarm TEXT)")
        }
    }
}
