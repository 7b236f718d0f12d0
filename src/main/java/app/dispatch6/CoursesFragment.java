/*
 * Shows a student's courses one group at a time, with previous and next cards to page between
 * groups. onAttach keeps the host activity. onCreateView then binds the required views, creates
 * the empty course maps, adapter and list, and caches the student, school, year and token values.
 * onResume posts the course-list request through the shared queue with CoursesLoadHandler as its
 * handler. loadCurrentCourses fills the list from the group at currentIndex,
 * updateNavigationButtons sets the card visibility, and PageStepListener moves currentIndex and
 * calls both.
 */
package app.dispatch6;

import app.adapters2.ContentAdapter;
import app.camera.LibraryReserveBinding;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.database.AcademicConstants;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.CoursesCallback;
import app.ui.compat.HostActivity;
import app.util3.AppHelpers;

import app.binders.ListBinder;

import urls.UrlBuilder;

import views.ViewFinder;

import com.android.volley.Request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.courses.Course;

public class CoursesFragment extends BaseDialogFragment {
   public LibraryReserveBinding binding;
   public ProgressDialog progressDialog;
   public String childId;
   public String studentId;
   public String serverUrl;
   public String cycleId;
   public String tokenValue;
   /**
    * Its size is the page count that updateNavigationButtons works from. This fragment only
    * creates it empty, in onCreateView.
    */
   public HashMap coursesByKey;
   /**
    * Insertion-ordered map of Course lists. loadCurrentCourses treats the entry at position
    * currentIndex as the current page, so the map's iteration order is the page order.
    */
   public LinkedHashMap coursesByGroup;
   public ContentAdapter adapter;
   /**
    * Zero-based position of the shown group. PageStepListener steps it by one without any bounds
    * check of its own.
    */
   public int currentIndex;
   public Activity activity;
   public UserPreferences refreshHelper;

   public CoursesFragment() {
      this.currentIndex = 0;
   }

   /**
    * Empties the shown list first, then walks coursesByGroup counting entries until it reaches
    * currentIndex. If that entry's list is empty, or currentIndex is past the end, the loop
    * finishes with the list left empty and no title request sent.
    */
   public final void loadCurrentCourses() {
      ContentAdapter listAdapter = this.adapter;
      ArrayList shownCourses = (ArrayList)listAdapter.items;
      shownCourses.clear();
      this.adapter.refresh();
      int groupIndex = 0;
      Iterator groups = this.coursesByGroup.entrySet().iterator();

      while(true) {
         if(groups.hasNext()) {
            Map.Entry group = (Map.Entry)groups.next();
            // groupIndex still advances when the entry at currentIndex is empty, so no later entry
            // can match the same index.
            if(groupIndex == this.currentIndex && !((List)group.getValue()).isEmpty()) {
               // The title data comes from the first course only, whatever the other courses in
               // the group hold.
               String gradeId = ((Course)((List)group.getValue()).get(0)).getIdGra();
               String sectionId = ((Course)((List)group.getValue()).get(0)).getIdSec();
               String grade = ((Course)((List)group.getValue()).get(0)).getGra();
               String section = ((Course)((List)group.getValue()).get(0)).getSec();
               boolean isWorkshop = ((Course)((List)group.getValue()).get(0)).isEsTal();
               // In mode 0, TaskCallback writes the title text when the visibility answer arrives.
               // The request is asynchronous, so the title can change after the courses are
               // already listed.
               TaskCallback titleCallback = new TaskCallback(this, grade, section, isWorkshop, sectionId, gradeId);
               // This call reads the school URL, year, person and token from AppHelpers again
               // rather than from the cached fields. It passes childId and an empty string as the
               // third argument.
               com.android.volley.toolbox.JsonObjectRequest visibilityRequest = ApiRequests.requestSectionVisibility(titleCallback, AppHelpers.getUrlSchool(this.requireContext()), this.childId, "",
                       AppHelpers.getIdSchoolYear(this.requireContext()), AppHelpers.getIdPeople(this.requireContext()), AppHelpers.getToken(this.requireContext()));
               CallbackHandler requestQueue = CallbackHandler.getInstance(this.requireContext());
               requestQueue.addRequest(visibilityRequest);
               ((List)group.getValue()).sort(Comparator.comparing(new CourseNameMapper()));
               ContentAdapter courseAdapter = this.adapter;
               ArrayList courseItems = (ArrayList)courseAdapter.items;
               List groupCourses = (List)group.getValue();
               // The adapter receives the same Course objects held in the map, not copies.
               courseItems.addAll(groupCourses);
               this.adapter.refresh();
               return;
            }

            ++groupIndex;
            continue;
         }

         return;
      }
   }

