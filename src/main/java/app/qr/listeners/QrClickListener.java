/*
 * Click handler for CodeQRActivity's buttons; the mode fixed at construction picks the action. The
 * actions are: confirm and close the screen, flip the camera lens, show the result panel, confirm
 * a chosen temperature, or open the student list. The temperature branch reads the newest
 * register_assistance row. If the reading is above the activity's threshold, it deletes the
 * matching rows. For the student role it also posts a notification request through ApiClient,
 * running on the computation scheduler, with a mode 6 QrObserver receiving the reply on the main
 * thread.
 */
package app.qr.listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.network.callbacks.ResponseMapper2;
import app.schedulers.Schedulers;
import schedulers.SchedulerProvider;
import codes.ShadowFactoryBase;
import urls.UrlBuilder;

import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance;
import pe.telbevio.modules.http.header.AssistanceAlertHeader;
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;
import pe.telbevio.R;

public final class QrClickListener implements View.OnClickListener {

    public final int mode;
    public final CodeQRActivity activity;

    public QrClickListener(CodeQRActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                final CodeQRActivity self = activity;
                // Marks attendance as saved, then returns RESULT_OK with the activity's own intent
                // and closes with a reverse slide.
                self.assistance_saved = true;
                self.refresh();
                self.setResult(Activity.RESULT_OK, self.getIntent());
                self.finish();
                self.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case 1: {
                final CodeQRActivity self = activity;
                // Mode 1 switches between the back and front lens, and the scanner restarts after the toggle.
                self.lensFront = !self.lensFront;
                self.refresh();
                self.restartScanner();
                break;
            }
            case 2: {
                final CodeQRActivity self = activity;
                // Hides the scanning panel and animates the card in while the result panel becomes
                // visible.
                self.binding.scanPanel.setVisibility(View.GONE);
                self.binding.card.startAnimation(self.enterAnimation);
                self.binding.resultPanel.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                final CodeQRActivity self = activity;
                // zoom holds the chosen temperature, and 0.0 means none was picked, so the user is
                // asked to choose one instead.
                if (self.zoom != 0.0f) {
                    // Only readings strictly above temperatureThreshold delete and notify. With a
                    // threshold of 37.5, a reading of 38.0 takes this branch, while 37.5 goes
                    // straight to closing the result panel.
                    if (self.zoom > self.temperatureThreshold) {
                        SQLiteDatabase rdb = self.dbHelper.getReadableDatabase();
                        // The row with the highest id is taken as the most recent registration.
                        Cursor c = rdb.rawQuery("SELECT * FROM register_assistance ORDER BY id DESC LIMIT 1", new String[]{});
                        if (c.moveToFirst()) {
                            // Columns are read by position: 1 is the code, 3 the role and 7 the
                            // person id. These reads therefore depend on the column order of
                            // register_assistance.
                            String code = c.getString(1);
                            String person_id = c.getString(7);
                            String role = c.getString(3);
                            // The cursor is closed on both branches before any further database
                            // work.
                            c.close();
                            SQLiteDatabase wdb = self.dbHelper.getReadableDatabase();
                            int del = wdb.delete("register_assistance", "code LIKE ?", new String[]{code});
                            // del is the number of removed rows. Zero shows the failure snackbar
                            // and skips both the notification and the counter update.
                            if (del > 0) {
                                String normalized_role = ShadowFactoryBase.normalize(role);
                                // The role is normalized, then compared ignoring case. Only the
                                // student role sends the family notification; other roles just
                                // refresh the counter.
                                if (normalized_role.equalsIgnoreCase("_ALUMNO")) {
                                    double temperature = self.zoom;
                                    double threshold = self.temperatureThreshold;
                                    UserPreferences preferences = new UserPreferences(self);
                                    StringBuilder builder = new StringBuilder();
                                    // Posts to the notification endpoint built from stored
                                    // preferences. The header carries the user's id and token, the
                                    // scanned person's id, the school year, the reading and the
                                    // threshold. Each response passes through ResponseMapper2 in
                                    // mode 25.
                                    Observable observable = ApiClient.getReportService(self).sendNotification(UrlBuilder.build(preferences, builder,
                                            "/Asistencia/AsistenciaImportarMobile/EnviarNotificacion"),
                                            new AssistanceAlertHeader(preferences.getPeopleId(), preferences.getToken(), person_id, preferences.getSchoolYear(),temperature, threshold)
                                    ).concatMap(new ResponseMapper2(25));
                                    // The request runs on the computation scheduler, and the
                                    // observer receives results on the main thread, where it
                                    // updates views.
                                    Observable obs = observable.subscribeOn(Schedulers.computation).observeOn(SchedulerProvider.mainThread());
                                    QrObserver observer = new QrObserver(self, 6);
                                    obs.subscribe(observer);
                                    // The observer is kept on the activity as its current
                                    // subscription.
                                    self.subscription = observer;
                                }
                                self.counterView.setCount(self.dbHelper.countAssistance());
                            }
                            else {
                                self.showSnackbar(self.binding.root, "No se ha podido completar la notificación.");
                            }
                        }
                        else {
                            c.close();
                        }
                    }
                    // This runs whenever a temperature was chosen, whether or not it passed the
                    // threshold: the result panel closes and the secondary panel appears with the
                    // exit animation.
                    self.binding.resultPanel.setVisibility(View.GONE);
                    self.binding.secondaryCard.startAnimation(self.exitAnimation);
                    self.binding.secondaryPanel.setVisibility(View.VISIBLE);
                }
                else {
                    self.showSnackbar(self.binding.root, "Falta seleccionar la temperatura.");
                }
                break;
            }
            default: {
                final CodeQRActivity self = activity;
                int position = CodeQRActivity.INITIAL_CODE;
                // The default mode opens the student attendance list through the activity's
                // listLauncher, with a forward slide.
                Intent intent = new Intent(self.getApplicationContext(), ListStudentsAssistance.class);
                self.listLauncher.launch(intent);
                self.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
        }
    }
}
