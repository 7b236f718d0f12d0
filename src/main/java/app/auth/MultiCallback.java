package app.auth;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class MultiCallback implements androidx.camera.core.ImageAnalysis.Analyzer, com.google.firebase.database.ValueEventListener, actions.MaterialCallback,
        listeners.FileChangeListener, io.reactivex.rxjava3.functions.Consumer<Object> {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * kind 19: the chat groups (GroupListFragment): the groups whose members include the signed-in
     * user are listed, by code and name.
     */
    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        switch (kind) {
            case 19: {
                app.chat.listeners.GroupListFragment fragment = (app.chat.listeners.GroupListFragment) target;
                String user = fragment.session.getUser();
                fragment.groups.clear();
                for (com.google.firebase.database.DataSnapshot group : snapshot.getChildren()) {
                    if (user != null && group.child("users").hasChild(user)) {
                        // A row of the chat list (MultiViewAdapter kind 16): the group as a directory entry with no
                        // tip (ChatDetails reads an empty tip as a group) and its last message.
                        Object name = group.child("name").getValue();
                        String time = "", msg = "";
                        for (com.google.firebase.database.DataSnapshot m : group.child("chat").getChildren()) {
                            time = String.valueOf(m.child("time").getValue());
                            msg = String.valueOf(m.child("msg").getValue());
                        }
                        fragment.groups.add(new pe.telbevio.tools.constructors.chat.History(
                                new app.roster.Student2(group.getKey(), name == null ? "" : name.toString()), time, msg, true, 0));
                    }
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.recycler.hideShimmer();
                fragment.binding.swipeRefresh.setRefreshing(false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        android.util.Log.e("MultiCallback", "kind " + kind + ": " + error.getMessage());
    }

    /**
     * A stream's value. kind 23: the family's children of the message directory
     * (VellaNorDirectoryActivity) go to its contacts callback (target).
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 23:
                ((callbacks.ResultCallback) target).onSuccess(value);
                break;
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " takes no stream value");
        }
    }

    /** A list loaded for the call site (UserListCallback: the users a message can be sent to; kind 14: the family's children of the vaccine list). */
    public void onListLoaded(java.util.ArrayList<?> list) {
        switch (kind) {
            case 14:
                app.assistance.VaccineRows.childrenLoaded((app.assistance.EnrollmentObserver) target, list);
                return;
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onListLoaded");
        }
    }

    /** kind 5: a message the service sent was refused or failed (SendMessageCallback). */
    public void onError(String message) {
        switch (kind) {
            case 5:
                pe.telbevio.tools.extra.MessageService.reportSendFailure((pe.telbevio.tools.extra.MessageService) target, message);
                break;
            default:
                android.util.Log.e("MultiCallback", "kind " + kind + ": " + message);
                break;
        }
    }

    /** kind 5: the server refused the session while a message was sent. */
    public void onDone() {
        switch (kind) {
            case 5:
                pe.telbevio.tools.extra.MessageService.reportSendFailure((pe.telbevio.tools.extra.MessageService) target, null);
                break;
            default:
                break;
        }
    }

    /** Kind 12's barcode reader (made on the first frame). */
    private app.scanner.AnalyzerSink barcodeReader;

    /**
     * Camera frames. Kind 12 (the cleaning screen's scanner): each barcode read in a frame goes
     * to the target (app.ui.ActionDispatcher kind 12) as onResult(text, null), on the main thread.
     */
    @Override
    public void analyze(androidx.camera.core.ImageProxy image) {
        if (kind != 12) {
            image.close();
            throw new IllegalStateException("MultiCallback kind " + kind + " does not analyze frames");
        }
        if (barcodeReader == null) {
            final app.ui.ActionDispatcher dispatcher = (app.ui.ActionDispatcher) target;
            barcodeReader = new app.scanner.AnalyzerSink(code -> {
                dispatcher.onResult(code, null);
                return kotlin.Unit.INSTANCE;
            });
        }
        barcodeReader.analyze(image);
    }

    /**
     * Kind 2: a part of a library material card was tapped in LibraryFragment (target): "_INFO"
     * opens the material's page, "_RESERVE" its reservation, "_LINK" opens the link and
     * "_DOWNLOAD" / "_SHOW" the file (downloaded, or viewed for documents).
     */
    public void handleAction(app.dto.MaterialDetail material, String action) {
        if (kind != 2) {
            throw new IllegalStateException("MultiCallback kind " + kind + " does not handle handleAction");
        }
        app.library.LibraryFragment fragment = (app.library.LibraryFragment) target;
        android.content.Context context = fragment.requireContext();
        String name = material.getArcNomMos() == null ? "" : material.getArcNomMos();
        String extension = material.getArcExt() == null ? "" : material.getArcExt();
        String file = material.getArcNomEnc() == null ? "" : material.getArcNomEnc();
        switch (action) {
            case "_RESERVE": {
                android.content.Intent intent = new android.content.Intent(context, pe.telbevio.modules.library.student.LibraryReserve.class);
                intent.putExtra("idMat", material.getIdMat());
                fragment.startActivity(intent);
                break;
            }
            case "_LINK":
                fragment.showInfo(material.getLin() == null ? "" : material.getLin(), "LINK", "", name, extension);
                break;
            case "_DOWNLOAD":
                fragment.showInfo(file, "DOWNLOAD", "", name, extension);
                break;
            case "_SHOW":
                fragment.showInfo(file, "SHOW", "", name, extension);
                break;
            default: {
                android.content.Intent intent = new android.content.Intent(context, pe.telbevio.modules.library.student.LibraryInfo.class);
                intent.putExtra("idMat", material.getIdMat());
                fragment.startActivity(intent);
                break;
            }
        }
    }

    /** A value and the action on it, as a FileChangeListener: kind 2 hands a material card's part on to handleAction. */
    @Override
    public void onResult(Object result, Object extra) {
        if (kind == 17) {
            // kind 17: a triage of the nursing screen's list (AttentionListLoader) opens its details; the
            // details hand back whether it was referred (TriagePagingListener).
            app.adapter3.AttentionListLoader loader = (app.adapter3.AttentionListLoader) target;
            android.content.Intent intent = new android.content.Intent(loader.getHost().getRoot().getContext(),
                    pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails.class);
            intent.putExtra("id_triage", ((app.academic.ReferencedGradeRecord) result).getIdTri());
            loader.getLauncher().launch(intent);
            return;
        }
        handleAction((app.dto.MaterialDetail) result, (String) extra);
    }

    /** A list's failure: logged. */
    @Override
    public void onError(Throwable error) {
        android.util.Log.e("MultiCallback", "kind " + kind, error);
    }
}
