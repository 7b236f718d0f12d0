package holders;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * A view holder of a health record row (kind 14), and the daily-conduct screen's loader of the
 * conduct types (made with the screen and its session values).
 */
public class OwlHolder {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public CardView root;
    public TextView dateText;
    public ImageView iconImage;
    public TextView doseText;
    public TextView typeText;
    public String personId;
    public String schoolUrl;
    public String cycleId;
    public String token;
    /** The daily-conduct screen (Owl) a loader serves: the same object as target. */
    public Object host;

    /** The views of RecordAdapter. */
    public OwlHolder(CardView root, TextView dateText, ImageView iconImage, TextView doseText, TextView typeText, int kind) {
        this.root = root;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.doseText = doseText;
        this.typeText = typeText;
        this.kind = kind;
    }

    /** The views of Owl. */
    public OwlHolder(Object target, String personId, String schoolUrl, String cycleId, String token) {
        this.target = target;
        this.host = target;
        this.personId = personId;
        this.schoolUrl = schoolUrl;
        this.cycleId = cycleId;
        this.token = token;
        this.owl = target;
        this.activity = target;
    }

    /** The daily-conduct screen (pe.telbevio.profile.teacher.owl.Owl) again, under the names its callbacks use. */
    public Object owl;
    public Object activity;

    /**
     * The conduct reasons came (OwlListCallback): the screen keeps them, students can now be loaded, and this
     * load ends.
     */
    public void setOwls(java.util.ArrayList owls) {
        pe.telbevio.profile.teacher.owl.Owl screen = (pe.telbevio.profile.teacher.owl.Owl) owl;
        screen.reasons.clear();
        screen.reasons.addAll(owls);
        screen.reasonsMissing = owls.isEmpty();
        // The rows' conduct spinners list the reasons (the save reads studentList by spinner position).
        screen.studentList.clear();
        screen.studentList.addAll(owls);
        app.calendar.MultiModeAdapter rows = new app.calendar.MultiModeAdapter();
        rows.host = screen.studentList;
        rows.userCode = screen;
        rows.items = new java.util.ArrayList();
        screen.adapter = rows;
        screen.recyclerView.setAdapter(rows);
        screen.loadState.addPending(-1);
        // The sections go to the section spinner (FrameAnalyzer kind 13), whose pick loads the students.
        measurement.FrameAnalyzer sections = new measurement.FrameAnalyzer(new OwlCallbackHolder(screen), 13);
        String teacher = "_PROFESOR".equals(app.util3.AppHelpers.getRol(screen)) ? personId : "0";
        app.core3.CallbackHandler.getInstance(screen.getApplicationContext()).addToRequestQueue(
                app.requests.RequestFactory.sectionsRequest(screen, teacher, false, new app.requests.RequestFactory.SectionsListener() {
                    @Override
                    public void onSections(java.util.ArrayList<pe.telbevio.tools.constructors.owl.Section> list) {
                        sections.onListLoaded(list);
                    }

                    @Override
                    public void onFailure(String message) {
                        sections.onError(message);
                    }

                    @Override
                    public void onSessionRefused() {
                        sections.onSessionExpired();
                    }
                }));
    }

    /** The reasons could not be read: the message is shown and this load ends. */
    public void showError(String message) {
        pe.telbevio.profile.teacher.owl.Owl screen = (pe.telbevio.profile.teacher.owl.Owl) owl;
        android.widget.Toast.makeText(screen.getApplicationContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        screen.loadState.addPending(-1);
    }

    // A vaccine dose row (MixedItemAdapter mode 4): the day, month and year it was given, the dose
    // number and the vaccine.
    public TextView dayText;
    public TextView dosisText;
    public TextView monthText;
    public TextView yearText;

    public OwlHolder(CardView root, TextView dayText, TextView dosisText, TextView typeText, TextView monthText,
                     TextView yearText, int kind) {
        this.root = root;
        this.dayText = dayText;
        this.dosisText = dosisText;
        this.typeText = typeText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.kind = kind;
    }
}
