/*
 * Sends one mail message per intent. onHandleIntent reads the message and file descriptions from
 * the intent and gathers the bytes of local files and of downloadable attachments. When there are
 * bytes, it queues an upload whose callbacks receive the file lists and recipients; when there are
 * none, it posts the message straight away through sendMessageRequest. Attachments with a non-zero
 * provider code are never downloaded and travel as cloud links in driveFile, and recipients come
 * from TaggedDispatcher rather than the intent. The extras live in instance fields that
 * sendMessageRequest, reportSendFailure and updateProcessStatus read later, so onHandleIntent must
 * run first.
 */
package pe.telbevio.tools.extra;

import app.auth.MultiCallback;

import app.ui.ActionDispatcher;

import app.network.callbacks.FileResultCallback;
import app.network.callbacks.MessageAttachmentUpload;
import app.network.callbacks.MessageSendCallback;
import app.network.callbacks.SendMessageCallback;

import app.helper.AppHelper;

import app.messages.ActionCallback;
import app.messages.RatificationAdmission;

import app.util3.AppHelpers;

import app.dispatch6.TaggedDispatcher;

import app.database.AppDatabaseHelper;

import app.core3.CallbackHandler;

import urls.UrlBuilder;

import requests.RequestUtils;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.File;

import pe.telbevio.tools.files.FileConverter;
import pe.telbevio.tools.files.UriTypeAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ui4.CommonUtils;

import com.android.volley.toolbox.JsonObjectRequest;

public class MessageService extends IntentService {
    /**
     * sendCode, subject and extraValues start as empty strings, but onHandleIntent overwrites them
     * with getStringExtra, which yields null for a missing extra, so the empty defaults do not
     * survive into a request.
     */
    public String sendCode="",subject="",sendDate,messageType,baseUrl,token,idMessage,extraValues="";
    public ResultReceiver resultReceiver;
    /**
     * Rebuilt from the filesSend extra on every intent; the previous intent's list is discarded.
     */
    public ArrayList<File> sendFiles;
    public boolean copyReceipt;
    public static final int DEFAULT_VALUE=0;

    public MessageService(){
        super("MessageService");
    }

