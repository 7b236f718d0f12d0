package app.callbacks;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CallbackDispatcher implements callbacks.ResultCallback, androidx.lifecycle.Observer<String> {

    public final int kind;
    /** The object this handler acts on. */
    public final Object target;
    /** The second value of its call site (a view, an item, a listener...). */
    public final Object extra;

    public CallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * A preference changed (its key). Kind 15 (the mailbox, MessagesFragment; extra is the default
     * preferences): when the message service marks a send finished ("send_message" true), the
     * pending-messages list is read again.
     */
    @Override
    public void onChanged(String key) {
        switch (kind) {
            case 15: {
                android.content.SharedPreferences prefs = (android.content.SharedPreferences) extra;
                if ("send_message".equals(key) && prefs.getBoolean("send_message", false)) {
                    ((adapters.MessagesFragment) target).loadDraftMessages();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A value arrived. Kind 25 (a course's publications, PublicationListFragment; extra is the exam
     * publication): the student chose "init" (answer the exam) or "ver" (see its results) in the
     * exam dialog, and the exam screen opens in that mode for that publication.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 25: {
                publication.PublicationListFragment fragment = (publication.PublicationListFragment) target;
                pe.telbevio.tools.constructors.courses.MyClassPublication exam = (pe.telbevio.tools.constructors.courses.MyClassPublication) extra;
                android.content.Intent intent = new android.content.Intent(fragment.requireActivity(), pe.telbevio.profile.student.course.detail.exam.ExamActivity.class);
                intent.putExtra("id", (String) result);
                intent.putExtra("GC", exam.getIdGesAca());
                intent.putExtra("course", fragment.currentCourse.getCur());
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
            }
            default:
                // The other kinds (10 and 12 CAS swipe deletions, 14 a chat group member, 26 a
                // visit's exit time, 28 a psychology category...) are the first commit's merged
                // handler, callbacks.ShowHandler: it does the work.
                new callbacks.ShowHandler(kind, target, extra).onSuccess(result);
                break;
        }
    }
}
