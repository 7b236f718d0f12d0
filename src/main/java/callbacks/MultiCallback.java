package callbacks;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class MultiCallback implements listeners.FileChangeListener, ResultCallback,
        io.reactivex.rxjava3.functions.Consumer<Object> {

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
     * An attachment row's delete or download button was pressed (AttachmentClickListener); action is
     * "_DELETE" or "_DOWNLOAD". kind 8: the answer files of the publication details screen. Deleting a file
     * not sent yet (_PENDENT) just drops it; deleting one already on the server also lists its id for
     * removal when the answer is sent. Downloading fetches the stored file.
     */
    public void onFileAction(pe.telbevio.modules.http.header.FileEntry entry, String action) {
        switch (kind) {
            case 8: {
                pe.telbevio.modules.publication.details.PublicationDetails details =
                        (pe.telbevio.modules.publication.details.PublicationDetails) target;
                if ("_DELETE".equals(action)) {
                    if (!"_PENDENT".equalsIgnoreCase(entry.getStatus()) && entry.getEnc() != null) {
                        details.selectedItems.add(entry.getEnc());
                    }
                    details.items.remove(entry);
                    details.attachmentAdapter.notifyDataSetChanged();
                } else {
                    details.prepareDownload(entry.getEnc(), "_ANSWER_AUTH", entry.getName());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A stream's value handed on (SwitchObserver kinds 20 and 26 deliver a Boolean here). No kind of this
     * class takes one yet: the kind that is given one must add its branch.
     */
    @Override
    public void onResult(Object result, Object extra) {
        throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onResult");
    }

    /** A stream's failure handed on: kind 5 shows it on its screen; the others log it. */
    @Override
    public void onError(Throwable error) {
        if (kind == 5) {
            onError(String.valueOf(error.getMessage()));
            return;
        }
        android.util.Log.e("MultiCallback", "kind " + kind, error);
    }

    /**
     * A request's answer. Kind 5 (CommentStudentEdit): the school year's periods; the active one
     * is selected (the last when none is) and its comments load. No period hides the arrows.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 5: {
                pe.telbevio.modules.comment.tutProf.CommentStudentEdit screen =
                        (pe.telbevio.modules.comment.tutProf.CommentStudentEdit) target;
                java.util.List<?> periods = (java.util.List<?>) result;
                screen.getPeriods().clear();
                int selected = periods.size() - 1;
                for (int i = 0; i < periods.size(); i++) {
                    pe.telbevio.tools.constructors.Period period = (pe.telbevio.tools.constructors.Period) periods.get(i);
                    screen.getPeriods().add(period);
                    if (period.isAct()) {
                        selected = i;
                    }
                }
                screen.setSelectedIndex(selected);
                screen.refreshPeriod();
                break;
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onSuccess");
        }
    }

    /** Kind 5: the periods could not be loaded; the message is shown. */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 5: {
                pe.telbevio.modules.comment.tutProf.CommentStudentEdit screen =
                        (pe.telbevio.modules.comment.tutProf.CommentStudentEdit) target;
                if (screen.loading.isShowing()) {
                    screen.loading.dismiss();
                }
                screen.showErrorSnackbar(screen.binding.root, message);
                break;
            }
            default:
                android.util.Log.e("MultiCallback", "kind " + kind + ": " + message);
        }
    }

    /** A stream's value. Kind 6 (CommentEditClickListener): the saved comments' answer goes to the screen's callback. */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 6:
                ((ResultCallback) target).onSuccess(value);
                break;
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle accept");
        }
    }

    /**
     * Kind 10: a person of the reception's people list (VisitingEntities, target) was tapped:
     * "_VISITING" opens the visit registration for them, any other tag the refusal screen.
     */
    public void handleVisitor(app.visiting.CounterPersonItem visitor, String tag) {
        if (kind != 10) {
            throw new IllegalStateException("MultiCallback kind " + kind + " does not handle handleVisitor");
        }
        ((pe.telbevio.modules.reception.visitor.VisitingEntities) target).openVisitDetail(visitor.getIdPerEnc(), tag);
    }
}
