package app.callback2;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ActionDispatcher implements app.enrollment.DebitPresenter.AnswerListener, com.google.firebase.database.ValueEventListener,
        io.reactivex.rxjava3.functions.Consumer<Object>, callbacks.Dismissable, app.ui.callbacks.AssistanceMotiveCallbackApi,
        app.inbox.MessageListListener, app.ui.callbacks.Cancellable, app.listeners.PublicationsCallback {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * A text value that a screen shows and updates (EventsAdmLoadQR's last scanned name and code):
     * subject publishes each submitted text to its observers (kind -2: no handler kind).
     */
    public ActionDispatcher() {
        this.subject = new observables.CounterObservable<Object>("");
        // CodeQRActivity subscribes to the published text through target.
        this.target = this.subject;
        this.owner = this.subject;
        this.kind = -2;
    }

    /** The published text of the no-argument form. */
    public Object subject;

    /** Publishes text to subject's observers (the same as submitQuery). */
    public void post(String text) {
        submitQuery(text);
    }

    /** Publishes text to subject's observers. */
    @SuppressWarnings("unchecked")
    public void submitQuery(String text) {
        ((observables.CounterObservable<Object>) subject).post(text);
    }

    /* The views of the date-picker dialog (app.assistance.justify.CalendarDateDialog). */
    public android.widget.LinearLayout root;
    public com.yume.calendar.MaterialCalendarView calendarView;
    public androidx.appcompat.widget.AppCompatButton btnOk;
    public androidx.appcompat.widget.AppCompatButton btnCancel;
    public androidx.appcompat.widget.AppCompatButton btnDelete;

    /** The date-picker dialog's views; its target is the calendar (kind -1: no handler kind). */
    public ActionDispatcher(android.widget.LinearLayout root, com.yume.calendar.MaterialCalendarView calendarView,
                            androidx.appcompat.widget.AppCompatButton btnOk, androidx.appcompat.widget.AppCompatButton btnCancel,
                            androidx.appcompat.widget.AppCompatButton btnDelete) {
        this.target = calendarView;
        this.owner = calendarView;
        this.kind = -1;
        this.root = root;
        this.calendarView = calendarView;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
    }

    /**
     * The publications a request listed (PublicationListHandler). kind 11: a teacher course's publications
     * tab; each publication becomes a row (a task also gets its deadline row when the tab shows deadlines).
     */
    public void onPublicationsLoaded(java.util.ArrayList<pe.telbevio.tools.constructors.publications.PublicationManagementAcademic> publications) {
        switch (kind) {
            case 11: {
                app.ui.assistance.PublicationsFragment fragment = (app.ui.assistance.PublicationsFragment) target;
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy hh:mm a", new java.util.Locale("es", "PE"));
                java.util.ArrayList<pe.telbevio.tools.constructors.publications.PublicationsType> rows = new java.util.ArrayList<>();
                for (pe.telbevio.tools.constructors.publications.PublicationManagementAcademic publication : publications) {
                    rows.add(new pe.telbevio.tools.constructors.publications.PublicationsType(0, publication, format));
                    if (fragment.showPresent && "_TAREA".equalsIgnoreCase(publication.getTipGes())) {
                        rows.add(new pe.telbevio.tools.constructors.publications.PublicationsType(2, publication, format));
                    }
                }
                java.util.Collections.sort(rows);
                fragment.publicationAdapter.messages.clear();
                fragment.publicationAdapter.messages.addAll(rows);
                fragment.publicationAdapter.notifyDataSetChanged();
                ((androidx.recyclerview.widget.RecyclerView) fragment.binding.recyclerView).setVisibility(android.view.View.VISIBLE);
                stopCourseLoading(fragment);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 6: a student course's publications for the chosen period and filters (CourseDetailFragment, target):
     * each becomes a row of the course's list (a task also gets its deadline row when the filter shows deadlines).
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(java.util.ArrayList<?> publications) {
        if (kind != 6) {
            onPublicationsLoaded((java.util.ArrayList<pe.telbevio.tools.constructors.publications.PublicationManagementAcademic>) publications);
            return;
        }
        app.attendance3.CourseDetailFragment fragment = (app.attendance3.CourseDetailFragment) target;
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy hh:mm a", new java.util.Locale("es", "PE"));
        java.util.ArrayList<pe.telbevio.tools.constructors.publications.PublicationsType> rows = new java.util.ArrayList<>();
        for (Object o : publications) {
            pe.telbevio.tools.constructors.publications.PublicationManagementAcademic publication =
                    (pe.telbevio.tools.constructors.publications.PublicationManagementAcademic) o;
            rows.add(new pe.telbevio.tools.constructors.publications.PublicationsType(0, publication, format));
            if (fragment.showPresent && "_TAREA".equalsIgnoreCase(publication.getTipGes())) {
                rows.add(new pe.telbevio.tools.constructors.publications.PublicationsType(2, publication, format));
            }
        }
        java.util.Collections.sort(rows);
        fragment.attendanceList.addAll(publications);
        fragment.courseAdapter.messages.addAll(rows);
        fragment.courseAdapter.refresh();
        fragment.shimmerList.hideShimmer();
    }

    /**
     * kind 27: the permission form's motives (PermissionAddActivity): handed to its loader
     * (app.camera.TaskHandler, target), which then asks for the permission types.
     */
    @Override
    public void onMotivesLoaded(java.util.ArrayList<?> motives) {
        if (kind != 27) {
            throw new IllegalStateException("ActionDispatcher kind " + kind + " does not handle onMotivesLoaded");
        }
        ((listeners.FileChangeListener) target).onResult(null, motives);
    }

    /**
     * Kind 12: the teacher home's unread summary (HomeFragment, target): the unread notices and tasks are counted
     * into its two counters.
     */
    @Override
    public void onChildrenLoaded(java.util.ArrayList<?> children) {
        if (kind != 12) {
            throw new IllegalStateException("ActionDispatcher kind " + kind + " does not handle onChildrenLoaded");
        }
        app.home.HomeFragment home = (app.home.HomeFragment) target;
        int notices = 0;
        int tasks = 0;
        for (Object o : children) {
            pe.telbevio.tools.constructors.publications.ResumePublicationChild row = (pe.telbevio.tools.constructors.publications.ResumePublicationChild) o;
            if ("_TAREA".equals(row.getTip())) tasks += row.getNoLei();
            else notices += row.getNoLei();
        }
        if (home.noticeCountView != null) home.noticeCountView.setText(String.valueOf(notices));
        if (home.taskCountView != null) home.taskCountView.setText(String.valueOf(tasks));
    }

    /** A request failed with the server's message or the failure's text. */
    public void onError(String message) {
        switch (kind) {
            case 6: {
                app.attendance3.CourseDetailFragment fragment = (app.attendance3.CourseDetailFragment) target;
                fragment.shimmerList.hideShimmer();
                android.util.Log.e("getPublicationsList", String.valueOf(message));
                break;
            }
            case 21:
                adapters.MessagePageLoader.failed((adapters.MessagesFragment) target, message);
                break;
            case 11: {
                app.ui.assistance.PublicationsFragment fragment = (app.ui.assistance.PublicationsFragment) target;
                stopCourseLoading(fragment);
                fragment.showWhiteSnackbar(fragment.binding.root, message);
                break;
            }
            case 27:
                // The permission form's motives failed: the form's callback is told.
                ((app.camera.TaskHandler) target).onError(new Throwable(message));
                break;
            case 7:
                // An advanced message the service sent was refused or failed (MessageSendCallback).
                pe.telbevio.tools.extra.MessageService.reportSendFailure((pe.telbevio.tools.extra.MessageService) target, message);
                break;
            default:
                android.util.Log.e("ActionDispatcher", "kind " + kind + ": " + message);
                break;
        }
    }

    /** The server rejected the session: it ends and the sign-in screen opens. */
    public void onUnauthorized() {
        switch (kind) {
            case 6:
                app.network.callbacks.ApiRequests.INSTANCE.logout(((app.attendance3.CourseDetailFragment) target).getActivity());
                break;
            case 21:
                adapters.MessagePageLoader.refused((adapters.MessagesFragment) target);
                break;
            case 7:
                pe.telbevio.tools.extra.MessageService.reportSendFailure((pe.telbevio.tools.extra.MessageService) target, null);
                break;
            case 11: {
                app.ui.assistance.PublicationsFragment fragment = (app.ui.assistance.PublicationsFragment) target;
                stopCourseLoading(fragment);
                app.network.callbacks.ApiRequests.INSTANCE.logout(fragment.getActivity());
                break;
            }
            default:
                break;
        }
    }

    /**
     * A tapped item and its assistance type code (ClickHandler's assistance rows): handled as the
     * picked row.
     */
    public void handleResultPair(Object item, Object type) {
        onItemSelected(item);
    }

    /**
     * A row was picked. kind 26: an assistance record of the day (AssistanceFamAdvancedDetails) opens in
     * the justification screen, which takes the record through TaggedDispatcher; a permission opens to be read.
     */
    public void onItemSelected(Object item) {
        switch (kind) {
            case 26: {
                pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails activity =
                        (pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails) target;
                app.assistance2.PermissionsItem record = (app.assistance2.PermissionsItem) item;
                if ("_PERMISO".equals(record.getTipAsi())) {
                    // A permission goes back to the attendance calendar (FrameAnalyzer's day-detail
                    // branch sets the result), which opens it in the permission form to edit.
                    new measurement.FrameAnalyzer(activity, 26).onResult(record, record.getTipAsi());
                    break;
                }
                app.dispatch6.TaggedDispatcher.put(record, "_assistance_adv_item_info");
                android.content.Intent intent = new android.content.Intent(activity,
                        pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify.class);
                intent.putExtra("idAsi", record.getIdAsi());
                intent.putExtra("idAluCicLec", activity.idAluCicLec);
                intent.putExtra("nameChild", activity.getIntent().getStringExtra("nameChild"));
                intent.putExtra("dateTxt", format.DateFormatter.format("dd/MM/yyyy", activity.currentDate, java.util.Locale.US));
                // The same rules as the attendance calendar: a justified record, a permission, or an
                // unjustified one with a final comment is read-only; one a parent registered is editable.
                String tip = record.getTipAsi();
                String action = "_NEW";
                if ("_TARDANZA_INJUSTIFICADA".equals(tip) || "_AUSENCIA_INJUSTIFICADA".equals(tip)) {
                    if (record.getComFin() != null && !record.getComFin().isEmpty()) {
                        action = "_INFO";
                    } else if (Boolean.TRUE.equals(record.getEsRegPad())) {
                        action = "_EDIT";
                    }
                } else if ("_TARDANZA_JUSTIFICADA".equals(tip) || "_AUSENCIA_JUSTIFICADA".equals(tip) || "_PERMISO".equals(tip)) {
                    action = "_INFO";
                }
                intent.putExtra("edit", action);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                // A family's student card (FamilyFragment): the registration card opens the map, the other the pickup setting.
                app.dispatch5.StudentClickListener card = (app.dispatch5.StudentClickListener) item;
                new measurement.FrameAnalyzer(target, 2).onResult(card.student, card.action == 1 ? "_MAP" : "");
                break;
            }
            default:
                break;
        }
    }

    /**
     * kind 10: the ratification prompt of SiaNetActivity (a family with restricted functions). Going
     * to the ratification opens its screen (the menu's "ratificacion") in the content area; closing
     * the prompt leaves the home as it is.
     */
    @Override
    public void onRatificationAnswered(boolean accepted) {
        switch (kind) {
            case 10: {
                if (accepted) {
                    pe.telbevio.SiaNetActivity activity = (pe.telbevio.SiaNetActivity) target;
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(pe.telbevio.R.id.contentLayout, new app.enrollment.RatificationFragment())
                            .commit();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * kind 20: the name of the group a chat list was opened for (GroupListFragment): it becomes the
     * screen's toolbar title.
     */
    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        switch (kind) {
            case 20: {
                app.chat.listeners.GroupListFragment fragment = (app.chat.listeners.GroupListFragment) target;
                Object name = snapshot.getValue();
                android.widget.TextView title = fragment.requireActivity().findViewById(pe.telbevio.R.id.toolbar_title);
                if (title != null) {
                    title.setText(name == null ? "" : name.toString());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        android.util.Log.e("ActionDispatcher", "kind " + kind + ": " + error.getMessage());
    }

    /**
     * A request's result. kind 18: the account flags of the notification settings (change-password
     * and locked-edit answers, zipped) go to the settings callback (target).
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 18:
                ((callbacks.ResultCallback) target).onSuccess(value);
                break;
            default:
                throw new IllegalStateException("ActionDispatcher kind " + kind + " takes no stream value");
        }
    }

    /** The course screen's dialog closes once both of its tabs have loaded. */
    private static void stopCourseLoading(androidx.fragment.app.Fragment fragment) {
        if (fragment.getActivity() instanceof pe.telbevio.profile.teacher.course.CourseDetailActivity) {
            ((pe.telbevio.profile.teacher.course.CourseDetailActivity) fragment.getActivity()).markStopped(true);
        }
    }

    /**
     * A list arrived. Kind 15 (the publications filter, FilterPublicationsActivity): the family's
     * children become the rows of the children filter, each selected as the filter last had it
     * (selected when it had no choice for that child).
     */
    @Override
    public void onListLoaded(java.util.ArrayList<?> list) {
        switch (kind) {
            case 21: {
                // A page of the mailbox's received list (MessagesFragment).
                adapters.MessagesFragment fragment = (adapters.MessagesFragment) target;
                adapters.MessagePageLoader.loaded(fragment, fragment.receivedAdapter, list);
                break;
            }
            case 15: {
                pe.telbevio.publications.FilterPublicationsActivity activity = (pe.telbevio.publications.FilterPublicationsActivity) target;
                java.util.AbstractList items = activity.adapter.items;
                items.clear();
                for (Object item : list) {
                    pe.telbevio.tools.constructors.children.ChildFamily child = (pe.telbevio.tools.constructors.children.ChildFamily) item;
                    Object chosen = activity.childrenMap.get(child.getCode());
                    boolean selected = !(chosen instanceof Boolean) || (Boolean) chosen;
                    items.add(new family.ChildEntry(child.getCode(), child.getName(), selected));
                }
                activity.adapter.notifyDataSetChanged();
                break;
            }
            default:
                throw new IllegalStateException("ActionDispatcher kind " + kind + " does not handle onListLoaded");
        }
    }
}
