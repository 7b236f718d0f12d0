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

/**
 * Shows one course group at a time. currentIndex picks the group by its position in
 * coursesByGroup, and the arrow cards step through the groups.
 */
public class CoursesFragment extends BaseDialogFragment {
   public LibraryReserveBinding binding;
   public ProgressDialog progressDialog;
   public String childId;
   public String studentId;
   public String serverUrl;
   public String cycleId;
   public String tokenValue;
   public HashMap coursesByKey;
   public LinkedHashMap coursesByGroup;
   public ContentAdapter adapter;
   public int currentIndex;
   public Activity activity;
   public UserPreferences refreshHelper;

   public CoursesFragment() {
      this.currentIndex = 0;
   }

   /**
    * Empties the list first, so an out-of-range index or an empty group leaves the list empty
    * rather than stale. Groups are walked in insertion order and only the first match is used.
    */
   public final void loadCurrentCourses() {
      ContentAdapter var1 = this.adapter;
      ArrayList var3 = (ArrayList)var1.items;
      var3.clear();
      this.adapter.refresh();
      int var5 = 0;
      Iterator var6 = this.coursesByGroup.entrySet().iterator();

      while(true) {
         if(var6.hasNext()) {
            Map.Entry var15 = (Map.Entry)var6.next();
            if(var5 == this.currentIndex && !((List)var15.getValue()).isEmpty()) {
               // The first course supplies the grade and section data for the title request
               // answered by TaskCallback.
               String var21 = ((Course)((List)var15.getValue()).get(0)).getIdGra();
               String var22 = ((Course)((List)var15.getValue()).get(0)).getIdSec();
               String var23 = ((Course)((List)var15.getValue()).get(0)).getGra();
               String var24 = ((Course)((List)var15.getValue()).get(0)).getSec();
               boolean var25 = ((Course)((List)var15.getValue()).get(0)).isEsTal();
               TaskCallback var27 = new TaskCallback(this, var23, var24, var25, var22, var21);
               com.android.volley.toolbox.JsonObjectRequest var32 = ApiRequests.requestSectionVisibility(var27, AppHelpers.getUrlSchool(this.requireContext()), this.childId, "",
                       AppHelpers.getIdSchoolYear(this.requireContext()), AppHelpers.getIdPeople(this.requireContext()), AppHelpers.getToken(this.requireContext()));
               CallbackHandler var33 = CallbackHandler.getInstance(this.requireContext());
               var33.addRequest(var32);
               ((List)var15.getValue()).sort(Comparator.comparing(new CourseNameMapper()));
               // The group was sorted in place just above, so the stored list keeps name order
               // afterwards.
               ContentAdapter var16 = this.adapter;
               ArrayList var18 = (ArrayList)var16.items;
               List var19 = (List)var15.getValue();
               var18.addAll(var19);
               this.adapter.refresh();
               return;
            }

            ++var5;
            continue;
         }

         return;
      }
   }

