package app.assistance;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ArrayResponseListener implements callbacks.ResultCallback {

    public final int kind;
    /** The object this handler acts on. */
    public final Object target;
    /** The second value of its call site (a view, an item, a listener...). */
    public final Object extra;

    public ArrayResponseListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** The screen a handler acts on (its target), under the name app.auth.DispatchRunnable reads. */
    public Object getActivity() {
        return target;
    }

    /**
     * The list arrived. Kind 8 (QualifyDialogFragment, extra is its grade spinner): the grade
     * options are kept in the dialog (attachedFiles, in spinner order) and shown in the spinner.
     */
    public void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                // AssistanceFragment.loadSummaries (extra is the child's roster entry): the child's temperatures of the
                // month join the history (named and coloured by the child), the roster shows their average and the
                // chart gets the child's line (day of the month, temperature).
                AssistanceFragment f = (AssistanceFragment) target;
                ChildFamilyHolder child = (ChildFamilyHolder) extra;
                java.util.List<pe.telbevio.tools.constructors.medicine.Thermostat> temps = (java.util.List) result;
                java.util.ArrayList<com.github.mikephil.charting.data.Entry> line = new java.util.ArrayList<>();
                int color = (Integer) f.chartColors.get(f.rosterList.indexOf(child) % f.chartColors.size());
                child.family.setColor(color);
                double sum = 0;
                for (pe.telbevio.tools.constructors.medicine.Thermostat t : temps) {
                    t.setCodeChild(child.family.getCode());
                    t.setNameChild(child.family.getName());
                    t.setLastNameChild(child.family.getApApt() + " " + child.family.getApMat());
                    t.setColor(color);
                    f.thermostatList.add(t);
                    sum += t.getThermometer();
                    java.util.Date day = app.helper.AppHelper.parseFlexibleDate(t.getFecAsi());
                    if (day != null) {
                        java.util.Calendar c = java.util.Calendar.getInstance();
                        c.setTime(day);
                        line.add(new com.github.mikephil.charting.data.Entry(c.get(java.util.Calendar.DAY_OF_MONTH), (float) t.getThermometer()));
                    }
                }
                child.amount = temps.isEmpty() ? 0 : Math.round(sum / temps.size() * 10) / 10.0;
                com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(line, child.family.getName());
                set.setColor(color);
                set.setCircleColor(color);
                f.chartDataSet.addDataSet(set);
                f.chartDataSet.notifyDataChanged();
                f.binding.chart.notifyDataSetChanged();
                f.binding.chart.invalidate();
                f.treatmentAdapter.notifyDataSetChanged();
                f.binding.shimmer.hideShimmer();
                AssistanceFragment.filterHistory(f);
                break;
            }
            case 8: {
                app.dialogs.QualifyDialogFragment fragment = (app.dialogs.QualifyDialogFragment) target;
                java.util.ArrayList<pe.telbevio.tools.constructors.NoteInfo> notes = (java.util.ArrayList<pe.telbevio.tools.constructors.NoteInfo>) result;
                fragment.attachedFiles.clear();
                fragment.attachedFiles.addAll(notes);
                java.util.ArrayList<String> labels = new java.util.ArrayList<>();
                for (pe.telbevio.tools.constructors.NoteInfo note : notes) {
                    labels.add(note.getStNotaTexto());
                }
                androidx.appcompat.widget.AppCompatSpinner spinner = (androidx.appcompat.widget.AppCompatSpinner) extra;
                spinner.setAdapter(new android.widget.ArrayAdapter<>(spinner.getContext(), pe.telbevio.R.layout.spinner_item_simple, labels));
                break;
            }
            case 4:
                // NewBehaviorLoadCallback (edit mode): the record came (a BehaviorDetails); its observation, value and
                // points fill the form (app.auth.DispatchRunnable kind 20), which then goes on with the load (extra).
                ((android.app.Activity) target).runOnUiThread(new app.auth.DispatchRunnable(this, result, extra, 20));
                break;
            case 5:
            case 6: {
                // NewBehaviorActivity: kind 5 the behaviour types (its category spinner, read by categoryItems at
                // typeIndex), kind 6 the teachers and administrators (its teacher spinner, typeItems at categoryIndex);
                // then the form's load goes on (extra, a NewBehaviorLoadCallback).
                pe.telbevio.profile.teacher.behavior.NewBehaviorActivity activity = (pe.telbevio.profile.teacher.behavior.NewBehaviorActivity) target;
                java.util.List<?> rows = (java.util.List<?>) result;
                java.util.ArrayList<String> labels = new java.util.ArrayList<>();
                for (Object row : rows) {
                    labels.add(kind == 5 ? ((pe.telbevio.tools.constructors.behavior.TypeBehavior) row).getAmo()
                            : ((pe.telbevio.tools.constructors.People.TeacherAdmin) row).getDes());
                }
                java.util.ArrayList items = kind == 5 ? activity.categoryItems : activity.typeItems;
                items.clear();
                items.addAll(rows);
                androidx.appcompat.widget.AppCompatSpinner spinner =
                        (kind == 5 ? activity.binding.categorySpinner : activity.binding.teacherSpinner);
                spinner.setAdapter(new android.widget.ArrayAdapter<>(activity, pe.telbevio.R.layout.spinner_item, labels));
                ((callbacks.ResultCallback) extra).onSuccess(true);
                break;
            }
            case 1: {
                // adapters2.ActionCallback joining a virtual class (PublicationDetails; extra, the student's attendance):
                // IrVideoconferencia's message is the meeting's link; the attendance is kept, then the link opens.
                adapters2.ActionCallback join = (adapters2.ActionCallback) target;
                pe.telbevio.modules.publication.details.PublicationDetails details = (pe.telbevio.modules.publication.details.PublicationDetails) join.getData();
                pe.telbevio.tools.constructors.UniqueData answer = (pe.telbevio.tools.constructors.UniqueData) result;
                String link = answer.getMessage() == null ? "" : answer.getMessage().trim();
                if (answer.isApprove() && !link.isEmpty()) {
                    pe.telbevio.modules.publication.details.PublicationDetails.sendRequest(details,
                            ((pe.telbevio.tools.constructors.classOnline.VideoConference) join.getTarget()).getIdGesAca(),
                            (org.json.JSONArray) extra, android.net.Uri.parse(link));
                } else {
                    details.showError(answer.isApprove() ? "Url no válido!" : link);
                }
                break;
            }
            case 7: {
                // JustificationDialog (extra, its view): the tapped file (its path, where the server keeps it) is
                // downloaded from /Archivos.ashx, its progress shown over the dialog.
                app.dialogs.JustificationDialog dialog = (app.dialogs.JustificationDialog) target;
                new pe.telbevio.tools.files.DownloadLauncher(dialog.activity).downloadJustify(app.util3.AppHelpers.getUrlSchool2(dialog.activity)
                        + "/Archivos.ashx?T=IX&ID=" + ((pe.telbevio.tools.constructors.File) result).getPath(), (android.view.View) extra);
                break;
            }
            default:
                throw new IllegalStateException("ArrayResponseListener kind " + kind + " does not handle onSuccess");
        }
    }

    /** The list could not be loaded. Kind 8: the grade options stay empty; the reason is logged. */
    public void onError(String message) {
        switch (kind) {
            case 8:
                android.util.Log.e("getNotesInfo", String.valueOf(message));
                break;
            case 0:
                // AssistanceFragment: a child's temperatures could not be loaded.
                AssistanceTemperatures.failed((AssistanceFragment) target, message);
                break;
            case 4:
            case 5:
            case 6: {
                // NewBehaviorActivity: the form cannot be filled; its loading ends and the reason is shown.
                pe.telbevio.profile.teacher.behavior.NewBehaviorActivity activity = (pe.telbevio.profile.teacher.behavior.NewBehaviorActivity) target;
                if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
                android.widget.Toast.makeText(activity.getApplicationContext(), String.valueOf(message), android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 1:
                // The virtual class's link could not be asked for: the loading ends and the reason is shown.
                ((pe.telbevio.modules.publication.details.PublicationDetails) ((adapters2.ActionCallback) target).getData()).showError(message);
                break;
            default:
                throw new IllegalStateException("ArrayResponseListener kind " + kind + " does not handle onError");
        }
    }

    /** The session was rejected (HTTP 401). Kind 8: the user is signed out. */
    public void onUnauthorized() {
        switch (kind) {
            case 8:
                app.network.callbacks.ApiRequests.logout(((app.dialogs.QualifyDialogFragment) target).activity);
                break;
            case 0:
                app.network.callbacks.ApiRequests.logout(((AssistanceFragment) target).activity);
                break;
            case 4:
            case 5:
            case 6:
                app.network.callbacks.ApiRequests.logout((android.app.Activity) target);
                break;
            case 1:
                app.network.callbacks.ApiRequests.logout((android.app.Activity) ((adapters2.ActionCallback) target).getData());
                break;
            default:
                throw new IllegalStateException("ArrayResponseListener kind " + kind + " does not handle onUnauthorized");
        }
    }
}
