/*
 * Turns Volley JSON responses and errors into calls on a ResultCallback, with the integer mode
 * given at construction deciding how each one is handled. On a response it checks the server's
 * "Exito" flag. On success it builds model objects from "Resultado": lists of ExamStudent,
 * Thermostat, COVIDTest, Config or YearAcademic, a single PsycolFile with its files, or a
 * TaskRespond, and passes them to onSuccess. On failure it sends "Mensaje" to onError. On a
 * transport error it sends HTTP 401 to onUnauthorized and other failures to onError. The class
 * implements both listener interfaces, so one instance can serve a request on both paths under one
 * mode.
 */
package app.network.callbacks;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResultCallback;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.YearAcademic;
import pe.telbevio.tools.constructors.medicine.COVIDTest;
import pe.telbevio.tools.constructors.medicine.PsycolFile;
import pe.telbevio.tools.constructors.medicine.Thermostat;
import pe.telbevio.tools.constructors.note0620.Config;
import pe.telbevio.tools.constructors.publications.exams.ExamStudent;
import pe.telbevio.tools.constructors.publications.tasks.FileRespond;
import pe.telbevio.tools.constructors.publications.tasks.Respond;
import pe.telbevio.tools.constructors.publications.tasks.TaskRespond;
import pe.telbevio.tools.constructors.publications.tasks.TypeRespond;
import com.android.volley.VolleyError;

/**
 * Implements the raw Response.Listener type, so onResponse receives Object and each branch casts
 * it to JSONObject before its try block. A response of any other type throws ClassCastException
 * out of onResponse instead of reaching the callback.
 */
