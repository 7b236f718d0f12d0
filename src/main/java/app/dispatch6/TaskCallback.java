/*
 * Result callback shared by two screens, with the mode chosen by which constructor ran. Mode 0
 * sets the course-group title in CoursesFragment from a section-visibility answer. Mode 1 fills a
 * PublicationsPage with a task's answers and decides whether the user may respond. The generic
 * fields change meaning with the mode, and each handler casts them back to the types its own
 * constructor stored. Errors and logouts are routed to the owning screen in the same way.
 */
package app.dispatch6;

import app.network.callbacks.ApiRequests;
import app.publications2.PublicationsPage;
import app.publications2.RespondAdapter;
import app.publications2.TaskRespondClickListener;

import callbacks.ResultCallback;

import urls.UrlBuilder;

import time.Clock;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.publications.tasks.Respond;
import pe.telbevio.tools.constructors.publications.tasks.TaskRespond;

public final class TaskCallback implements ResultCallback {
   public final int mode;
   public final Object owner;
   public final String primaryText;
   public final String secondaryText;
   /**
    * Mode 0: the group's workshop flag. Mode 1: whether the task can be answered, passed on to the
    * respond click listener.
    */
   public final boolean flag;
   /**
    * Mode 0: section id (String). Mode 1: task start time (Long).
    */
   public final Object firstExtra;
   /**
    * Mode 0: grade id (String). Mode 1: task end time (Long), compared with Clock.now() when
    * choosing visibility.
    */
   public final Object secondExtra;

   public TaskCallback(CoursesFragment fragment, String grade, String section, boolean isWorkshop, String sectionId, String gradeId) {
      this.mode = 0;
      this.owner = fragment;
      this.primaryText = grade;
      this.secondaryText = section;
      this.flag = isWorkshop;
      this.firstExtra = sectionId;
      this.secondExtra = gradeId;
   }

   public TaskCallback(PublicationsPage page, Long startMillis, Long endMillis, String childId, String idGesAca, boolean answerableTask) {
      this.mode = 1;
      this.owner = page;
      this.firstExtra = startMillis;
      this.secondExtra = endMillis;
      this.primaryText = childId;
      this.secondaryText = idGesAca;
      this.flag = answerableTask;
   }

   @Override
   public final void onError(String message) {
      switch(this.mode) {
      case 0:
         CoursesFragment fragment = (CoursesFragment)this.owner;
         // Mode 0 shows the message as a snackbar on the fragment's root view. Mode 1 stops the
         // shimmer so the page leaves its loading state, then only logs the message.
         fragment.showWhiteSnackbar((NestedScrollView)fragment.binding.root, message);
         return;
      default:
         ((PublicationsPage)this.owner).progressHelper.hideShimmer();
         Log.e("TASKS", message);
      }
   }

   @Override
   public final void onLogout() {
      switch(this.mode) {
      case 0:
         ApiRequests.logout(((CoursesFragment)this.owner).activity);
         return;
      default:
         ApiRequests.logout(((PublicationsPage)this.owner).activity);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.mode) {
      case 0:
         // The result must be a non-null Boolean; a null throws NullPointerException when unboxed
         // at the if below.
         Boolean showSection = (Boolean)result;
         StringBuilder titleBuilder = new StringBuilder();
         String title = this.primaryText;
         // Builds the grade, a space, then the section wrapped in double quotes. This title is
         // used only when the server answers true.
         String titleWithSection = UrlBuilder.finish(titleBuilder.append(title).append(" \""), this.secondaryText, "\"");
         if(showSection) {
            title = titleWithSection;
         }

         // The label depends on the workshop flag and on whether the section id is "0"
         boolean isWorkshop = this.flag;
         boolean noSection = ((String)this.firstExtra).equalsIgnoreCase("0");
         String gradeId = (String)this.secondExtra;
         // The string match works out as follows: a workshop with section "0" gives TALLERES, a
         // workshop with any other section gives GRUPOS, and a non-workshop group keeps the grade
         // title. Example: flag true, section "0" and grade id "7" make "truetrue7", which matches
         // the first test.
         String flagKey = "" + isWorkshop + noSection + gradeId;
         if(flagKey.equalsIgnoreCase("truetrue" + gradeId)) {
            title = "TALLERES";
         } else if(flagKey.equalsIgnoreCase("truefalse" + gradeId)) {
            title = "GRUPOS";
         }

         TextView titleView = ((CoursesFragment)this.owner).binding.titleText;
         titleView.setText(title);
         return;
      default:
         TaskRespond respond = (TaskRespond)result;
         PublicationsPage page = (PublicationsPage)this.owner;
         RespondAdapter respondAdapter = page.adapter;
         // The list is cleared and refreshed before it is refilled, so answers from an earlier
         // load never mix with new ones.
         respondAdapter.respondList.clear();
         respondAdapter.refresh();
         boolean showGrade = respond.isMosCal();
         RespondAdapter answerAdapter = page.adapter;
         answerAdapter.showGrade = showGrade;
         ArrayList<Respond> answers = respond.getAnswers();
         answerAdapter.respondList.addAll(answers);
         answerAdapter.refresh();
         // Example: 2 answers out of a maximum of 5 shows "Respuestas (2/5)".
         String countText = "Respuestas (" + respond.getCountRes() + "/" + respond.getMaxRes() + ")";
         page.gradeText.setText(countText);
         String temporalAnswer;
         String temporalAnswerId;
         // Without a temporal answer, empty strings are passed, so the click listener never gets
         // null for these two values.
         if(respond.getTemporal() != null) {
            temporalAnswer = respond.getTemporal().getRes();
            temporalAnswerId = respond.getTemporal().getIdGesAcaRes();
         } else {
            temporalAnswerId = "";
            temporalAnswer = "";
         }

         Long startMillis = (Long)this.firstExtra;
         Long endMillis = (Long)this.secondExtra;
         TaskRespondClickListener respondListener = new TaskRespondClickListener(this, startMillis, endMillis, this.primaryText, this.secondaryText, this.flag, respond, temporalAnswerId, temporalAnswer);
         View respondButton = page.respondButton;
         respondButton.setOnClickListener(respondListener);
         boolean answerable = respond.isEsTarCal();
         View container = page.container;
         TextView messageText = page.messageText;
         // A task that cannot be answered hides the answer area and shows the fixed message. A
         // past deadline with no answers also hides the area, but keeps the message's current
         // text. Otherwise the area shows, and the respond button depends on the deadline and the
         // remaining answers.
         if(!answerable) {
            container.setVisibility(View.GONE);
            messageText.setText("No se puede responder a ésta tarea.");
            messageText.setVisibility(View.VISIBLE);
         } else if(endMillis <= Clock.now() && respond.getAnswers().isEmpty()) {
            container.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
         } else {
            container.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            // Example: with the deadline ahead, 1 of 3 answers shows the button and 3 of 3 hides
            // it. A maximum of 0 never passes the count test and falls to the unanswerable branch.
            if(endMillis > Clock.now() && respond.getCountRes() < respond.getMaxRes()) {
               respondButton.setVisibility(View.VISIBLE);
            } else if(respond.getMaxRes() == 0) {
               messageText.setText("No se puede responder a ésta tarea.");
               container.setVisibility(View.GONE);
               messageText.setVisibility(View.VISIBLE);
            } else {
               respondButton.setVisibility(View.GONE);
            }
         }

         // The shimmer stops last, after every branch has set the page's views.
         page.progressHelper.hideShimmer();
      }
   }
}