    /**
     * Fetches inDrive[index] through DownloadManager, adds its bytes to currentFile and its name
     * to listFiles, then recurses on index + 1. Each call finishes before the next starts, so
     * listFiles follows the order of inDrive. It answers false when a file could not be fetched
     * (the connection threw or the download failed), after telling the user that the send failed.
     */
    public final boolean downloadFiles(ArrayList<File> inDrive, JSONArray listFiles, int index, HashMap<String,byte[]> currentFile) {
        // The download URL is built by AppHelper from the attachment's name and its getAgr value.
        String pathFile = AppHelper.buildFileUrl(getApplicationContext(), inDrive.get(index).getName(), inDrive.get(index).getAgr());
        try{
            HttpURLConnection c = (HttpURLConnection) (new URL(pathFile)).openConnection();
            // A HEAD request probes the URL before queuing. Any reply other than 200 skips this
            // file and moves on to the next one in inDrive.
            c.setRequestMethod("HEAD");
            c.connect();
            if(c.getResponseCode() != 200){
                if(index < inDrive.size() - 1){
                    return downloadFiles(inDrive, listFiles, index + 1, currentFile);
                }
                return true;
            }
            // The file is saved under its original name in the app's own external Downloads
            // folder, over Wi-Fi or mobile data, with no notification shown.
            DownloadManager downmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request reques = new DownloadManager.Request(Uri.parse(pathFile));
            reques.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, inDrive.get(index).getName())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .allowScanningByMediaScanner();
            boolean isDownloading = true;
            // enqueue returns the id that every poll filters on, so each query sees only this
            // file's download.
            long idCheck = downmanager.enqueue(reques);
            // poll the download until it has finished
            while (isDownloading){
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(idCheck);
                Cursor cursor = downmanager.query(query);
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // The loop is left once the status reads STATUS_SUCCESSFUL or STATUS_FAILED, or the
                // download is gone (read as failed); any other status keeps it polling every 50 ms.
                int status = cursor.moveToFirst() ? cursor.getInt(columnIndex) : DownloadManager.STATUS_FAILED;
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    isDownloading = false;
                    java.io.File dir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // With no external files directory the status is still successful, so the file
                    // is skipped without an error and the send carries on without it.
                    if(dir != null){
                        String mFilePath;
                        mFilePath = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                        java.io.File file = new java.io.File(mFilePath);
                        // The array is sized from file.length(), so the whole download is held in
                        // memory until the upload request is built.
                        byte[] b = new byte[(int) file.length()];
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            fileInputStream.read(b);
                            fileInputStream.close();
                            String newName = inDrive.get(index).getName();
                            String[] parts = newName.split("\\.");
                            // keep only letters and spaces in the base name, fall back to a random one
                            if(parts.length > 1){
                                // Everything that is not a letter or space separator is stripped
                                // from the part before the last extension. For example,
                                // "notas_2.pdf" becomes "notas.pdf", while "123.pdf" leaves an
                                // empty base and becomes a random UUID plus ".pdf". A name without
                                // any dot is kept unchanged.
                                String base = newName.replace("."+parts[parts.length-1], "").replaceAll("[^\\p{L}\\p{Z}]", "");
                                if(base.length() > 0){
                                    newName = base + "."+parts[parts.length-1];
                                }else{
                                    newName = UUID.randomUUID() + "."+parts[parts.length-1];
                                }
                            }
                            // The cleaned name is both the key in currentFile and the NomArc
                            // entry, so the two stay in step; local files in onHandleIntent keep
                            // their names unchanged.
                            currentFile.put(newName,b);
                            try {
                                JSONObject jsonObject = new JSONObject().put("NomArc", newName);
                                listFiles.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            // A read error only logs: the polling loop has already ended, the file
                            // is left out of currentFile and listFiles, and the recursion goes on
                            // to return true. Unlike a failed download, this does not stop the
                            // send.
                            Log.d("error", inDrive.get(index).getName());
                        }
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    isDownloading = false;
                    // A failed download fails the send too, as a connection that throws does (below).
                    cursor.close();
                    throw new IOException("download failed");
                }
                cursor.close();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Each attachment adds one stack frame, since the next file is fetched by a recursive
            // call rather than a loop.
            if(index < inDrive.size() - 1){
                return downloadFiles(inDrive, listFiles, index + 1, currentFile);
            }
            return true;
        }catch (Exception e){
            Log.d("file_send", e.toString());
            // The message does not go out without the file: the send fails (on the main thread,
            // where its toast can show) and the message stays pending.
            new Handler(Looper.getMainLooper()).post(() -> reportSendFailure(this, "No se pudo descargar el archivo " + inDrive.get(index).getName()));
            return false;
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // resultReceiver and idMessage are kept in fields because reportSendFailure and
        // updateProcessStatus read them later, possibly from the main thread after a posted
        // failure.
        resultReceiver = intent.getParcelableExtra("receiver");
        sendCode = intent.getStringExtra("codeSend");
        subject = intent.getStringExtra("subject");
        idMessage = intent.getStringExtra("idMessage");
        copyReceipt =intent.getBooleanExtra("recCop", false);
        sendDate = intent.getStringExtra("fecPro");
        messageType = intent.getStringExtra("type");
        extraValues = intent.getStringExtra("values");
        intent.getStringExtra("agr");
        ArrayList<String> sendFile=intent.getStringArrayListExtra("filesSend");
        ArrayList<String> receiveFile=intent.getStringArrayListExtra("filesReceive");
        intent.getStringArrayListExtra("peopleTo");

        // The UriTypeAdapter lets Gson rebuild Uri values inside each File from its JSON string.
        Gson gson=new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriTypeAdapter())
                .create();

        ArrayList<File> inDrive=new ArrayList<>();

        // A missing extra counts as an empty list, so nothing is downloaded and driveFile stays
        // empty.
        if(receiveFile==null){
            receiveFile=new ArrayList<>();
        }
        JSONArray driveFile=new JSONArray();
        for (String receiveF : receiveFile) {
            File f=gson.fromJson(receiveF,File.class);
            int code= CommonUtils.driveCodeFromName(f.getObs());
            // files with a non-zero provider code are sent as cloud links, the rest are downloaded
            if(code==0){
                inDrive.add(f);
            }else {
                try {
                    // String.valueOf turns a null name or path into the text "null" instead of
                    // leaving the key out.
                    JSONObject jsonObject = new JSONObject()
                            .put("stNombreArchivo", String.valueOf(f.getName()))
                            .put("stUrl", String.valueOf(f.getPath()))
                            .put("stProveedor", f.getObs());
                    driveFile.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if(sendFile==null){
            sendFile=new ArrayList<>();
        }
        sendFiles=new ArrayList<>();
        for (String s : sendFile) {
            File f=gson.fromJson(s,File.class);
            sendFiles.add(f);
        }

        // token holds the value of AppHelpers.getUser and is passed on as usuToken, while
        // sessionId, from AppHelpers.getToken, fills the TK field of the message body.
        token= AppHelpers.getUser(getApplicationContext());
        baseUrl=AppHelpers.getUrlSchool(getApplicationContext());
        String idPersona = AppHelpers.getIdPeople(getApplicationContext());
        String usuToken=token;
        String sessionId=AppHelpers.getToken(getApplicationContext());

        JSONArray listFiles = new JSONArray();
        JSONArray people = new JSONArray();
        // Recipients are taken from TaggedDispatcher under "_people_to_message", not from the
        // intent; a null list throws NullPointerException in this loop.
        ArrayList<ContentValues> usarios=(ArrayList<ContentValues>) TaggedDispatcher.take("_people_to_message");
        for (ContentValues usuario : usarios) {
            String codUsu=usuario.getAsString("code");
            String idPerRef=usuario.getAsString("idPerRef");

                JSONObject jsonObject = null;
                // The JSON text is built by concatenation, so a null code or idPerRef becomes the
                // string "null". A value whose quotes break the text throws JSONException, which
                // is printed and leaves that recipient out of people.
                String tmp="{" +
                        "\"CodUsu\": \""+codUsu+"\", " +
                        "\"IdPerRef\":\""+idPerRef+"\"" +
                        "}";
                try {
                    jsonObject = new JSONObject(tmp);
                    people.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        HashMap<String,byte[]> currentFile=new HashMap<>();
        // A local file name goes into listFiles only once its bytes are in currentFile.
        for (int i = 0; i < sendFiles.size(); i++) {
            JSONObject jsonObject = null;

            // A content Uri is preferred; only files without one are read from their path.
            Uri uri=sendFiles.get(i).getUri();
            if(uri!=null){
                // try-with-resources closes the stream even when FileConverter.getBytes throws; a
                // null stream leaves the file out.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    if(inputStream!=null) {
                        byte[] fileBytes = FileConverter.getBytes(inputStream);
                        currentFile.put(sendFiles.get(i).getName(), fileBytes);
                    }
                } catch (IOException e) {
                    Log.e("File2",e.toString());
                }
            }else{
                java.io.File file=new java.io.File(sendFiles.get(i).getPath());
                byte[] b = new byte[(int) file.length()];
                try {
                    FileInputStream fileInputStream = null;
                    fileInputStream = new FileInputStream(file);
                    fileInputStream.read(b);
                    fileInputStream.close();
                    currentFile.put(sendFiles.get(i).getName(),b);
                    Log.d("NomArc",sendFiles.get(i).getName());
                } catch (IOException e) {
                    Log.d("error",sendFiles.get(i).getName());
                    e.printStackTrace();
                }
            }
            try {
                // If reading "a.pdf" failed, it is neither uploaded nor listed. Two files with the
                // same name keep only the later bytes in currentFile, yet the name is listed once
                // per file.
                if(currentFile.containsKey(sendFiles.get(i).getName())){
                    jsonObject = new JSONObject().put("NomArc", sendFiles.get(i).getName());
                    listFiles.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("files",""+currentFile.size());

        // The && short-circuits, so downloadFiles runs only when there is something to download. A
        // false result means the failure has already been posted to reportSendFailure, so nothing
        // more is sent.
        if(inDrive.size() > 0 && !downloadFiles(inDrive, listFiles, 0, currentFile)){
            return;
        }
        // The branch depends on bytes, not on listFiles. When no local or downloaded file yielded
        // bytes, the message goes straight to sendMessageRequest with whatever cloud links
        // driveFile holds.
        if(currentFile.size()>0){
            // The message itself is not sent in this branch; the upload's callbacks receive,
            // through ActionCallback, a RatificationAdmission holding listFiles, driveFile and
            // people.
            RatificationAdmission fileRegistration=new RatificationAdmission(
                    this,
                    idPersona,
                    sessionId,
                    listFiles,
                    driveFile,
                    people);
            ActionCallback actionCallback=new ActionCallback(
                    0,
                    this,
                    fileRegistration);
            String tmpUrl = baseUrl + "/WebMail/CorreoMobile/RegistrarArchivo";
            Log.d("url", tmpUrl);
            Request msjVolleyMultipartRequest = new MessageAttachmentUpload(
                    tmpUrl,
                    new FileResultCallback(actionCallback),
                    new FileResultCallback(actionCallback),
                    usuToken,
                    idPersona,
                    sessionId,
                    currentFile);
            // The timeout is 60*1000*60 = 3,600,000 ms, one hour, with 3 retries and a backoff
            // multiplier of 0, so every retry waits the same hour.
            msjVolleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(60*1000*60,3,0));
            CallbackHandler.getInstance(getApplicationContext()).addRequest(msjVolleyMultipartRequest);
        }else{
            // agr goes as an empty string, and extraValues from the values extra becomes the Men
            // field of the body.
            sendMessageRequest(
                    baseUrl,
                    idPersona,
                    sessionId,
                    messageType,
                    sendDate,
                    "",
                    sendCode,
                    subject,
                    listFiles,
                    driveFile,
                    people,
                    extraValues);
        }
    }

    /**
     * Builds the message body and queues it. type must be non-null because equalsIgnoreCase is
     * called on it, and RecCop comes from the copyReceipt field set by onHandleIntent, not from a
     * parameter.
     */
    public final void sendMessageRequest(String url,
                                    String idPersona,
                                    String sessionId,
                                    String type,
                                    String sendDate,
                                    String agr,
                                    String sendCode,
                                    String subject,
                                    JSONArray listFiles,
                                    JSONArray driveFile,
                                    JSONArray people,
                                    String message){
        JsonObjectRequest jsonObjectRequest = null;
        // Only the _ADVANCE type, matched ignoring case, posts to Registrar_Avanzado, adds FecPro
        // to the body and answers through MessageSendCallback. Every other type posts to Registrar
        // without FecPro and answers through SendMessageCallback.
        if(type.equalsIgnoreCase("_ADVANCE")) {
            ActionDispatcher actionDispatcher=new ActionDispatcher(
                    (Object) this,
                    7);
            String idCur = "0";
            boolean recCop = copyReceipt;
            JSONArray ccTo = new JSONArray();
            String urlValues = UrlBuilder.buildUrl(url, "/WebMail/CorreoMobile/Registrar_Avanzado");
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("IdCor", idCur);
                jsonBody.put("CorDe", sendCode);
                jsonBody.put("Asu", subject);
                jsonBody.put("Men", message);
                jsonBody.put("Fol", "Todos");
                jsonBody.put("FecPro", sendDate);
                jsonBody.put("Agr", agr);
                jsonBody.put("RecCop", recCop);
                jsonBody.put("ObjListCorPar", people);
                jsonBody.put("ObjListCorParCC", ccTo);
                jsonBody.put("ObjListCorArc", listFiles);
                jsonBody.put("ObjListArcCloud", driveFile);
                jsonBody.put("IdPerLog", idPersona);
                jsonBody.put("TK", sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("sendMessage", urlValues);
            Log.d("sendMessage", jsonBody.toString());
            jsonObjectRequest = new JsonObjectRequest(
                    urlValues,
                    jsonBody,
                    new MessageSendCallback(actionDispatcher),
                    new MessageSendCallback(actionDispatcher)
            );
            RequestUtils.applyRetryPolicy(30000, 3, 0.0F, jsonObjectRequest);
        }else{
            MultiCallback multiCallback=new MultiCallback(
                    this,
                    5);
            String idCur = "0";
            boolean recCop = copyReceipt;
            JSONArray ccTo = new JSONArray();
            String urlValues = UrlBuilder.buildUrl(url, "/WebMail/CorreoMobile/Registrar");
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("IdCor",idCur);
                jsonBody.put("CorDe",sendCode);
                jsonBody.put("Asu",subject);
                jsonBody.put("Men",message);
                jsonBody.put("Fol","Todos");
                jsonBody.put("Agr",agr);
                jsonBody.put("RecCop",recCop);
                jsonBody.put("ObjListCorPar",people);
                jsonBody.put("ObjListCorParCC",ccTo);
                jsonBody.put("ObjListCorArc",listFiles);
                jsonBody.put("ObjListArcCloud",driveFile);
                jsonBody.put("IdPerLog",idPersona);
                jsonBody.put("TK",sessionId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("sendMessage",urlValues);
            Log.d("sendMessage",jsonBody.toString());
            jsonObjectRequest = new JsonObjectRequest(
                    urlValues,
                    jsonBody,
                    new SendMessageCallback(multiCallback),
                    new SendMessageCallback(multiCallback)
            );
            RequestUtils.applyRetryPolicy(30000, 3, 0.0F, jsonObjectRequest);
        }
        // Both branches reach this point with a built request, which is added to the
        // CallbackHandler queue.
        CallbackHandler.getInstance(getApplicationContext()).addRequest(jsonObjectRequest);
    }

    /**
     * A send that the server refused or that failed: the user is told (unless the session was
     * refused, message null), the message stays pending, and the progress receiver gets 50.
     */
    public static void reportSendFailure(MessageService messageService, String message) {
        if (message != null) {
            android.widget.Toast.makeText(messageService.getApplicationContext(), "Error de envio: \n" + message, android.widget.Toast.LENGTH_LONG).show();
        }
        // The false argument keeps the message_process row and resets its status to 0 rather than
        // deleting it.
        updateProcessStatus(messageService, false);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("progress", 50);
        // resultReceiver must already be set by onHandleIntent; the result code 8348 with progress
        // 50 is what the receiver gets for a failed send.
        messageService.resultReceiver.send(8348, bundle);
    }

    /**
     * Updates the message_process row whose code matches idMessage: isDelete removes it, otherwise
     * its status becomes 0. Either way the helper is closed and the send_message preference is set
     * to true.
     */
    public static void updateProcessStatus(MessageService messageService, boolean isDelete){
        SQLiteOpenHelper dbHelper=new AppDatabaseHelper(messageService.getApplicationContext());
        if(isDelete){
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // LIKE, unlike the = used for the update, treats % and _ in idMessage as wildcards and
            // ignores ASCII case, so it can remove more than one row.
            String selection = "code LIKE ?";
            String[] selectionArgs = { messageService.idMessage};
            db.delete("message_process", selection, selectionArgs);
        }else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String idSend = messageService.idMessage;
            String selection = "code = ?";
            String[] selectionArgs = { idSend };
            ContentValues values = new ContentValues();
            values.put("status",0);
            db.update(
                    "message_process",
                    values,
                    selection,
                    selectionArgs
            );
        }
        dbHelper.close();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(messageService.getApplicationContext());
        // apply writes the preference asynchronously; the flag is set to true whether a row was
        // deleted or reset.
        pref.edit().putBoolean("send_message", true).apply();
    }
}
