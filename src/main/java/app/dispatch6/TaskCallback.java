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

/**
 * Serves two callers: mode 0 for CoursesFragment, mode 1 for PublicationsPage. The extras hold
 * Strings in mode 0 and Longs in mode 1, so each branch's casts must match its constructor.
 */
public final class TaskCallback implements ResultCallback {
   public final int mode;
   public final Object owner;
   public final String primaryText;
   public final String secondaryText;
   public final boolean flag;
   public final Object firstExtra;
   public final Object secondExtra;

   public TaskCallback(CoursesFragment var1, String var2, String var3, boolean var4, String var5, String var6) {
      this.mode = 0;
      this.owner = var1;
      this.primaryText = var2;
      this.secondaryText = var3;
      this.flag = var4;
      this.firstExtra = var5;
      this.secondExtra = var6;
   }

   public TaskCallback(PublicationsPage var1, Long var2, Long var3, String var4, String var5, boolean var6) {
      this.mode = 1;
      this.owner = var1;
      this.firstExtra = var2;
      this.secondExtra = var3;
      this.primaryText = var4;
      this.secondaryText = var5;
      this.flag = var6;
   }

   @Override
   public final void onError(String var1) {
      switch(this.mode) {
      case 0:
         CoursesFragment var3 = (CoursesFragment)this.owner;
         var3.showWhiteSnackbar((NestedScrollView)var3.binding.root, var1);
         return;
      default:
         ((PublicationsPage)this.owner).progressHelper.hideShimmer();
         Log.e("TASKS", var1);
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
   public final void onSuccess(Object var1) {
      switch(this.mode) {
      case 0:
         // Unboxing throws if the result is null.
         Boolean var3 = (Boolean)var1;
         StringBuilder var5 = new StringBuilder();
         String var6 = this.primaryText;
         String var7 = UrlBuilder.finish(var5.append(var6).append(" \""), this.secondaryText, "\"");
         // When true, the title becomes the primary text plus the quoted secondary text, e.g. 3ro
         // and A give 3ro "A".
         if(var3) {
            var6 = var7;
         }

         // The label depends on the workshop flag and on whether the section id is "0"
         boolean var8 = this.flag;
         boolean var10 = ((String)this.firstExtra).equalsIgnoreCase("0");
         String var12 = (String)this.secondExtra;
         // Example: flag true, id "0" and secondExtra "12" give "truetrue12", so the title is
         // TALLERES. With flag false neither pattern matches and the text above stays.
         String var13 = "" + var8 + var10 + var12;
         if(var13.equalsIgnoreCase("truetrue" + var12)) {
            var6 = "TALLERES";
         } else if(var13.equalsIgnoreCase("truefalse" + var12)) {
            var6 = "GRUPOS";
         }

         TextView var19 = ((CoursesFragment)this.owner).binding.titleText;
         var19.setText(var6);
         return;
      default:
         TaskRespond var21 = (TaskRespond)var1;
         PublicationsPage var22 = (PublicationsPage)this.owner;
         RespondAdapter var23 = var22.adapter;
         var23.respondList.clear();
         var23.refresh();
         boolean var25 = var21.isMosCal();
         RespondAdapter var26 = var22.adapter;
         var26.showGrade = var25;
         ArrayList<Respond> var27 = var21.getAnswers();
         var26.respondList.addAll(var27);
         var26.refresh();
         // For example, 2 answers of 3 allowed shows "Respuestas (2/3)".
         String var35 = "Respuestas (" + var21.getCountRes() + "/" + var21.getMaxRes() + ")";
         var22.gradeText.setText(var35);
         String var40;
         String var41;
         // Without a temporal answer, empty strings go to the click listener.
         if(var21.getTemporal() != null) {
            var40 = var21.getTemporal().getRes();
            var41 = var21.getTemporal().getIdGesAcaRes();
         } else {
            var41 = "";
            var40 = "";
         }

         Long var43 = (Long)this.firstExtra;
         // secondExtra is compared with Clock.now(), so it must be a deadline in the same units. A
         // null value throws on unboxing.
         Long var44 = (Long)this.secondExtra;
         TaskRespondClickListener var48 = new TaskRespondClickListener(this, var43, var44, this.primaryText, this.secondaryText, this.flag, var21, var41, var40);
         View var49 = var22.respondButton;
         var49.setOnClickListener(var48);
         boolean var51 = var21.isEsTarCal();
         View var52 = var22.container;
         TextView var53 = var22.messageText;
         // Visibility codes: 0 visible, 4 invisible, 8 gone. Checks run in order: not answerable,
         // then closed with no answers, then the list with the button only while time and answer
         // slots remain.
         if(!var51) {
            var52.setVisibility(View.GONE);
            var53.setText("No se puede responder a ésta tarea.");
            var53.setVisibility(View.VISIBLE);
         } else if(var44 <= Clock.now() && var21.getAnswers().isEmpty()) {
            var52.setVisibility(View.GONE);
            var53.setVisibility(View.VISIBLE);
         } else {
            var52.setVisibility(View.VISIBLE);
            var53.setVisibility(View.GONE);
            if(var44 > Clock.now() && var21.getCountRes() < var21.getMaxRes()) {
               var49.setVisibility(View.VISIBLE);
            } else if(var21.getMaxRes() == 0) {
               var53.setText("No se puede responder a ésta tarea.");
               var52.setVisibility(View.GONE);
               var53.setVisibility(View.VISIBLE);
            } else {
               var49.setVisibility(View.GONE);
            }
         }

         var22.progressHelper.hideShimmer();
      }
   }
}