   /**
    * Has three cases. With no pages the whole index card is hidden. With a single page, or with
    * currentIndex equal to the page count, the card shows with both arrows hidden. Otherwise
    * previous hides at index 0 and next hides from the last index onward. Example with 3 pages:
    * index 0 shows only next, index 1 shows both, index 2 shows only previous.
    */
   public final void updateNavigationButtons() {
      int groupCount = this.coursesByKey.size();
      if(groupCount == 0) {
         CardView indexCard = this.binding.indexCard;
         indexCard.setVisibility(View.GONE);
      } else if(this.currentIndex != this.coursesByKey.size() && this.coursesByKey.size() != 1) {
         CardView indexCard = this.binding.indexCard;
         indexCard.setVisibility(View.VISIBLE);
         if(this.currentIndex == 0) {
            CardView previousCard = this.binding.previousCard;
            // INVISIBLE rather than GONE keeps the arrow's space, so the card layout does not
            // shift between pages.
            previousCard.setVisibility(View.INVISIBLE);
         } else {
            CardView previousCard = this.binding.previousCard;
            previousCard.setVisibility(View.VISIBLE);
         }

         if(this.currentIndex >= this.coursesByKey.size() - 1) {
            CardView nextCard = this.binding.nextCard;
            nextCard.setVisibility(View.INVISIBLE);
         } else {
            CardView nextCard = this.binding.nextCard;
            nextCard.setVisibility(View.VISIBLE);
         }
      } else {
         CardView indexCard = this.binding.indexCard;
         indexCard.setVisibility(View.VISIBLE);
         CardView previousCard = this.binding.previousCard;
         previousCard.setVisibility(View.INVISIBLE);
         CardView nextCard = this.binding.nextCard;
         nextCard.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The cast throws ClassCastException unless the context is an Activity. The stored activity
      // is used later for the progress dialog, the list's layout manager and logout.
      Activity hostActivity = (Activity)context;
      this.activity = hostActivity;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates with the fragment's own inflater rather than the passed one, and does not attach
      // the view to container.
      View rootView = this.getLayoutInflater().inflate(2131558896, container, false);
      int missingId;
      // The five required views are checked in turn. The first one that is missing sets missingId
      // and falls through to the exception after the nested ifs.
      RecyclerView recycler = (RecyclerView)ViewFinder.findChildView(rootView, 2131362390);
      if(recycler != null) {
         TextView periodText = (TextView)ViewFinder.findChildView(rootView, 2131362721);
         if(periodText != null) {
            CardView nextCard = (CardView)ViewFinder.findChildView(rootView, 2131363316);
            if(nextCard != null) {
               CardView previousCard = (CardView)ViewFinder.findChildView(rootView, 2131363494);
               if(previousCard != null) {
                  CardView indexCard = (CardView)ViewFinder.findChildView(rootView, 2131363650);
                  if(indexCard != null) {
                     // The root is cast to NestedScrollView, so the layout's top view must be one.
                     LibraryReserveBinding newBinding = new LibraryReserveBinding((NestedScrollView)rootView, recycler, periodText, nextCard, previousCard, indexCard);
                     this.binding = newBinding;
                     TextView toolbarTitle = (TextView)this.requireActivity().findViewById(2131364113);
                     SiaNetActivity.backPressCount = 8;
                     UserPreferences preferences = new UserPreferences(((NestedScrollView)this.binding.root).getContext());
                     this.refreshHelper = preferences;
                     ArrayList academicValues = AcademicConstants.values;
                     ViewFinder.checkAccess(this.requireContext(), this.refreshHelper.getUserData(), "ALU002", new ListBinder(13, this, toolbarTitle, false));
                     ProgressDialog dialog = AppHelper.createProgressDialog(this.activity);
                     this.progressDialog = dialog;
                     // The maps are created empty on every view creation, so course data from an
                     // earlier view is dropped when the view is recreated.
                     HashMap byKey = new HashMap();
                     this.coursesByKey = byKey;
                     LinkedHashMap byGroup = new LinkedHashMap();
                     this.coursesByGroup = byGroup;
                     ContentAdapter courseAdapter = new ContentAdapter((HostActivity)this.requireActivity());
                     this.adapter = courseAdapter;
                     LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                     RecyclerView listRecycler = (RecyclerView)this.binding.recycler;
                     ContentAdapter listAdapter = this.adapter;
                     listRecycler.setAdapter(listAdapter);
                     RecyclerView managedRecycler = (RecyclerView)this.binding.recycler;
                     managedRecycler.setLayoutManager(layoutManager);
                     // These values are cached once per view creation and read by onResume to
                     // build each request.
                     String peopleId = AppHelpers.getIdPeople(this.requireActivity());
                     this.studentId = peopleId;
                     String token = AppHelpers.getToken(this.requireActivity());
                     this.tokenValue = token;
                     String schoolUrl = AppHelpers.getUrlSchool(this.requireActivity());
                     this.serverUrl = schoolUrl;
                     String schoolYearId = AppHelpers.getIdSchoolYear(this.requireActivity());
                     this.cycleId = schoolYearId;
                     Intent intent = this.requireActivity().getIntent();
                     String resolvedChildId = this.studentId;
                     // childId defaults to the logged-in person's id. It is replaced whenever the
                     // launching intent carries an idChild extra, even one that is empty.
                     if(intent.getStringExtra("idChild") != null) {
                        String extraKey = "idChild";
                        resolvedChildId = intent.getStringExtra(extraKey);
                     }

                     this.childId = resolvedChildId;
                     CardView nextButton = this.binding.nextCard;
                     // PageStepListener reads direction 0 as a step forward and any other value as
                     // a step back.
                     PageStepListener stepForward = new PageStepListener(this, 0);
                     nextButton.setOnClickListener(stepForward);
                     CardView previousButton = this.binding.previousCard;
                     PageStepListener stepBack = new PageStepListener(this, 1);
                     previousButton.setOnClickListener(stepBack);
                     return (NestedScrollView)this.binding.root;
                  }

                  missingId = 2131363650;
               } else {
                  missingId = 2131363494;
               }
            } else {
               missingId = 2131363316;
            }
         } else {
            missingId = 2131362721;
         }
      } else {
         missingId = 2131362390;
      }

      // getResourceName turns the missing id into its full resource name for the message. The
      // thrown NullPointerException then aborts view creation.
      String missingName = rootView.getResources().getResourceName(missingId);
      String messagePrefix = "Missing required view with ID: ";
      String message = messagePrefix.concat(missingName);
      NullPointerException missingViewError = new NullPointerException(message);
      throw missingViewError;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The guard avoids calling show on a dialog that is already showing when onResume runs again.
      if(!this.progressDialog.isShowing()) {
         ProgressDialog dialog = this.progressDialog;
         dialog.show();
      }

      // This runs on every resume, so returning to the fragment shows the dialog again and
      // refetches the whole course list.
      CoursesLoadHandler loadHandler = new CoursesLoadHandler(this, 0);
      String selectedChildId = this.childId;
      String personId = this.studentId;
      String token = this.tokenValue;
      String schoolUrl = this.serverUrl;
      String schoolYearId = this.cycleId;
      String path = "/Alumnos/MisCursosMobile/ListarCursosPorAlumnoPublicacion";
      String url = UrlBuilder.concat(schoolUrl, path);
      // Body fields: IdAlu is the resolved child id, IdFam is always "0", IdCicLec is the school
      // year, IdPerLog is the logged-in person and TK is the token.
      JSONObject body = new JSONObject();

      try {
         body.put("IdAlu", selectedChildId);
         body.put("IdFam", "0");
         body.put("IdCicLec", schoolYearId);
         body.put("IdPerLog", personId);
         body.put("TK", token);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      String tag = "getCoursesByStudent";
      Log.d(tag, url);
      // These are two separate CoursesCallback wrappers around the same loadHandler, so one
      // handler receives both success and failure.
      CoursesCallback responseListener = new CoursesCallback(loadHandler);
      CoursesCallback errorListener = new CoursesCallback(loadHandler);
      // Volley sends this constructor's request as POST because the body is non-null.
      Request request = new com.android.volley.toolbox.JsonObjectRequest(url, body, responseListener, errorListener);
      // Sets a 30,000 ms timeout, up to 3 retries and a backoff multiplier of 0, so every retry
      // keeps the 30 s timeout. In the worst case 4 attempts × 30 s = 120 s pass before the error
      // listener runs.
      com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F);
      request.setRetryPolicy(retryPolicy);
      CallbackHandler requestQueue = CallbackHandler.getInstance(this.requireActivity());
      requestQueue.addRequest(request);
   }
}
