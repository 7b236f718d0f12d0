package app.calendar2;

import android.content.pm.PackageManager;
import listeners.FileChangeListener;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class EmojiCallbackHolder implements FileChangeListener, androidx.appcompat.widget.SearchView.OnQueryTextListener,
        androidx.camera.core.ImageAnalysis.Analyzer, io.reactivex.rxjava3.functions.Consumer<Object> {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;
    /** Kind 24: the recently used emojis (the list this holder was made with). */
    public java.util.ArrayList<Object> recent;

    @SuppressWarnings("unchecked")
    public EmojiCallbackHolder(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
        if (kind == 24 && target instanceof java.util.ArrayList) {
            this.recent = (java.util.ArrayList<Object>) target;
        }
    }

    /** A list loaded for the call site (ForwardingCallback kind 2). */
    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 9: {
                // A QR pass read by the events scanner (EventsAdmLoadQR, target):
                // {"idEvent","idRes","nameRes","idAlu","codeAlu"} is stored once in events_qr and
                // shown as the last scan; reads of the same frame burst (within 2 s) are skipped.
                pe.telbevio.modules.events.EventsAdmLoadQR activity = (pe.telbevio.modules.events.EventsAdmLoadQR) target;
                long now = System.currentTimeMillis();
                if (now - activity.getLastScanTime() < 2000L) {
                    return;
                }
                activity.setLastScanTime(now);
                try {
                    org.json.JSONObject pass = new org.json.JSONObject((String) result);
                    String nameRes = pass.optString("nameRes");
                    String codeAlu = pass.optString("codeAlu");
                    long row = activity.getDb().recordEvent(pass.optString("idEvent"), pass.optString("idRes"), nameRes,
                            pass.optString("idAlu"), codeAlu, String.valueOf(now));
                    if (row == -1L) {
                        android.widget.Toast.makeText(activity, "Este código ya fue registrado.", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.getNameVar().submitQuery(nameRes);
                    activity.getCodeVar().submitQuery(codeAlu.isEmpty() ? "FAMILIA" : "Hijo " + codeAlu);
                    android.database.Cursor events = activity.getDb().queryEvents();
                    activity.getCount().post(events.getCount());
                    events.close();
                } catch (org.json.JSONException e) {
                    android.widget.Toast.makeText(activity, "El código QR no es válido.", android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 16: {
                // The zip of the checked psychology folders is ready (FilesPsListCategoryActivity,
                // target): its address is kept and downloaded, after the storage permissions below
                // API 33.
                pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity activity =
                        (pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity) target;
                if (activity.getMProgress().isShowing()) {
                    activity.getMProgress().dismiss();
                }
                activity.setPendingDownloadUrl((String) result);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        || (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    activity.downloadPendingFile();
                } else {
                    activity.getRequestLauncher().launch(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                return;
            }
            case 28: {
                // The school's transport settings (group _TITIGO) for the family's pickup screen (FamilyFragment,
                // target): when the school blocks the families' choice, the students' pickup cards are hidden.
                app.dispatch5.FamilyFragment fragment = (app.dispatch5.FamilyFragment) target;
                fragment.studentAdapter.setReadOnly(((pe.telbevio.modules.http.request.config.ConfigResponse) result).isLookMobility());
                fragment.studentAdapter.refresh();
                return;
            }
            default:
                throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle onResult");
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 28: {
                // The settings could not be loaded (FamilyFragment, target): the screen says why and keeps the cards.
                app.dispatch5.FamilyFragment fragment = (app.dispatch5.FamilyFragment) target;
                fragment.showSnackbar(fragment.binding.getRoot(), String.valueOf(error.getMessage()));
                return;
            }
            default:
                throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle onError");
        }
    }

    /** A list loaded by a request this handler listens to (NoteListHandler: the grade averages). */
    public void onListLoaded(java.util.ArrayList<?> list) {
        switch (kind) {
            case 31: {
                // The child's averages per course (ReportCardFragment, target; ReportCardLoader): the selected period's
                // grades are shown, while the screen is.
                app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.averages.clear();
                fragment.averages.addAll(list);
                fragment.courses.clear();
                fragment.courses.addAll(fragment.periods);
                if (fragment.periods.isEmpty()) {
                    fragment.loadingDialog.dismiss();
                    return;
                }
                fragment.binding.periodText.setText(
                        ((pe.telbevio.tools.constructors.Period) fragment.periods.get(fragment.selectedPeriodIndex)).getPerText());
                fragment.selectPeriod(fragment.selectedPeriodIndex);
                return;
            }
            case 23: {
                // The family's children (AcademicFragment, target): the grid shows them and the wait ends.
                app.calendar3.AcademicFragment fragment = (app.calendar3.AcademicFragment) target;
                fragment.academicAdapter.items.clear();
                fragment.academicAdapter.items.addAll(list);
                fragment.academicAdapter.refresh();
                fragment.loadState.update(-1);
                return;
            }
            default:
                throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle onListLoaded");
        }
    }

    /** The request failed with the server's message or the failure's text (NoteListHandler). */
    public void onError(String message) {
        switch (kind) {
            case 31: {
                // The grades could not be loaded (ReportCardFragment, target): the wait ends with the message.
                app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.loadingDialog.dismiss();
                fragment.showWhiteSnackbar(fragment.binding.rootView, String.valueOf(message));
                return;
            }
            case 23: {
                // The children could not be loaded (AcademicFragment, target): the wait ends with the message.
                app.calendar3.AcademicFragment fragment = (app.calendar3.AcademicFragment) target;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.loadState.update(-1);
                android.widget.Toast.makeText(fragment.requireContext(), message, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            default:
                throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle onError(String)");
        }
    }

    /**
     * kind 15: the search box of the psychology records' students (PeopleListFragment, target):
     * the list shows the students whose name or code contains the text (ignoring case); an empty
     * text shows them all.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (kind != 15) {
            throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not filter");
        }
        app.psychology.ui.PeopleListFragment fragment = (app.psychology.ui.PeopleListFragment) target;
        String query = newText == null ? "" : newText.trim().toLowerCase(java.util.Locale.ROOT);
        fragment.peopleList.clear();
        if (fragment.getPeople() != null) {
            for (Object item : fragment.getPeople()) {
                pe.telbevio.tools.constructors.teacher.Student student = (pe.telbevio.tools.constructors.teacher.Student) item;
                String name = student.getAlu() == null ? "" : student.getAlu().toLowerCase(java.util.Locale.ROOT);
                String code = student.getCodAlu() == null ? "" : student.getCodAlu().toLowerCase(java.util.Locale.ROOT);
                if (name.contains(query) || code.contains(query)) {
                    fragment.peopleList.add(student);
                }
            }
        }
        if (fragment.getPeopleAdapter() != null) {
            fragment.getPeopleAdapter().notifyDataSetChanged();
        }
        return false;
    }

    /** kind 15: a submit filters as a change does; the SearchView then closes the keyboard. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        return false;
    }

    private app.scanner.AnalyzerSink scanner;

    /**
     * Kind 10: reads the QR codes in a camera frame of the attendance scanner (CodeQRActivity);
     * each text code goes to the scan handler (target) as onResult(code, null).
     */
    @Override
    public void analyze(@androidx.annotation.NonNull androidx.camera.core.ImageProxy image) {
        if (kind != 10) {
            image.close();
            throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle analyze");
        }
        if (scanner == null) {
            scanner = new app.scanner.AnalyzerSink(value -> {
                if (!value.trim().isEmpty()) {
                    ((FileChangeListener) target).onResult(value, null);
                }
                return kotlin.Unit.INSTANCE;
            });
        }
        scanner.analyze(image);
    }

    /** A response and its extra, under the name the configuration consumer (NotificationAdapter kind 0) uses: the same as onResult. */
    public void onResponse(Object response, Object extra) {
        onResult(response, extra);
    }

    /**
     * A stream value. Kind 13: the supplies delivery failed (SubmitClickListener); the failure goes to the
     * supplies screen's handler (target, a DelegateHolder) as onError.
     */
    @Override
    public void accept(Object value) {
        if (kind != 13) {
            throw new IllegalStateException("EmojiCallbackHolder kind " + kind + " does not handle accept");
        }
        ((FileChangeListener) target).onError((Throwable) value);
    }
}