public final class JsonResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    /**
     * Selects the branch in both listener methods. onResponse has cases for 0 to 18 in steps of
     * two, and onErrorResponse has cases for 1 to 19 in steps of two. Any other value takes that
     * method's default, so mode 1, for example, parses a success response as academic years.
     */
    public final int mode;
    /**
     * Receives every outcome: parsed results through onSuccess, server or parse failures through
     * onError, and 401 errors through onUnauthorized. Depending on the branch, onError gets either
     * a String or an exception object.
     */
    public final ResultCallback callback;

    public JsonResponseHandler(int mode, ResultCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        switch (mode) {
            case 0:
                JSONObject jsonObjectUpdate = (JSONObject) response;
                try {
                    // Android's org.json getString turns a JSON boolean true into the text "true",
                    // so this test passes whether the flag arrives as a boolean or as a string.
                    // Any other value, including false, takes the failure path. A missing "Exito"
                    // throws and lands in the catch.
                    if (jsonObjectUpdate.getString("Exito").equals("true")) {
                        // This mode reads nothing from "Resultado"; success carries only the value
                        // true.
                        callback.onSuccess(true);
                    } else {
                        String mensaje = jsonObjectUpdate.getString("Mensaje");
                        // Wraps the server message in a Resources.NotFoundException, so onError
                        // here gets an exception object rather than the plain String most other
                        // branches pass.
                        callback.onError(new Resources.NotFoundException(mensaje));
                    }
                } catch (JSONException e) {
                    // Passes the JSONException object itself, matching the exception-typed failure
                    // above.
                    callback.onError(e);
                    e.printStackTrace();
                }
                break;
            case 2:
                JSONObject jsonObjectCloseSession = (JSONObject) response;
                try {
                    // Same shape as mode 0, but here both the server message and the parse failure
                    // reach onError as text.
                    if (jsonObjectCloseSession.getString("Exito").equals("true")) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(jsonObjectCloseSession.getString("Mensaje"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            case 4:
                JSONObject jsonObjectExams = (JSONObject) response;
                try {
                    if (jsonObjectExams.getString("Exito").equals("true")) {
                        JSONArray arrayEx;
                        // A missing or non-array "Resultado" is treated as an empty result, so a
                        // successful reply with no exams yields onSuccess with an empty list. The
                        // other list modes use getJSONArray and report such a reply as an error
                        // instead.
                        if (jsonObjectExams.optJSONArray("Resultado") != null) {
                            arrayEx = Objects.requireNonNull(jsonObjectExams.optJSONArray("Resultado"));
                        } else {
                            arrayEx = new JSONArray();
                        }

                        ArrayList<ExamStudent> examStudents = new ArrayList<>();
                        for (int i = 0; i < arrayEx.length(); i++) {
                            // getJSONObject throws when an element is not an object, which
                            // abandons the whole list through the catch. Fields inside each
                            // element go through the ApiRequests helpers instead.
                            JSONObject joExam = arrayEx.getJSONObject(i);
                            ExamStudent examStudent = new ExamStudent(
                                    ApiRequests.optString(joExam, "IdGesCon"),
                                    ApiRequests.optString(joExam, "GesCon"),
                                    ApiRequests.optString(joExam, "FecIni"),
                                    ApiRequests.optString(joExam, "FecFin"),
                                    ApiRequests.optString(joExam, "FecIniExa"),
                                    ApiRequests.optString(joExam, "FecCieExa"),
                                    ApiRequests.optString(joExam, "TieExa"),
                                    ApiRequests.optBoolean(joExam, "VerRes"),
                                    ApiRequests.optBoolean(joExam, "NotSinCom"),
                                    ApiRequests.optDouble(joExam, "NotMos"),
                                    ApiRequests.optBoolean(joExam, "EmpExa"),
                                    ApiRequests.optString(joExam, "Res")
                            );
                            examStudents.add(examStudent);
                        }
                        // The list keeps the order of the "Resultado" array.
                        callback.onSuccess(examStudents);
                    } else {
                        String errorMessage = ApiRequests.optString(jsonObjectExams, "Mensaje");
                        callback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;

            case 6:
                JSONObject jsonObjectTemperatures = (JSONObject) response;
                try {
                    if (jsonObjectTemperatures.getString("Exito").equals("true")) {
                        // Unlike mode 4, "Resultado" must be present and must be an array.
                        // Otherwise getJSONArray throws and the response is reported through the
                        // catch.
                        JSONArray jsonArrayTemperatures = jsonObjectTemperatures.getJSONArray("Resultado");
                        ArrayList<Thermostat> temperatures = new ArrayList<>();
                        for (int i = 0; i < jsonArrayTemperatures.length(); i++) {
                            JSONObject jsonObjectTemperature = jsonArrayTemperatures.getJSONObject(i);
                            // Each record takes its date from "FecTemp". Mode 10 builds the same
                            // Thermostat type from "FecAsi" instead, so the two lists differ only
                            // in which key fills the date slot.
                            Thermostat temperature = new Thermostat(
                                    ApiRequests.optString(jsonObjectTemperature, "IdAdm"),
                                    ApiRequests.optString(jsonObjectTemperature, "FecTemp"),
                                    ApiRequests.optDouble(jsonObjectTemperature, "Temperatura")
                            );
                            temperatures.add(temperature);
                        }
                        callback.onSuccess(temperatures);
                    } else {
                        String mensaje = jsonObjectTemperatures.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    // Any parse failure here, including a missing "Exito" or a failure response
                    // without "Mensaje", is reported as an error.
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            case 8:
                JSONObject jsonObjectCOVIDFiles = (JSONObject) response;
                try {
                    if (jsonObjectCOVIDFiles.getString("Exito").equals("true")) {
                        JSONArray jsonArrayCOVIDFiles = jsonObjectCOVIDFiles.getJSONArray("Resultado");
                        ArrayList<COVIDTest> pruebasCOVID = new ArrayList<>();
                        for (int i = 0; i < jsonArrayCOVIDFiles.length(); i++) {
                            JSONObject jsonObjectCOVIDFile = jsonArrayCOVIDFiles.getJSONObject(i);
                            // The three strings map to COVIDTest by position, so the order of the
                            // constructor's parameters must match "Cod", "NomArc", "RutArc" as
                            // read here.
                            COVIDTest pruebaCOVID = new COVIDTest(
                                    ApiRequests.optString(jsonObjectCOVIDFile, "Cod"),
                                    ApiRequests.optString(jsonObjectCOVIDFile, "NomArc"),
                                    ApiRequests.optString(jsonObjectCOVIDFile, "RutArc")
                            );
                            pruebasCOVID.add(pruebaCOVID);

                        }
                        callback.onSuccess(pruebasCOVID);
                    } else {
                        String mensaje = jsonObjectCOVIDFiles.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    // As in the mode 6 branch, any parse failure is reported as an error.
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            case 10:
                // Parsed exactly like mode 6 except for the date key noted there.
                JSONObject jsonObjectTemperaturesAfternoon = (JSONObject) response;
                try {
                    if (jsonObjectTemperaturesAfternoon.getString("Exito").equals("true")) {
                        JSONArray jsonArrayTemperaturesAfternoon = jsonObjectTemperaturesAfternoon.getJSONArray("Resultado");
                        ArrayList<Thermostat> temperatures = new ArrayList<>();
                        for (int i = 0; i < jsonArrayTemperaturesAfternoon.length(); i++) {
                            JSONObject jsonObjectTemperature = jsonArrayTemperaturesAfternoon.getJSONObject(i);
                            Thermostat temperature = new Thermostat(
                                    ApiRequests.optString(jsonObjectTemperature, "IdAdm"),
                                    ApiRequests.optString(jsonObjectTemperature, "FecAsi"),
                                    ApiRequests.optDouble(jsonObjectTemperature, "Temperatura")
                            );
                            temperatures.add(temperature);
                        }
                        callback.onSuccess(temperatures);
                    } else {
                        String mensaje = jsonObjectTemperaturesAfternoon.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    // Parse failures are again reported as an error.
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            case 12:
                JSONObject jsonObjectPsycologicalFile = (JSONObject) response;
                try {
                    if (jsonObjectPsycologicalFile.getString("Exito").equals("true")) {
                        // "Resultado" is a single object here, not an array, and it must contain a
                        // "LisArc" array. getJSONObject and getJSONArray throw otherwise, and the
                        // whole response fails.
                        JSONObject jsonObjectPsycologicalFileRe = jsonObjectPsycologicalFile.getJSONObject("Resultado");
                        ArrayList<File> filesPsico = new ArrayList<>();
                        JSONArray jsonArrayFilesPsico = jsonObjectPsycologicalFileRe.getJSONArray("LisArc");
                        for (int i = 0; i < jsonArrayFilesPsico.length(); i++) {
                            JSONObject jsonObjectFile = jsonArrayFilesPsico.getJSONObject(i);
                            // Files are built before the record because the PsycolFile constructor
                            // takes the finished list.
                            File fileFichaPsico = new File(
                                    ApiRequests.optString(jsonObjectFile, "Ruta"),
                                    ApiRequests.optString(jsonObjectFile, "NomArc"),
                                    ApiRequests.optString(jsonObjectFile, "PesArc")
                            );
                            filesPsico.add(fileFichaPsico);
                        }
                        // The file list sits between "DesAlu" and "IdAdm" in the constructor's
                        // argument order. Every other argument is a string except the "VisFam"
                        // flag.
                        PsycolFile psicologicalFile = new PsycolFile(
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "IdExpPsi"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "Tit"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "Des"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "Com"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "Rec"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "OtrDat"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "FecExp"),
                                ApiRequests.optBoolean(jsonObjectPsycologicalFileRe, "VisFam"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "CodAlu"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "DesAlu"),
                                filesPsico,
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "IdAdm"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "IdAluCicLec"),
                                ApiRequests.optString(jsonObjectPsycologicalFileRe, "Cat")
                        );
                        // This mode delivers one PsycolFile, not a list.
                        callback.onSuccess(psicologicalFile);
                    } else {
                        String mensaje = jsonObjectPsycologicalFile.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
                break;
            case 14:
                JSONObject joAnswersTask = (JSONObject) response;
                try {
                    if (joAnswersTask.getString("Exito").equals("true")) {
                        // "Resultado" holds the task fields read after the loop. Its
                        // "ObjListaRespuestas" array holds one entry per answer.
                        JSONObject joAnswerTaskRespons = joAnswersTask.getJSONObject("Resultado");
                        JSONArray jaAnswers = joAnswerTaskRespons.getJSONArray("ObjListaRespuestas");

                        // respondsList, temporalRespond and responseNumber are filled across the
                        // loop and read only once it ends, when TaskRespond is built.
                        ArrayList<Respond> respondsList = new ArrayList<>();
                        Respond temporalRespond = null;
                        int responseNumber = 0;

                        for (int i = 0; i < jaAnswers.length(); i++) {
                            JSONObject joAnswer = jaAnswers.getJSONObject(i);
                            // Each answer must carry an "ObjListaArchivos" array. A missing one
                            // throws and discards the whole task.
                            JSONArray jaAnswerFiles = joAnswer.getJSONArray("ObjListaArchivos");
                            ArrayList<FileRespond> fileRespondsList = new ArrayList<>();
                            // Separa los archivos del profesor de los archivos del alumno.
                            ArrayList<FileRespond> fileProfessorRespondsList = new ArrayList<>();
                            // Files are split per answer, so an answer's professor files can only
                            // end up on that answer's professor entry.
                            for (int j = 0; j < jaAnswerFiles.length(); j++) {
                                JSONObject joAnswerFile = jaAnswerFiles.getJSONObject(j);
                                // getBoolean is strict, so a file entry without "EsResArcPro"
                                // throws and fails the entire task. Both lists get FileRespond
                                // objects built from the same six keys; only this flag decides
                                // which list.
                                if (joAnswerFile.getBoolean("EsResArcPro")) {
                                    fileProfessorRespondsList.add(new FileRespond(
                                            ApiRequests.optString(joAnswerFile, "Carpeta"),
                                            ApiRequests.optString(joAnswerFile, "NomArc"),
                                            ApiRequests.optString(joAnswerFile, "Obs"),
                                            ApiRequests.optString(joAnswerFile, "IdGesAca"),
                                            ApiRequests.optString(joAnswerFile, "IdGesAcaRes"),
                                            ApiRequests.optString(joAnswerFile, "Peso")
                                    ));
                                } else {
                                    fileRespondsList.add(new FileRespond(
                                            ApiRequests.optString(joAnswerFile, "Carpeta"),
                                            ApiRequests.optString(joAnswerFile, "NomArc"),
                                            ApiRequests.optString(joAnswerFile, "Obs"),
                                            ApiRequests.optString(joAnswerFile, "IdGesAca"),
                                            ApiRequests.optString(joAnswerFile, "IdGesAcaRes"),
                                            ApiRequests.optString(joAnswerFile, "Peso")
                                    ));
                                }
                            }
                            // Revisar si es respuesta temporal (Sin enviar).
                            boolean resTem = ApiRequests.optBoolean(joAnswer, "ResTem");
                            // The id and text are read before the branch because both the sent and
                            // the unsent form of the answer use them.
                            String responseId = ApiRequests.optString(joAnswer, "IdGesAcaRes");
                            String taskResult = ApiRequests.optString(joAnswer, "Res");
                            // Respuesta del alumno.
                            if (!resTem) {
                                responseNumber += 1;
                                // The last argument is true exactly when a non-blank "ResPro"
                                // makes a profesor entry follow this answer in the list.
                                Respond respond = new Respond(
                                        responseId,
                                        taskResult,
                                        false,
                                        ApiRequests.optString(joAnswer, "NotMos"),
                                        ApiRequests.optString(joAnswer, "FecRes"),
                                        fileRespondsList,
                                        TypeRespond.alumno,
                                        !(ApiRequests.optString(joAnswer, "ResPro").trim().isEmpty())
                                );
                                respondsList.add(respond);
                                // Respuesta del profesor.
                                if (!ApiRequests.optString(joAnswer, "ResPro").trim().isEmpty()) {
                                    // Inserted right after the student answer it replies to,
                                    // carrying that answer's professor-flagged files. Its text
                                    // comes from getString, so it keeps the surrounding whitespace
                                    // that the blank test trims. When "ResPro" is blank, those
                                    // professor files are attached nowhere.
                                    Respond respondPr = new Respond(
                                            "",
                                            joAnswer.getString("ResPro"),
                                            false,
                                            "",
                                            "",
                                            fileProfessorRespondsList,
                                            TypeRespond.profesor,
                                            false
                                    );
                                    respondsList.add(respondPr);
                                }
                            } else { // Guardar respuesta temporal del alumno (Sin enviar).
                                // Each unsent answer overwrites temporalRespond, so if several
                                // appear only the last is kept. It is given an empty file list, so
                                // its own files are not attached, and it never enters
                                // respondsList.
                                temporalRespond = new Respond(
                                        responseId,
                                        taskResult,
                                        true,
                                        "",
                                        "",
                                        new ArrayList<>(),
                                        TypeRespond.alumno,
                                        false
                                );
                            }
                        }
                        // temporalRespond is null here when no answer had "ResTem" true.
                        TaskRespond taskRespond = new TaskRespond(
                                ApiRequests.optString(joAnswerTaskRespons, "IdGesAca"),
                                ApiRequests.optString(joAnswerTaskRespons, "IdGesAcaPre"),
                                ApiRequests.optString(joAnswerTaskRespons, "FecIni"),
                                ApiRequests.optString(joAnswerTaskRespons, "FecFin"),
                                ApiRequests.optBoolean(joAnswerTaskRespons, "MosCal"),
                                ApiRequests.optBoolean(joAnswerTaskRespons, "EsCal"),
                                ApiRequests.optBoolean(joAnswerTaskRespons, "EsTal"),
                                ApiRequests.optString(joAnswerTaskRespons, "EsTarCal"),
                                ApiRequests.optInt(joAnswerTaskRespons, "MaxRes"),
                                responseNumber,
                                respondsList,
                                temporalRespond
                        );
                        callback.onSuccess(taskRespond);
                    } else {
                        String mensaje = joAnswersTask.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    // This branch reports only the exception's message, without the class name
                    // that e.toString() would add.
                    callback.onError(e.getMessage());
                }
                break;
            case 16:
                JSONObject jsonObjectConfig = (JSONObject) response;
                try {
                    // Reads the flag with getBoolean instead of the string comparison used
                    // elsewhere. Android's org.json accepts a boolean or the strings "true" and
                    // "false" here and throws for anything else, which lands in the catch.
                    if (jsonObjectConfig.getBoolean("Exito")) {
                        JSONArray jsonArrayConfig = jsonObjectConfig.getJSONArray("Resultado");
                        ArrayList<Config> configList = new ArrayList<>();

                        for (int i = 0; i < jsonArrayConfig.length(); i++) {
                            JSONObject configJsonObject = jsonArrayConfig.getJSONObject(i);

                            // Every field except "ValIDDes" uses a strict getter, so one entry
                            // missing any of them fails the whole configuration list. "Val" is
                            // taken with get, which keeps whatever JSON type the server sent
                            // instead of converting it to text.
                            Config config = new Config(
                                    configJsonObject.getString("IdConfEnc"),
                                    configJsonObject.getString("IdCicLecEnc"),
                                    configJsonObject.getString("Grup"),
                                    configJsonObject.getString("Mot"),
                                    configJsonObject.getString("TipVal"),
                                    configJsonObject.getString("TipConf"),
                                    configJsonObject.getString("ValID"),
                                    configJsonObject.get("Val"),
                                    ApiRequests.optString(configJsonObject, "ValIDDes")
                            );

                            configList.add(config);
                        }

                        callback.onSuccess(configList);
                    } else {
                        // A failure reply without "Mensaje" throws here and reaches onError as the
                        // exception text.
                        callback.onError(jsonObjectConfig.getString("Mensaje"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.toString());
                }
                break;
            case 18:
                JSONObject jsonObjectDevice = (JSONObject) response;
                // This branch has no try block and no onError call. The flag, as read by
                // ApiRequests.optBoolean, is delivered through onSuccess, so a server-side failure
                // still arrives as a success carrying that flag, and "Mensaje" is never read.
                Boolean result = ApiRequests.optBoolean(jsonObjectDevice, "Exito");
                callback.onSuccess(result);
                break;
            default:
                // Used for every mode without its own case, including odd modes that otherwise
                // only reach onErrorResponse.
                JSONObject jsonObjectAcademicYear = (JSONObject) response;
                try {
                    if (jsonObjectAcademicYear.getString("Exito").equals("true")) {
                        JSONArray jsonArrayAcademicYear = jsonObjectAcademicYear.getJSONArray("Resultado");
                        ArrayList<YearAcademic> academicYears = new ArrayList<>();
                        for (int i = 0; i < jsonArrayAcademicYear.length(); i++) {
                            JSONObject jsonObjectYear = jsonArrayAcademicYear.getJSONObject(i);
                            // Years keep the array order; "Ord" is passed along as read, not used
                            // to sort.
                            YearAcademic yearAcademic = new YearAcademic(
                                    ApiRequests.optString(jsonObjectYear, "IdCicLecEnc"),
                                    ApiRequests.optString(jsonObjectYear, "CicLec"),
                                    ApiRequests.optString(jsonObjectYear, "FecIni"),
                                    ApiRequests.optString(jsonObjectYear, "FecFin"),
                                    ApiRequests.optIntFlexible(jsonObjectYear, "Ord"),
                                    ApiRequests.optBoolean(jsonObjectYear, "Act")
                            );
                            academicYears.add(yearAcademic);
                        }
                        callback.onSuccess(academicYears);
                    } else {
                        String mensaje = jsonObjectAcademicYear.getString("Mensaje");
                        callback.onError(mensaje);
                    }
                } catch (JSONException e) {
                    // On a parse failure this branch reports the server's "Mensaje" rather than
                    // the exception text. For example, a reply with "Exito" false and no "Mensaje"
                    // throws in the try, throws again here, and ends in onError with an empty
                    // message.
                    e.printStackTrace();
                    String mensaje = "";
                    try {
                        mensaje = jsonObjectAcademicYear.getString("Mensaje");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    callback.onError(mensaje);
                }
                break;
        }
    }

    /**
     * Handles odd modes. Every branch except mode 5 sends a 401 in error.networkResponse.statusCode to onUnauthorized.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Any mode without a case here, including the even modes handled by onResponse, takes
        // default. Default behaves like every odd case except 1 and 5.
        switch (mode) {
            case 1:
                // Reading error.networkResponse.statusCode throws NullPointerException when error.a is null, and the
                // catch then reports onError. A throw from onUnauthorized or onError inside the
                // try also lands in the catch, so onError can run a second time.
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        // Mode 1 alone passes the VolleyError object itself to onError; the other
                        // branches pass error.toString().
                        callback.onError(error);
                    }
                } catch (Exception e) {
                    callback.onError(error);
                }
                break;
            case 3:
                try {
                    // From here on most branches repeat one pattern with String messages, so a
                    // change to 401 handling has to be made in each of them and in default.
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        // Throwable.toString gives the error's class name and message, not the
                        // response body, so any server text in the body is not forwarded.
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    // Reached when Volley produced no HTTP response, since networkResponse is then
                    // null, or when a callback method throws inside the try.
                    callback.onError(error.toString());
                }
                break;
            case 5:
                // Mode 5 never looks at networkResponse, so a 401 here reaches onError as text and
                // onUnauthorized is not called.
                String mensajeExams = error.toString();
                callback.onError(mensajeExams);
                break;
            case 7:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 9:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 11:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 13:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 15:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 17:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            case 19:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
            // Catches every mode that has no case above.
            default:
                try {
                    if (error.networkResponse.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error.toString());
                    }
                } catch (Exception e) {
                    callback.onError(error.toString());
                }
                break;
        }
    }
}
