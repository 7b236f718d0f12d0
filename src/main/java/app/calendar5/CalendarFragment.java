/*
 * Shows a month calendar with a list below it of the academic activities for the day the user
 * picks. onCreateView binds the views, creates the session, progress dialog, lists and adapter,
 * then loads the current month with loadActivities, which posts a JSON request built from the
 * session. CalendarListener instances send day taps to filterActivitiesByDay, page changes back to
 * loadActivities, and item taps to the details screen. The adapter holds selectedActivities
 * itself, so every method edits that list in place and then calls adapter.refresh. progressDialog,
 * session and the lists must exist before any of these methods run.
 */
package app.calendar5;

import app.visitor.listeners.MultiTypeAdapter;

import adapters3.AssistanceActivityBinding;

import app.network.callbacks.ActivitiesCallback;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.database.AcademicConstants;

import app.dispatch6.TaggedDispatcher;

import app.helper.AppHelper;

import layouts.CalendarBinding;

import app.model.ActivityItem;

import com.android.volley.toolbox.JsonObjectRequest;

import app.dispatch4.TaskRunnable;

import urls.UrlBuilder;

import requests.RequestUtils;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.Event;
import pe.telbevio.tools.constructors.Events;

public class CalendarFragment extends BaseDialogFragment {
   public MultiTypeAdapter adapter;
   public ArrayList eventList;
   /**
    * The full set of activities that filterActivitiesByDay scans for a chosen day; each entry is
    * cast to ActivityItem.
    */
   public ArrayList activities;
   /**
    * The same list instance the adapter was built with; it must be cleared and filled in place,
    * because assigning a new list here would leave the adapter showing the old one.
    */
   public ArrayList selectedActivities;
   /**
    * Month as a number from 1 to 12, parsed from the "MM" pattern, so "09" becomes 9.
    */
   public int currentMonth;
   public UserPreferences session;
   public CalendarBinding binding;
   public ProgressDialog progressDialog;
   /**
    * Sent as the "title" extra when an activity is opened; no method in this class assigns it.
    */
   public String title;

   // Adds the event to the entry of the same day, or appends it as a new entry.
   public static final void mergeEventByDate(CalendarFragment fragment, ArrayList eventList, Events event) {
      // Days are compared as "dd-MM-yyyy" text, so two events at different hours of the same day
      // land in one entry and the time part is ignored.
      DateFormat df = new SimpleDateFormat("dd-MM-yyyy", new Locale("es"));

      boolean eventExist = true;

      for(int index = 0; index < eventList.size(); ++index) {
         if (df.format(((Events)eventList.get(index)).getDate()).equals(df.format(event.getDate()))) {
            ArrayList events = ((Events)eventList.get(index)).getEvents();
            // Only the first Event of the incoming group is added to the existing entry; any later
            // Events in that group are not copied.
            Event tempEvent = event.getEvents().get(0);
            events.add(tempEvent);
            eventExist = false;
            break;
         }
      }

      // The flag is still true only when the loop found no entry for that day, and then the
      // incoming Events object becomes a new entry with its whole events list.
      if (eventExist) {
         eventList.add(event);
      }

   }

   /**
    * Clears the shown list before requesting, so the user sees an empty list under the dialog
    * until the reply arrives; the reply goes through ActivitiesCallback to a TaggedDispatcher
    * built with this fragment and case 8.
    */
   public final void loadActivities(int month, String year) {
      if (!this.progressDialog.isShowing()) {
         this.progressDialog.show();
      }

      this.selectedActivities.clear();
      this.adapter.refresh();
      TaggedDispatcher callback = new TaggedDispatcher(this, 8);
      // The month is sent without padding, so month 3 is sent as "3", not "03".
      String montho = String.valueOf(month);
      String UrlSN = this.session.getSchoolUrl();
      String IdPer = this.session.getPeopleId();
      String IdPerLog = this.session.getPeopleId();
      String TK = this.session.getToken();

      String url = UrlBuilder.concat(UrlSN, "/Gestion/GestionAcademicaMobile/ListarActividadAcademica");
      JSONObject obj = new JSONObject();

      try {
         obj.put("IdPer", IdPer);
         obj.put("IdMes", montho);
         obj.put("Anio", year);
         obj.put("IdPerLog", IdPerLog);
         obj.put("TK", TK);
      } catch (JSONException err) {
         Log.e("CalendarActivity", err.toString());
         err.printStackTrace();
      }

      Log.d("getCalendarActivity", url);
      // Because the body is not null, Volley sends this as a POST; the same callback type serves
      // as both the success listener and the error listener.
      JsonObjectRequest jsObjRequest = new JsonObjectRequest(
         url, obj, new ActivitiesCallback(callback), new ActivitiesCallback(callback)
      );
      RequestUtils.applyRetryPolicy(30000, 3, 0.0F, jsObjRequest);
      // The request goes to the queue kept by CallbackHandler for this activity.
      CallbackHandler.getInstance(this.activity).addRequest(jsObjRequest);
   }