   /**
    * The page count comes from coursesByKey. With 3 entries, index 0 shows only next, 1 shows both
    * and 2 shows only previous. A single entry, or an index equal to the size, hides both arrows.
    */
   public final void updateNavigationButtons() {
      int var1 = this.coursesByKey.size();
      if(var1 == 0) {
         CardView var5 = this.binding.indexCard;
         var5.setVisibility(View.GONE);
      } else if(this.currentIndex != this.coursesByKey.size() && this.coursesByKey.size() != 1) {
         CardView var13 = this.binding.indexCard;
         var13.setVisibility(View.VISIBLE);
         if(this.currentIndex == 0) {
            CardView var14 = this.binding.previousCard;
            // INVISIBLE keeps the arrow's space, so the layout does not shift.
            var14.setVisibility(View.INVISIBLE);
         } else {
            CardView var16 = this.binding.previousCard;
            var16.setVisibility(View.VISIBLE);
         }

         if(this.currentIndex >= this.coursesByKey.size() - 1) {
            CardView var22 = this.binding.nextCard;
            var22.setVisibility(View.INVISIBLE);
         } else {
            CardView var23 = this.binding.nextCard;
            var23.setVisibility(View.VISIBLE);
         }
      } else {
         CardView var9 = this.binding.indexCard;
         var9.setVisibility(View.VISIBLE);
         CardView var10 = this.binding.previousCard;
         var10.setVisibility(View.INVISIBLE);
         CardView var11 = this.binding.nextCard;
         var11.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public final void onAttach(Context var1) {
      super.onAttach(var1);
      // Throws ClassCastException if attached to a context that is not an Activity.
      Activity var2 = (Activity)var1;
      this.activity = var2;
   }

   /**
    * Binding fails fast: the first missing view stops the checks and is reported by resource name
    * in a NullPointerException.
    */
   @Override
   public final View onCreateView(LayoutInflater var1, ViewGroup var2, Bundle var3) {
      View var4 = this.getLayoutInflater().inflate(2131558896, var2, false);
      int var10;
      RecyclerView var5 = (RecyclerView)ViewFinder.findChildView(var4, 2131362390);
      if(var5 != null) {
         TextView var6 = (TextView)ViewFinder.findChildView(var4, 2131362721);
         if(var6 != null) {
            CardView var7 = (CardView)ViewFinder.findChildView(var4, 2131363316);
            if(var7 != null) {
               CardView var8 = (CardView)ViewFinder.findChildView(var4, 2131363494);
               if(var8 != null) {
                  CardView var9 = (CardView)ViewFinder.findChildView(var4, 2131363650);
                  if(var9 != null) {
                     LibraryReserveBinding var12 = new LibraryReserveBinding((NestedScrollView)var4, var5, var6, var7, var8, var9);
                     this.binding = var12;
                     TextView var14 = (TextView)this.requireActivity().findViewById(2131364113);
                     SiaNetActivity.backPressCount = 8;
                     UserPreferences var16 = new UserPreferences(((NestedScrollView)this.binding.root).getContext());
                     this.refreshHelper = var16;
                     ArrayList var17 = AcademicConstants.values;
                     ViewFinder.checkAccess(this.requireContext(), this.refreshHelper.getUserData(), "ALU002", new ListBinder(13, this, var14, false));
                     ProgressDialog var22 = AppHelper.createProgressDialog(this.activity);
                     this.progressDialog = var22;
                     // The maps are created only here, so updateNavigationButtons and
                     // loadCurrentCourses must not run before this.
                     HashMap var23 = new HashMap();
                     this.coursesByKey = var23;
                     LinkedHashMap var24 = new LinkedHashMap();
                     this.coursesByGroup = var24;
                     ContentAdapter var25 = new ContentAdapter((HostActivity)this.requireActivity());
                     this.adapter = var25;
                     LinearLayoutManager var27 = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                     RecyclerView var28 = (RecyclerView)this.binding.recycler;
                     ContentAdapter var29 = this.adapter;
                     var28.setAdapter(var29);
                     RecyclerView var31 = (RecyclerView)this.binding.recycler;
                     var31.setLayoutManager(var27);
                     String var33 = AppHelpers.getIdPeople(this.requireActivity());
                     this.studentId = var33;
                     String var35 = AppHelpers.getToken(this.requireActivity());
                     this.tokenValue = var35;
                     String var37 = AppHelpers.getUrlSchool(this.requireActivity());
                     this.serverUrl = var37;
                     String var39 = AppHelpers.getIdSchoolYear(this.requireActivity());
                     this.cycleId = var39;
                     Intent var41 = this.requireActivity().getIntent();
                     String var42 = this.studentId;
                     // childId defaults to the logged-in person's own id when the intent has no
                     // idChild extra.
                     if(var41.getStringExtra("idChild") != null) {
                        String var43 = "idChild";
                        var42 = var41.getStringExtra(var43);
                     }

                     this.childId = var42;
                     CardView var46 = this.binding.nextCard;
                     // 0 steps forward in PageStepListener and 1 steps back.
                     PageStepListener var47 = new PageStepListener(this, 0);
                     var46.setOnClickListener(var47);
                     CardView var50 = this.binding.previousCard;
                     PageStepListener var51 = new PageStepListener(this, 1);
                     var50.setOnClickListener(var51);
                     return (NestedScrollView)this.binding.root;
                  }

                  var10 = 2131363650;
               } else {
                  var10 = 2131363494;
               }
            } else {
               var10 = 2131363316;
            }
         } else {
            var10 = 2131362721;
         }
      } else {
         var10 = 2131362390;
      }

      String var48 = var4.getResources().getResourceName(var10);
      String var56 = "Missing required view with ID: ";
      String var57 = var56.concat(var48);
      NullPointerException var58 = new NullPointerException(var57);
      throw var58;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The guard avoids calling show on a dialog that is already showing when m0 runs again.
      if(!this.progressDialog.isShowing()) {
         ProgressDialog var2 = this.progressDialog;
         var2.show();
      }

      CoursesLoadHandler var3 = new CoursesLoadHandler(this, 0);
      String var4 = this.childId;
      String var5 = this.studentId;
      String var6 = this.tokenValue;
      String var7 = this.serverUrl;
      String var8 = this.cycleId;
      String var9 = "/Alumnos/MisCursosMobile/ListarCursosPorAlumnoPublicacion";
      String var10 = UrlBuilder.concat(var7, var9);
      JSONObject var11 = new JSONObject();

      // A JSONException is only logged. The request is still sent with whatever fields were put.
      try {
         var11.put("IdAlu", var4);
         // IdFam is always sent as "0".
         var11.put("IdFam", "0");
         var11.put("IdCicLec", var8);
         var11.put("IdPerLog", var5);
         var11.put("TK", var6);
      } catch (JSONException var33) {
         var33.printStackTrace();
      }

      String var18 = "getCoursesByStudent";
      Log.d(var18, var10);
      // The same handler receives success and error, through two separate CoursesCallback
      // instances.
      CoursesCallback var23 = new CoursesCallback(var3);
      CoursesCallback var24 = new CoursesCallback(var3);
      Request var25 = new com.android.volley.toolbox.JsonObjectRequest(var10, var11, var23, var24);
      com.android.volley.DefaultRetryPolicy var26 = new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F);
      var25.setRetryPolicy(var26);
      CallbackHandler var29 = CallbackHandler.getInstance(this.requireActivity());
      var29.addRequest(var25);
   }
}
