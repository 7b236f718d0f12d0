/*
 * Routes clicks on the new-publication screen of CourseNewActivity by an action code fixed at
 * construction. Codes 0 to 3 start speech input, request the student list over Volley, open a text
 * input dialog or open a file chooser. Any other code validates the form and calls the activity's
 * publish method for the type chosen in the type spinner. The dialog, chooser and publish paths
 * set FLAG_NOT_TOUCHABLE on the activity window before handing off, and clearing it is left to
 * later callbacks such as CourseNewUploadCallback.onError. Results return to the activity through
 * startActivityForResult request codes, TaggedCallback code 10 or DialogCallbacks code 4.
 */
package app.course.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.covid.declaration.DialogCallbacks;
import app.core3.CallbackHandler;
import app.dialogs.InputDialogFragment;
import app.callback2.TaggedCallback;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import remote.callbacks.StudentListCallback2;
import urls.UrlBuilder;


import org.json.JSONException;
import org.json.JSONObject;

public final class CourseNewClickListener implements View.OnClickListener {
    public final CourseNewActivity activity;
    /**
     * Selects the branch in onClick: 0 is speech input, 1 the student list request, 2 the input
     * dialog, 3 the file chooser, and any other value publishes.
     */
    public final int action;

    public CourseNewClickListener(CourseNewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourseNewActivity activity = this.activity;
        switch (this.action) {
            default:
                activity.progressDialog.setTitle("Enviando datos");
                // pendingText is written by CourseTypeSpinnerListener. Only "Tarea", "Materiales"
                // and "Agenda" reach publish; any other label only changes the progress dialog
                // title.
                String publicationType = activity.pendingText;
                switch (publicationType) {
                    case "Tarea":
                        // The checks are nested, so the first failure stops the submit:
                        // validateDates(1) for the start date, validateDates(2) for the
                        // presentation date, then the title.
                        if (activity.validateDates(1)) {
                            if (activity.validateDates(2)) {
                                if (activity.validateTitle()) {
                                    String desc = null;
                                    double maxVal = 0;
                                    try {
                                        // A blank or non-numeric maximum is only printed and
                                        // leaves maxVal at 0; for example " 20 " trims and parses
                                        // to 20.0.
                                        maxVal = Double.parseDouble(activity.competence.getNotMaxVal().trim());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    int score = 1;
                                    try {
                                        // Score stays 1 when the watched input is empty or not an
                                        // integer; for example "" keeps 1 and "3" gives 3.
                                        score = Integer.parseInt(activity.textWatchedInput.getText().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    String courseId = "0";
                                    // courseId stays "0" unless grading is on and the competence
                                    // has at least one course entry. unusedCounter is the position
                                    // written by CourseNewSpinnerListener in a non-zero mode.
                                    if (activity.gradingSwitch.isChecked()) {
                                        if (activity.competence.getCompCurs().size() > 0) {
                                            courseId = activity.competence.getCompCurs().get(activity.unusedCounter).getIdComCur();
                                        }

                                        // A qualification description is sent only when score is
                                        // above 1, taken at the position pendingCount from the
                                        // mode-0 spinner; with score 1, desc stays null.
                                        if (score > 1) {
                                            desc = activity.competence.getTypeQualifies().get(activity.pendingCount).getValue();
                                        }
                                    }

                                    // With the "all" radio selected, the publication targets the
                                    // section through buildSectionJson. Otherwise the recipients
                                    // must validate, and the payload lists the students held by
                                    // fileAdapter.
                                    if (activity.allRadio.getId() == activity.selectedAudienceId) {
                                        activity.progressDialog.show();
                                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        // For a task this passes the max value, score, grading
                                        // flag, description, both ISO dates, course id, audience
                                        // tag "_SECCION", the section JSON, the attached files and
                                        // the link JSON built from recipientAdapter items.
                                        activity.publish("_TAREA", maxVal, score, activity.gradingSwitch.isChecked(), desc, activity.startIsoDate, activity.endIsoDate, courseId, "_SECCION", true, activity.buildSectionJson(), activity.attachmentAdapter.files, CourseNewActivity.buildLinkJson(activity.recipientAdapter.items), "_UNICA");
                                    } else if (activity.validateRecipients()) {
                                        activity.progressDialog.show();
                                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        activity.publish("_TAREA", maxVal, score, activity.gradingSwitch.isChecked(), desc, activity.startIsoDate, activity.endIsoDate, courseId, "_ALUMNO", true, activity.buildStudentJson(activity.fileAdapter.students), activity.attachmentAdapter.files, CourseNewActivity.buildLinkJson(activity.recipientAdapter.items), "_UNICA");
                                    }
                                }
                            }
                        }
                        break;
                    case "Materiales":
                        // Materials need only a valid title; no date checks run here.
                        if (activity.validateTitle()) {
                            if (activity.allRadio.getId() == activity.selectedAudienceId) {
                                activity.progressDialog.show();
                                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // Materials are sent with no grade, no links and the attached
                                // files.
                                activity.publish("_MATERIALES", null, 1, false, null, activity.endIsoDate, activity.endIsoDate, null, "_SECCION", false, activity.buildSectionJson(), activity.attachmentAdapter.files, null, null);
                            } else if (activity.validateRecipients()) {
                                activity.progressDialog.show();
                                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                activity.publish("_MATERIALES", null, 1, false, null, activity.endIsoDate, activity.endIsoDate, null, "_ALUMNO", false, activity.buildStudentJson(activity.fileAdapter.students), activity.attachmentAdapter.files, null, null);
                            }
                        }
                        break;
                    case "Agenda":
                        if (activity.validateTitle()) {
                            if (activity.allRadio.getId() == activity.selectedAudienceId) {
                                activity.progressDialog.show();
                                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // Agenda passes null for both dates, unlike Materiales, which
                                // passes endIsoDate in both date positions.
                                activity.publish("_AGENDA", null, 1, false, null, null, null, null, "_SECCION", false, activity.buildSectionJson(), activity.attachmentAdapter.files, null, null);
                            } else if (activity.validateRecipients()) {
                                activity.progressDialog.show();
                                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                activity.publish("_AGENDA", null, 1, false, null, null, null, null, "_ALUMNO", false, activity.buildStudentJson(activity.fileAdapter.students), activity.attachmentAdapter.files, null, null);
                            }
                        }
                        break;

                }
                break;
            case 3:
                // 16 = FLAG_NOT_TOUCHABLE
                this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Asks for content of any MIME type, limited to local content. The chooser result
                // comes back to the activity's onActivityResult under request code 234.
                final Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                try {
                    this.activity.startActivityForResult(Intent.createChooser(intent, "Seleccionar un archivo"), 234);
                } catch (Exception e) {
                    Log.e("FILESEACH", e.toString());
                }

                break;
            case 2:
                // DialogCallbacks code 4 receives the entered text. The fragment gets the activity
                // and listener through its fields, so its argument Bundle is empty.
                DialogCallbacks callback = new DialogCallbacks(activity, 4);
                final InputDialogFragment dialog = new InputDialogFragment();
                dialog.activity = activity;
                dialog.listener = callback;
                dialog.setArguments(new Bundle());
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.show(activity.getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
                break;
            case 1:
                String sectionId = activity.course.getIdSec();
                // When isEsTal is true, IdTal replaces IdSec as the section id sent in the body.
                if(activity.course.isEsTal()) {
                    sectionId = activity.course.getIdTal();
                }
                TaggedCallback studentCallback = new TaggedCallback(activity, 10);
                String baseUrl = activity.baseUrl;
                String gradeId = activity.course.getIdGra();
                String cycleId = activity.cycleId;
                String adminId = activity.adminId;
                boolean esTal = activity.course.isEsTal();
                String token = activity.token;
                String url = UrlBuilder.concat(baseUrl, "/GenericoMobile/AlumnoCicloLectivoListarComboPublicaciones");
                // Only the cycle, grade, section, EsTal flag, logged user id and token vary; every
                // other field is fixed to "0", "" or 1.
                JSONObject body = new JSONObject();
                try {
                    body.put("IdCicLec", cycleId);
                    body.put("IdAluCicLec", "0");
                    body.put("IdAlu", "0");
                    body.put("IdGra", gradeId);
                    body.put("IdSec", sectionId);
                    body.put("IdEstSitMat", "0");
                    body.put("IdEstAlu", "0");
                    body.put("IdEstAca", "0");
                    body.put("Fil", "");
                    body.put("Niv", "0");
                    body.put("TipEst", "");
                    body.put("EsTal", esTal);
                    body.put("Ord", 1);
                    body.put("IdPerLog", adminId);
                    body.put("TK", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("getStudents", url);
                // Two StudentListCallback2 instances wrap the same TaggedCallback, one as the
                // success listener and one as the error listener, so the activity sees both
                // outcomes under tag 10.
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, body, new StudentListCallback2(studentCallback), new StudentListCallback2(studentCallback));
                // The timeout is 30 s with 3 retries. A backoff multiplier of 0 keeps every retry
                // at the same 30 s timeout.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
                CallbackHandler.getInstance(activity.getApplicationContext()).addRequest(request);
                break;
            case 0:
                try {
                    // Requests free-form speech in es-PE with up to 3 candidates; the results
                    // return under request code 12342.
                    Intent voz = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE");
                    voz.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
                    voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    this.activity.startActivityForResult(voz, 12342 /* REQUEST_CODE */);
                } catch (ActivityNotFoundException e) {
                    activity.showSnackbar(activity.binding.root, "Tú dispositivo no soporta el reconocimiento por voz");
                }
        }
    }
}