   /**
    * Rebuilds selectedActivities from the activities whose date falls on the same calendar day as
    * filterDate, comparing "yyyy-MM-dd" strings so the time of day does not count.
    */
   public final void filterActivitiesByDay(Date filterDate) {
      if (!this.progressDialog.isShowing()) {
         this.progressDialog.show();
      }

      this.selectedActivities.clear();

      for(int index = 0; index < this.activities.size(); ++index) {
         String fd = ((ActivityItem)this.activities.get(index)).getFec();
         // A getFec value this pattern cannot parse throws, the catch below swallows it, and that
         // activity is left out of the day's list.
         SimpleDateFormat formatterSendDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

         try {
            SimpleDateFormat responseFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("es"));

            Date convertedDateResponse = formatterSendDate.parse(fd);
            if (convertedDateResponse != null && responseFormatter.format(filterDate).equals(responseFormatter.format(convertedDateResponse))) {
               this.selectedActivities.add((ActivityItem)this.activities.get(index));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.adapter.refresh();
      (new Handler()).postDelayed(new TaskRunnable(this, 11), 300L);
   }

   @Override
   public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates the layout and then checks each required child; missingId tracks which lookup
      // failed so the exception at the end can name it.
      View view = inflater.inflate(2131558829, container, false);
      int missingId = 2131362145;
      CalendarView calendarView = (CalendarView) ViewFinder.findChildViewById(view, 2131362145);
      if (calendarView != null) {
         missingId = 2131363687;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363687);
         if (recyclerView != null) {
            // The root view must be a NestedScrollView, or this cast throws ClassCastException.
            this.binding = new CalendarBinding((NestedScrollView) view, calendarView, recyclerView, 25);
            TextView hTitle = (TextView) this.requireActivity().findViewById(2131364113);
            SiaNetActivity.backPressCount = 3;
            // The session, dialog and three lists are created here, before loadActivities below,
            // which reads all of them.
            this.session = new UserPreferences(this.activity);
            this.progressDialog = AppHelper.createProgressDialog(this.activity);
            this.eventList = new ArrayList();
            this.activities = new ArrayList();
            this.selectedActivities = new ArrayList();
            String schoolId = "";
            String rolEnc = "";
            String role = this.session.getRole();
            // Maps the stored role to the code sent with the title request; any role not listed
            // falls to the default code.
            switch (role) {
               case "_ALUMNO":
                  rolEnc = "ALU011";
                  break;
               case "_FAMILIA":
                  rolEnc = "FAM013";
                  break;
               case "_PROFESOR":
                  rolEnc = "PRO014";
                  break;
               default:
                  rolEnc = "ADM011";
            }

            ArrayList academicItems = AcademicConstants.items;
            Context mContext = this.requireContext();
            schoolId = this.session.getSchoolIdEnc();
            ViewFinder.loadTitle(mContext, schoolId, rolEnc, new AssistanceActivityBinding(19, this, hTitle, false));
            // The adapter receives selectedActivities itself, along with a mode 0 CalendarListener
            // whose onSuccess opens the tapped activity.
            this.adapter = new MultiTypeAdapter(this.selectedActivities, new CalendarListener(this, 0), 20);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
            this.binding.recyclerView.setAdapter(this.adapter);
            this.binding.recyclerView.setLayoutManager(layoutManager);

            SimpleDateFormat formatterMonth = new SimpleDateFormat("MM", Locale.US);
            SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy", Locale.US);
            Date date = new Date();
            // The month comes from formatting today as "MM" and parsing it, so "07" gives 7.
            int currentMonth = Integer.parseInt(formatterMonth.format(date.getTime()));
            this.currentMonth = currentMonth;
            this.binding.calendarView.setDate(date);
            // Loads today's month first; the page listeners are attached only after this call, and
            // later month changes reach loadActivities through CalendarListener.onPageChanged.
            this.loadActivities(this.currentMonth, formatterYear.format(date.getTime()));
            this.binding.calendarView.setOnDayClickListener(new CalendarListener(this, 1));
            // Both page directions are handled by onPageChanged, which reads the page now shown
            // instead of stepping the month itself.
            this.binding.calendarView.setOnPreviousPageChangeListener(new CalendarListener(this, 2));
            this.binding.calendarView.setOnForwardPageChangeListener(new CalendarListener(this, 3));
            return this.binding.rootView;
         }
      }

      // Reached only when one of the two lookups returned null; the message names the resource of
      // the ID that was missing.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
