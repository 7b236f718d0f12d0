/*
 * Lists courses in a RecyclerView and handles publications returned through onSuccess, the
 * ResultCallback handed to its ContentAdapter. Student exams open an exam info dialog, student
 * virtual classes open the details screen with a JSON-encoded conference, and other typed
 * publications open that screen plainly, all through the Activity kept from onAttach. Callers must
 * set courses, course and currentCourse before the view is built or a publication arrives.
 */
package publication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.ContentAdapter;
import callbacks.ResultCallback;
import app.dialogs.ExamInfoDialog;
import app.callbacks.CallbackDispatcher;
import app.util3.AppHelpers;
import views.ViewFinder;

import com.google.gson.Gson;

import java.util.List;

import pe.telbevio.R;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.classOnline.VideoConference;
import pe.telbevio.tools.constructors.courses.Course;
import pe.telbevio.tools.constructors.courses.MyClassPublication;
import pe.telbevio.tools.constructors.publications.exams.ExamStudent;

public class PublicationListFragment extends Fragment implements ResultCallback {
  /**
   * Read when onCreateView builds the adapter, so assign it before then.
   */
  public List courses;

  public String course;

  public Activity activity;

  /**
   * Used by every branch of onSuccess, so it must be non-null once a publication with a type
   * arrives.
   */
  public Course currentCourse;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the fragment is attached to a context that is not an Activity.
    this.activity = (Activity) context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arg) {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    View view = getLayoutInflater().inflate(R.layout.fragment_content_courses, parent, false);
    int i = R.id.course_list;
    RecyclerView recycler = (RecyclerView) ViewFinder.findView(view, i);
    // Fails fast when the lookup for course_list returns null, naming the id's full resource name.
    if (recycler == null) {
      String name = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    } else {
      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException.
      LinearLayout peer = (LinearLayout) view;
      recycler.setLayoutManager(new LinearLayoutManager(getContext()));
      recycler.setAdapter(new ContentAdapter(this.courses, this));
      return peer;
    }
  }

  @Override
  public final void onSuccess(Object result) {
    // A result that is not a MyClassPublication throws ClassCastException; a null type makes the
    // method do nothing.
    MyClassPublication publication = (MyClassPublication) result;
    String type = publication.getTipGes();
    if (type != null) {
      // Type checks ignore case. An exam without the student role, or with both isEmpExa and
      // isVerRes false, skips the dialog and takes the plain details branch.
      if (publication.getTipGes().equalsIgnoreCase("_EXAMEN")
          && AppHelpers.getRol(this.getContext()).equalsIgnoreCase("_ALUMNO")
          && (publication.isEmpExa() || publication.isVerRes())) {
        // The title joins course name and publication title with " - ", e.g. "Math - Quiz 1"; the
        // dispatcher gets code 25, this fragment and the publication.
        ExamInfoDialog.newInstance(
                this.activity,
                new ExamStudent(
                    publication.getIdGesAca(),
                    this.currentCourse.getCur() + " - " + publication.getTit(),
                    publication.getFecIniExa(),
                    publication.getFecCieExa(),
                    publication.getDateStart(),
                    publication.getDateEnd(),
                    publication.getTieExa(),
                    publication.isVerRes(),
                    publication.isNotSinCom(),
                    0.0,
                    publication.isEmpExa(),
                    ""),
                new CallbackDispatcher(25, this, publication))
            .show(this.getParentFragmentManager(), ExamInfoDialog.class.getSimpleName());
      } else if (publication.getTipGes().equalsIgnoreCase("_CLASE_VIRTUAL")
          && AppHelpers.getRol(this.getContext()).equalsIgnoreCase("_ALUMNO")) {
        VideoConference conference =
            new VideoConference(
                publication.getIdGesAca(),
                publication.getIdAsiTip(),
                publication.getIdAluCicLec(),
                publication.getIdJitText(),
                publication.getIniCla(),
                publication.getTit(),
                this.currentCourse.getCur(),
                this.currentCourse.getGra(),
                this.currentCourse.getSec(),
                this.currentCourse.getIdCurAsi(),
                this.currentCourse.getIdTal(),
                this.currentCourse.getIdSec(),
                this.currentCourse.isEsTal(),
                publication.getDatePub(),
                publication.getIdGesAcaClaVir(),
                "",
                publication.isIniClaVir(),
                publication.getUsuMeet(),
                "",
                "",
                publication.getPro(),
                publication.getUrlReu());
        // The conference reaches the details screen as a Gson JSON string under "video", the only
        // extra this branch adds to the plain launch.
        Gson gson = new Gson();
        String conferenceJson = gson.toJson(conference);
        Intent intent = new Intent(this.activity, PublicationDetails.class);
        intent.putExtra("title", "Publicaciones");
        intent.putExtra("idGesAca", publication.getIdGesAca());
        intent.putExtra("typeGesAca", publication.getTipGes());
        intent.putExtra("yearAcademic", "");
        intent.putExtra("type", 0);
        intent.putExtra("seen", publication.isVis());
        // Uses case-sensitive equals on "_PROFESOR", unlike the case-insensitive student checks.
        intent.putExtra("isTeacher", AppHelpers.getRol(this.activity).equals("_PROFESOR"));
        intent.putExtra("isVisibleRespondTask", true);
        intent.putExtra("course", this.course);
        intent.putExtra("video", conferenceJson);
        intent.putExtra("idChild", this.currentCourse.getIdAlu());
        // This fragment never sets FLAG_NOT_TOUCHABLE; clearing it lets the host window accept
        // touches.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Started from the activity, so the result for request code 101 goes to the activity's
        // onActivityResult, not this fragment's.
        this.activity.startActivityForResult(intent, 101);
        // Must follow the start call directly for the slide animations to apply.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      } else {
        Intent intent = new Intent(this.activity, PublicationDetails.class);
        intent.putExtra("title", "Publicaciones");
        intent.putExtra("idGesAca", publication.getIdGesAca());
        intent.putExtra("typeGesAca", publication.getTipGes());
        intent.putExtra("yearAcademic", "");
        intent.putExtra("type", 0);
        intent.putExtra("seen", publication.isVis());
        intent.putExtra("isTeacher", AppHelpers.getRol(this.activity).equals("_PROFESOR"));
        intent.putExtra("isVisibleRespondTask", true);
        intent.putExtra("course", this.course);
        intent.putExtra("idChild", this.currentCourse.getIdAlu());
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.activity.startActivityForResult(intent, 101);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    }
  }
}
