package app.handlers;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CallbackHandler implements io.reactivex.rxjava3.core.Observer<Object>, util.futures.FutureCallback,
        incidentcalls.IncidentCallback {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;
    /** Kind 12 (the CAS screens' data source): the app's components (app.adapters2.AppComponents). */
    public final Object components;

    /** Kind 10 (FamilyAttentionFragment): the callback of the family's triage rows (app.library.MultiViewAdapter mode 7). */
    public CallbackHandler(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
        this.components = target;
    }

    /**
     * The behaviour records of a period came (BehaviorsResponseHandler). kind 2: the child's behaviour screen
     * (app.behavior.BehaviorFragment) lists them and stops its loading shimmer.
     */
    public void onDebitsLoaded(java.util.ArrayList<?> behaviors) {
        switch (kind) {
            case 2: {
                app.behavior.BehaviorFragment fragment = (app.behavior.BehaviorFragment) target;
                app.assistance.ui.AssistanceAdapter adapter = fragment.getAdapter();
                adapter.assistances.clear();
                adapter.assistances.addAll(behaviors);
                adapter.notifyDataSetChanged();
                fragment.bind.recyclerView.hideShimmer();
                break;
            }
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onDebitsLoaded");
        }
    }

    /** kind 2: the behaviour list could not be read; the shimmer stops and the message is shown. */
    public void onError(String message) {
        switch (kind) {
            case 2: {
                app.behavior.BehaviorFragment fragment = (app.behavior.BehaviorFragment) target;
                fragment.bind.recyclerView.hideShimmer();
                ((app.core3.BaseActivity) fragment.requireActivity()).showMessage(fragment.bind.recyclerView, message);
                break;
            }
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onError");
        }
    }

    /**
     * A file of an expediente's flow was tapped (FileListAdapter's download list). kind 29: the
     * parts desk's pending regulation asks the server for the file (IE: the expediente, N: the
     * stored name); the answer starts the download (PartsTablePendingRegulation.onStatusChanged).
     */
    public void onFileSelected(Object file) {
        switch (kind) {
            case 29: {
                pe.telbevio.modules.partsTable.PartsTablePendingRegulation screen =
                        (pe.telbevio.modules.partsTable.PartsTablePendingRegulation) target;
                app.model2.FlowFile flowFile = (app.model2.FlowFile) file;
                if (!screen.getProgressDialog().isShowing()) {
                    screen.getProgressDialog().show();
                }
                screen.getController().downloadFile(flowFile.getIdExp() == null ? "" : flowFile.getIdExp(),
                        flowFile.getNomArcEnc(), flowFile.getNomArc());
                break;
            }
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onFileSelected");
        }
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    /**
     * kind 15 (CompetencesCasActivity's presenter, an app.dispatch3.CalendarBinding): a student's CAS
     * note was registered; the notes are loaded again.
     */
    @Override
    public void onNext(Object value) {
        switch (kind) {
            case 15: {
                app.dispatch3.CalendarBinding presenter = (app.dispatch3.CalendarBinding) target;
                pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity activity =
                        (pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity) presenter.activity;
                if (activity != null && activity.student != null) {
                    activity.items.clear();
                    activity.adapter.refresh();
                    presenter.loadCompetences(activity.student);
                }
                break;
            }
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onNext");
        }
    }

    /** kind 15: the note could not be registered; the loading placeholder ends and the reason is shown. */
    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 15: {
                app.dispatch3.CalendarBinding presenter = (app.dispatch3.CalendarBinding) target;
                pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity activity =
                        (pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity) presenter.activity;
                if (activity != null) {
                    activity.showMessage(e.getMessage() != null ? e.getMessage() : "Error al registrar la nota.");
                }
                break;
            }
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onError");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * kind 14 (util.futures.FutureUtils.propagateTo): the followed future succeeded; its value completes the resolver (target).
     * kind 10: a triage row of the family's list was tapped; its details open ("id_triage").
     */
    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 10: {
                app.dispatch.FamilyAttentionFragment fragment = (app.dispatch.FamilyAttentionFragment) target;
                android.content.Intent intent = new android.content.Intent(fragment.getHostActivity(),
                        pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails.class);
                intent.putExtra("id_triage", ((app.academic.TrimesterGradeRecord) data).getIdTri());
                fragment.startActivity(intent);
                break;
            }
            case 14:
                ((concurrent.Resolver) target).set(data);
                break;
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onSuccess");
        }
    }

    /** kind 14: the followed future failed or was cancelled; the resolver (target) is cancelled or fails the same way. */
    @Override
    public void onFailure2(Throwable failure) {
        switch (kind) {
            case 14:
                if (failure instanceof java.util.concurrent.CancellationException) {
                    ((concurrent.Resolver) target).setCancelled();
                } else {
                    ((concurrent.Resolver) target).setException(failure);
                }
                break;
            default:
                throw new IllegalStateException("CallbackHandler kind " + kind + " does not handle onFailure2");
        }
    }
}
