/*
 * Acts as one multi-role callback and helper object whose integer type, fixed at construction,
 * decides what the untyped data and extra fields hold and which branch of each callback runs. The
 * network and page callbacks cast extra to the waiting screen and update its loader, lists and
 * toolbar, and the listener methods at the end forward into them. Other constructors put unrelated
 * roles on the same two fields: an LRU cache sink, a recent-emoji store, gradient color stops, a
 * key-ordered component registry, manifest registrar discovery and user JSON parsing.
 */
package app.util;

import urls.UrlBuilder;
import app.adapters.MultiViewAdapter;

import app.adapter.HexUtils;

import views.PeriodListView;
import app.ui.callbacks.PublicationPageCallbackApi;
import callbacks.ResultCallback;
import app.callbacks.SectionCallback;


import app.calendar.MultiModeAdapter;

import app.collections.CollectionUtilsL;
import app.collections.MapUtilsZ;

import app.calendar2.EmojiCallbackHolder;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzzp;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.SupportMapFragment;

import app.calendar3.ChildProfileFragment;

import app.calendar4.CalendarFragment;

import app.callback2.LruMemoryCache;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.strings.StringSplitter;

import app.authfactors.PasskeyEntry;
import app.authfactors.PhoneFactorInfo;
import app.authfactors.TotpFactorInfo;

import app.authuser.AuthUser;
import app.authuser.ProviderInfoFactory;
import app.authuser.UserMetadata;

import app.camera.CameraStates;
import app.components.ConstantsJ;
import app.attendance3.CourseDetailFragment;
import reactive.disposable.DisposableContainer;
import com.vanniktech.emoji.Emoji;
import app.serialization.EmojiCatalog;
import app.emojirecent.RecentEmoji;
import app.errors.ErrorCallback;
import app.exception.CodedException;
import app.futures.ActionCallback;
import urls.UrlBuilder;
import app.images.Payload;
import listeners.FileChangeListener;
import app.loading.LoadState;
import app.logging.TagHolder;
import app.map.MapReadyCallbackStub;
import maps.delegate.MapFragmentDelegateProxy;
import app.memory.CacheEntry;
import app.cache.CacheKey;
import app.cache.CacheValue;
import app.cache.Sink;
import app.dispatch5.NotificationAdapter;
import app.session.SessionManager;
import app.text.StringHelper;
import app.util3.AppName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.modules.http.request.config.SchoolHeader;
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity;
import pe.telbevio.tools.constructors.Grade;
import pe.telbevio.tools.constructors.Period;
import pe.telbevio.tools.constructors.owl.Section;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationPage;
import pe.telbevio.tools.constructors.publications.PublicationsType;
import pe.telbevio.tools.files.FileConverter;

import app.attendance.ui.AssistanceFragment;

import app.publications2.PublicationsFragment;
import app.publications2.NoticesFragment;

import app.camera.BufferedQueue;

/**
 * Each interface method casts data and extra to the classes its type expects, so a handler must be
 * built with the constructor matching the role it is handed to. A switch with no case for the
 * handler's type falls to its default branch, whose casts throw ClassCastException when the fields
 * hold other objects.
 */
public class ActionHandler implements FileChangeListener, PublicationPageCallbackApi,
        Sink,
        PeriodListView, ErrorCallback, SectionCallback,
        app.requests.RequestFactory.SectionsListener,
        ActionCallback {

    /**
     * Never changes after construction. Some of the values the switches use: 1 base64 file save, 6
     * child profile, 7 recent emojis, 11 cache sink, 13 course periods, 17 gradient stops, 18
     * calendar title, 20 attendance grades.
     */
    public final int type;
    /**
     * Holds the per-type payload: a TextView or file name for onResult, a CoordinatorLayout (13),
     * MultiModeAdapter (20), SimpleDateFormat (6) or ResultCallback for the list callbacks, or the
     * LoadState, emoji holder, key list, Context or color array set by the later constructors.
     */
    public Object data;

    /** The running request of a screen's controller (the pick-up screen keeps it in data). */
    public Object getSubscription() {
        return data;
    }

    public void setSubscription(Object subscription) {
        this.data = subscription;
    }
    /**
     * Usually the screen that receives the result, an activity or fragment. Otherwise it is the
     * role's helper: the LruMemoryCache, SharedPreferences, key-to-list HashMap,
     * DisposableContainer, NotificationAdapter, TagHolder, Animator, map delegate or float
     * positions.
     */
    public Object extra;
    /** As a link of a description chain (type 2): the next link, and the value this one adds. */
    public Object next;
    public Object value;

    /**
     * Takes extra before data, the reverse of the four-argument overload below; swapping the
     * arguments makes the later casts fail.
     */
    public ActionHandler(int type, Object extra, Object data) {
        this.type = type;
        this.extra = extra;
        this.data = data;
    }

    /**
     * The boolean only tells this overload apart from the three-argument one and is not stored.
     */
    public ActionHandler(int type, Object data, Object extra, boolean ignored) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public ActionHandler(int type, Object extra, boolean ignored) {
        this.type = type;
        this.extra = extra;
    }

    public ActionHandler(int type, boolean ignored) {
        this.type = type;
    }

    /**
     * Only type 1 reacts: it closes the progress dialog if it is still showing and shows a
     * missing-file message on the activity's root layout. Every other type ignores the error.
     */
    @Override
    public void onError(Throwable throwable) {
        switch (type) {
            case 1: {
                UtilsChildActivity utilsChildActivity = (UtilsChildActivity) this.extra;
                if (utilsChildActivity.progressDialog.isShowing()) {
                    utilsChildActivity.progressDialog.dismiss();
                }
                Log.d("error", "data value");
                utilsChildActivity.showMessage((RelativeLayout) utilsChildActivity.binding.root, "No se encuentra el archivo para descargar.");
                return;
            }
            default:
                return;
        }
    }

    /** A deferred result (DelegateHolder kind 17: the family's supplies list as base64), taken as onResult. */
    @Override
    public void deliver(String result, Object detail) {
        onResult(result, detail);
    }

    /**
     * Type 1 receives a file as base64 and writes it under the name kept in data. Type 18 and
     * every other type treat result as a SchoolHeader and copy its title into the TextView in data
     * and into the toolbar of the CalendarFragment (18) or PublicationsFragment (others) in extra.
     */
    @Override
    public void onResult(Object result, Object extra2) {
        switch (type) {
            case 18: {
                SchoolHeader schoolHeader = (SchoolHeader) result;
                String data = (String) extra2;
                String tit = schoolHeader.getTit();
                ((TextView) this.data).setText(tit);
                ((CalendarFragment) this.extra).getToolbar().setTitle(schoolHeader.getTit());
                return;
            }
            case 1: {
                String base64 = (String) result;
                UtilsChildActivity utilsChildActivity = (UtilsChildActivity) this.extra;
                // The dialog is closed before conversion, so it is gone even when writing the file
                // fails.
                if (utilsChildActivity.progressDialog.isShowing()) {
                    utilsChildActivity.progressDialog.dismiss();
                }
                try {
                    String str = (String) this.data;
                    Context applicationContext = utilsChildActivity.getApplicationContext();
                    FileConverter.convertBase64ToFile(base64, str, applicationContext);
                    return;
                } catch (IOException e) {
                    Log.d("error", "" + e.getMessage());
                    throw new RuntimeException(e);
                }
            }
            default: {
                SchoolHeader schoolHeader2 = (SchoolHeader) result;
                String data2 = (String) extra2;
                String tit2 = schoolHeader2.getTit();
                ((TextView) this.data).setText(tit2);
                ((PublicationsFragment)this.extra).getToolbar().setTitle(schoolHeader2.getTit());
            }
        }
    }

    /**
     * Every branch first closes the screen's own loading UI, then logs out through SessionManager
     * with the fragment's activity. Type 6 uses ChildProfileFragment, 13 CourseDetailFragment, 20
     * AssistanceFragment and any other type NoticesFragment.
     */
    @Override
    public void onUnauthorized() {
        switch (type){
            case 6: {
                ChildProfileFragment childProfileFragment = (ChildProfileFragment)extra;
                childProfileFragment.networkHelper.setStatus(-1);
                childProfileFragment.binding.loader.finishLoading();
                SessionManager.logout(childProfileFragment.getActivity());
                return;
            }
            case 13: {
                CourseDetailFragment courseDetailFragment = (CourseDetailFragment)this.extra;
                courseDetailFragment.progressDialog.dismiss();
                SessionManager.logout(courseDetailFragment.getActivity());
                return;
            }
            case 20: {
                AssistanceFragment assistanceFragment = (AssistanceFragment)extra;
                assistanceFragment.loader.setStatus(-1);
                SessionManager.logout(assistanceFragment.getActivity());
                return;
            }
            default:{
                NoticesFragment noticesFragment = (NoticesFragment)this.extra;
                noticesFragment.progressDialog.dismiss();
                SessionManager.logout(noticesFragment.getActivity());
            }
        }
    }

    /**
     * Type 13 receives Period objects for the course screen; every other type, 20 included,
     * receives Section objects for the attendance screen.
     */
    @Override
    public void onListLoaded(ArrayList<?> list) {
        HashMap<Object, Object> gradeMap;
        switch (type){
            case 13:{
                // Periods are appended to the screen's list while the index and code of the active
                // one are remembered. With [P1, P2 active, P3], periodIndex becomes 1 and
                // currentPeriod becomes P2's code. If several are active the last wins; if none
                // is, both keep their earlier values. The index is a position in the incoming
                // list, so it points at the right element of c.periods only when that list started
                // empty.
                CourseDetailFragment c = (CourseDetailFragment)this.extra;
                for (int i = 0; i < list.size(); i++) {
                    Period period = (Period)list.get(i);
                    c.periods.add(period);
                    if (period.isAct()) {
                        c.periodIndex = i;
                        c.currentPeriod = period.getPer();
                    }
                    Log.i("Periods", period.getPerText() + "=>" + period.getPer());
                }
                // The current period is known only after the loop, so the course request, the
                // period label and the navigation buttons must all come after it; the label reads
                // c.periods at periodIndex.
                c.progressDialog.dismiss();
                ((CoordinatorLayout)this.data).setVisibility(View.VISIBLE);
                ArrayList<Integer> integers = c.managementTypes;
                c.loadCourseList(c.baseUrl, c.currentPeriod, c.childId, c.studentId, c.cycleId, c.token, integers);
                c.periodLabel.setText(((Period) c.periods.get(c.periodIndex)).getPerText());
                c.updateNavButtons(c.periodIndex);
                return;
            }
            default: {
                // Sections are keyed by grade id so each grade appears once, with a later section
                // of a grade replacing the earlier one. Sections A and B of grade 1 plus C of
                // grade 2 give two entries, {1: B, 2: C}.
                gradeMap = new HashMap<>();
                for (Section section : (ArrayList<Section>)list) {
                    gradeMap.put(section.getIdGrade(), section);
                }

                List<Section> sections = new ArrayList(gradeMap.values());
                List<Grade> grades = new ArrayList<>();
                Collections.sort(sections);

                // Each kept section yields a Grade from its id, name and ord.
                for (Section section : sections) {
                    grades.add(new Grade(section.getIdGrade(), section.getNameGrade(), section.getOrd()));
                }
                // The grades are sorted by Grade's own ordering before reaching the adapter. The
                // adapter's extraData then gets the full incoming list, including the sections
                // dropped by the grade de-duplication.
                Collections.sort(grades);
                ((MultiModeAdapter)this.data).addGrades(grades);
                ((ArrayList) ((MultiModeAdapter)this.data).extraData).addAll(list);

                // With no grades, the list is hidden and the summary card is shown instead; either
                // way the loader is then set to status -1.
                if (grades.isEmpty()) {
                    ((AssistanceFragment)this.extra).recyclerView.setVisibility(View.GONE);
                    ((AssistanceFragment)this.extra).summaryCard.setVisibility(View.VISIBLE);
                } else {
                    ((AssistanceFragment)this.extra).recyclerView.setVisibility(View.VISIBLE);
                    ((AssistanceFragment)this.extra).summaryCard.setVisibility(View.GONE);
                }
                ((AssistanceFragment)this.extra).loader.setStatus(-1);
            }
        }


    }

    /**
     * Routes by the same types as onUnauthorized but never logs out. Types 6 and 13 only close
     * their loading UI, and type 20 also swaps the list for the summary card. Any other type
     * closes the notices screen's loading UI and reports false to the ResultCallback in data when
     * one is set.
     */
    @Override
    public void onError(String result) {
        switch (type){
            case 6:{
                ChildProfileFragment childProfileFragment = (ChildProfileFragment)this.extra;
                childProfileFragment.networkHelper.setStatus(-1);
                childProfileFragment.binding.loader.finishLoading();
                return;
            }
            case 13:{
                Log.e("Periods", result);
                ((CourseDetailFragment)this.extra).progressDialog.dismiss();
                return;
            }
            case 20:{
                Log.e("getGradeSections", result);
                AssistanceFragment assistanceFragment = (AssistanceFragment)extra;
                assistanceFragment.loader.setStatus(-1);
                assistanceFragment.recyclerView.setVisibility(View.GONE);
                assistanceFragment.summaryCard.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Log.e("Publications", result);
                NoticesFragment fragment = (NoticesFragment)this.extra;
                fragment.progressDialog.dismiss();
                fragment.presenter.setStatus(-1);
                if (this.data != null) {
                    ((ResultCallback)data).onSuccess(false);
                }
            }
        }
    }

    /**
     * Type 6 feeds the child profile's teacher list; every other type feeds the notices screen.
     */
    @Override
    public void onPageLoaded(PublicationPage page) {

        switch (type){
            case 6:{
                // Publications are added only until the adapter holds 10 items, each wrapped with
                // first argument 0 and the date format from data, with the single inserted
                // position notified. With 8 items already shown and 5 arriving, 2 are added and
                // the loop stops.
                ChildProfileFragment childProfileFragment = (ChildProfileFragment)extra;
                for (PublicationManagementAcademic academic: page.getPubs()) {
                    if (childProfileFragment.teacherAdapter.items.size()<10){
                        MultiViewAdapter adapter = childProfileFragment.teacherAdapter;
                        PublicationsType publicationsType = new PublicationsType(0, academic,(SimpleDateFormat) data);
                        ArrayList items = adapter.items;
                        items.add(publicationsType);
                        adapter.notifyItemInserted(items.size() - 1);
                    }else{
                        break;
                    }
                }
                childProfileFragment.binding.totalText.setVisibility(View.VISIBLE);
                // The count shows the page's total, not the items shown: exactly 1 takes the
                // singular word, and any other number, 0 included, takes the plural.
                int totalPub = page.getTotalPub();
                childProfileFragment.binding.totalText.setText(totalPub == 1
                        ? StringHelper.numberWith(totalPub, " autorizaci\u00f3n")
                        : StringHelper.numberWith(totalPub, " autorizaciones"));
                if (childProfileFragment.teacherAdapter.items.size()>0){
                    childProfileFragment.binding.listContainer.setVisibility(View.VISIBLE);
                }else{
                    childProfileFragment.binding.listContainer.setVisibility(View.GONE);
                }
                // The see-more control appears only when the total exceeds the 10 items this list
                // holds.
                if (page.getTotalPub() > 10) {
                    childProfileFragment.binding.seeMore.setVisibility(View.VISIBLE);
                } else {
                    childProfileFragment.binding.seeMore.setVisibility(View.GONE);
                }
                childProfileFragment.networkHelper.setStatus(-1);

                return;
            }
            default:{
                // Each publication is added to the fragment's items through
                // UrlBuilder.addPublication with a Spanish day-and-month format. The items are
                // then sorted and handed one by one to the adapter.
                NoticesFragment noticesFragment = (NoticesFragment)this.extra;
                List<PublicationManagementAcademic> pubs = page.getPubs();
                for (PublicationManagementAcademic oPub : pubs) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMM", new Locale("es"));
                    UrlBuilder.addPublication(0, oPub, dateFormat, noticesFragment.items);
                }

                // noticesFragment.items is not cleared here: loadNotices clears it before each
                // request, so the sorted list passed to the adapter below holds this page only.
                Collections.sort(noticesFragment.items);
                noticesFragment.presenter.setStatus(-1);
                for (PublicationsType item : (ArrayList<PublicationsType>) noticesFragment.items) {
                    noticesFragment.adapter.addItem(item);
                }

                // The page counters are stored before the ResultCallback in data is told of
                // success. Unlike onError, this path does not test data for null, so data must
                // hold a ResultCallback here.
                noticesFragment.currentPage = page.getCurrentPage();
                noticesFragment.totalPages = page.getTotalPages();
                ((ResultCallback)this.data).onSuccess(true);
                noticesFragment.progressDialog.dismiss();
            }
        }
    }

    /**
     * Ignored for every type.
     */
    @Override
    public void onFailure2(Throwable throwable) {

    }

    /**
     * Throws for every type, so this handler cannot be given to code that reports completion
     * through onSuccess.
     */
    @Override
    public void onSuccess(Object data) {
        throw new IllegalStateException("ActionHandler type " + type + " does not handle onSuccess");
    }

    /**
     * The ViewGroup argument only selects this overload; the view becomes extra.
     */
    public ActionHandler(ViewGroup viewGroup, Object data, View view, int type) {
        this.type = type;
        this.data = data;
        this.extra = view;
    }

    public ActionHandler(Object data, int type) {
        this.type = type;
        this.data = data;
        this.extra = null;
    }

    /**
     * Type 10 keeps a fresh DisposableContainer in extra and leaves data null. Every other type
     * becomes a registry: data lists keys in first-use order and extra maps each key to its list,
     * the storage that getOrCreateList and findDependencies share.
     */
    public ActionHandler(int type) {
        this.type = type;
        switch (type){
            case 10: {
                this.extra = new DisposableContainer(0);
                return;
            }
            default:{
                this.data = new ArrayList<>();
                this.extra = new HashMap();
            }
        }
    }

    public ActionHandler(Animator mAnimator) {
        this.type = 3;
        this.data = null;
        this.extra = mAnimator;
    }

    /**
     * Type 17 keeps gradient stops as parallel arrays, with colors in data and positions in extra,
     * one per color. positions needs at least as many elements as colors, and a null element fails
     * when unboxed. Colors [c1, c2] with positions [0, 1] give data {c1, c2} and extra {0f, 1f}.
     */
    public ActionHandler(ArrayList<Integer> colors, ArrayList<Float> positions) {
        int size = colors.size();
        this.type = 17;
        this.data = new int[size];
        this.extra = new float[size];

        for (int i = 0; i < size; i++) {
            ((int[])this.data)[i]   = colors.get(i);
            ((float[])this.extra)[i] = positions.get(i);
        }
    }

    /**
     * Two colors spread evenly, with stops at 0 and 1.
     */
    public ActionHandler(int startColor, int endColor) {
        this.type = 17;
        this.data  = new int[]{ startColor, endColor };
        this.extra = new float[]{ 0f, 1f };
    }

    /**
     * Three colors, with the middle one placed halfway, at 0.5.
     */
    public ActionHandler(int startColor, int middleColor, int endColor) {
        this.type = 17;
        this.data  = new int[]{ startColor, middleColor, endColor };
        this.extra = new float[]{ 0f, 0.5f, 1f };
    }




    /**
     * Type 14: data is never null. It takes MapUtilsZ.copyOf of the entries, or an empty
     * LinkedHashMap when entries is null, and extra starts as a separate empty LinkedHashMap.
     */
    public ActionHandler(LinkedHashMap entries) {
        this.type = 14;
        this.data = entries != null ? MapUtilsZ.copyOf(entries) : new LinkedHashMap<>();
        this.extra = new LinkedHashMap<>();
    }

    /**
     * Type 11 cache sink: extra is an LruMemoryCache with the given size limit that also receives
     * this handler. data is the LoadState where putEntry stores entries too large for that cache.
     */
    public ActionHandler(long size, LoadState loadState) {
        this.type = 11;
        this.data = loadState;
        this.extra = new LruMemoryCache(size, this);
    }

    /**
     * Type 7 recent-emoji store: data starts as an empty holder, and extra is the private
     * emoji-recent-manager preferences, opened through the application context. getRecentEmojis
     * fills the holder from them on demand.
     */
    public ActionHandler(Context context) {
        this.type = 7;
        this.data = new EmojiCallbackHolder(new ArrayList(), 24);
        this.extra = context.getApplicationContext().getSharedPreferences("emoji-recent-manager", Context.MODE_PRIVATE);
    }

    /**
     * Type 4: data gets the map fragment only after Preconditions.checkNotNull accepts it. A null
     * fragment throws there, once the delegate is already in extra.
     */
    public ActionHandler(SupportMapFragment mOptions, MapFragmentDelegateProxy mDelegate) {
        this.type = 4;
        this.extra = mDelegate;

        Preconditions.checkNotNull(mOptions);
        this.data = mOptions;

    }



    /**
     * Needs a handler whose data is a Context and whose extra is a NotificationAdapter whose
     * target is a service class. The service's manifest meta-data bundle is read. A missing
     * PackageManager, service info, component or bundle is logged and yields an empty list rather
     * than an exception.
     */
    public ArrayList<Object> discoverRegistrars() {
        ArrayList<Object> registrars = new ArrayList<>();
        NotificationAdapter componentDiscovery = (NotificationAdapter) this.extra;
        Context context = (Context)this.data;
        Class<?> componentRegistrarProcessor = (Class<?>)componentDiscovery.target;

        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, componentRegistrarProcessor), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", componentRegistrarProcessor + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        BaseBundle metadata = bundle;

        List<String> discoveredRegistrarNames;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            discoveredRegistrarNames = Collections.emptyList();
        } else {
            ArrayList arrayList = new ArrayList<>();
            // A registrar is a meta-data entry whose key starts with the prefix and whose value is
            // exactly the registrar interface name. The class name is the rest of the key, so
            // com.google.firebase.components:a.b.Reg gives a.b.Reg. Names follow the bundle's key
            // order, and each is wrapped as ConstantsJ(name, 1).
            for (String key : metadata.keySet()) {
                Object value = metadata.get(key);
                String prefix = "com.google.firebase.components:";
                if ("com.google.firebase.components.ComponentRegistrar".equals(value) && key.startsWith(prefix)) {
                    String registrarName = key.substring(prefix.length());
                    arrayList.add(registrarName);
                }
            }
            discoveredRegistrarNames = arrayList;
        }

        for (String registrarName : discoveredRegistrarNames) {
            registrars.add(new ConstantsJ(registrarName, 1));
        }
        return registrars;
    }

    /**
     * Adds the key to the ordered key list on first use only. Every call returns the same list
     * object for a key, creating an empty one the first time, so callers add to it directly. Like
     * findDependencies, which walks the same two structures, it is synchronized on this handler.
     */
    public synchronized List<?> getOrCreateList(String key) {
        if (!((ArrayList<String>)this.data).contains(key)) {
            ((ArrayList<String>)this.data).add(key);
        }
        List<?> list = (List<?>)((HashMap<String, List<?>>)this.extra).get(key);
        if (list == null) {
            list = new ArrayList();
            ((HashMap<String, List<?>>)this.extra).put(key, list);
        }
        return list;
    }

    /**
     * clear, size and trimToSize serve type 11 and delegate to the LruMemoryCache in extra.
     */
    @Override
    public void clear() {
        ((LruMemoryCache)this.extra).trimToSize(-1);
    }

    @Override
    public long size() {
        return ((LruMemoryCache) this.extra).size();
    }

    @Override
    public void trimToSize(long maxSize) {
        ((LruMemoryCache) this.extra).trimToSize(maxSize);
    }

    /**
     * Serves type 11. Entries no larger than the cache's maxSize go into the LruMemoryCache in
     * extra; larger ones go to the LoadState in data.
     */
    @Override
    public void putEntry(CacheKey resourceKey, Payload recordInfo, Map<String, Object> streamInfo, long resolvedLength) {
        LruMemoryCache ecR;
        long maxSize = ((LruMemoryCache) this.extra).maxSize;
        LinkedHashMap<CacheKey, CacheEntry> map = ((LruMemoryCache) this.extra).map;
        // An oversized entry never enters the cache. Any earlier entry under the same key is
        // removed, its size subtracted and entryRemoved told there is no replacement, so getEntry
        // cannot return the old value afterwards.
        if (resolvedLength > maxSize) {
            ecR = (LruMemoryCache) this.extra;
            Object removed = map.remove(resourceKey);
            if (removed != null) {
                ecR.currentSize = ecR.size() - ecR.safeSizeOf(resourceKey, removed);
                ecR.entryRemoved(resourceKey, removed, null);
            }
            ((LoadState) this.data).putDirect(resourceKey, recordInfo, streamInfo, resolvedLength);
        } else {
            // The new entry's size is added, a replaced entry's size is subtracted and
            // entryRemoved is told the new entry, then the cache trims back to maxSize. If
            // safeSizeOf gives 30 for the new entry and 20 for the one it replaces, a total of 60
            // becomes 90 and then 70 before trimming.
            ecR = (LruMemoryCache) this.extra;
            CacheEntry cacheEntry = new CacheEntry(recordInfo, streamInfo, resolvedLength);

            // put new entry and get previous (if any)
            CacheEntry previous = map.put(resourceKey, cacheEntry);

            long sizeAfterPut = ecR.size();
            ecR.currentSize = sizeAfterPut + ecR.safeSizeOf(resourceKey, cacheEntry);

            // if there was a previous entry, adjust currentSize and notify removal
            if (previous != null) {
                ecR.currentSize = ecR.size() - ecR.safeSizeOf(resourceKey, previous);
                ecR.entryRemoved(resourceKey, previous, cacheEntry);
            }

            // trim to keep within maxSize
            ecR.trimToSize(ecR.maxSize);
        }
    }

    /**
     * Looks the key up in the cache map only, so entries that putEntry sent to the LoadState are
     * not found here. A hit comes back as a new CacheValue of the entry's image and extras, and a
     * miss as null.
     */
    @Override
    public CacheValue getEntry(CacheKey key) {
        LruMemoryCache lruCache = (LruMemoryCache) this.extra;
        CacheEntry cacheEntry = (CacheEntry) ((LinkedHashMap) lruCache.map).get(key);
        return cacheEntry != null ? new CacheValue(cacheEntry.image, cacheEntry.extras) : null;
    }

    /**
     * Returns true only when the key was cached; the removed entry's size is subtracted and
     * entryRemoved is told there is no replacement.
     */
    @Override
    public boolean removeEntry(CacheKey key) {
        LruMemoryCache lruCache = (LruMemoryCache) this.extra;
        Object previousValue = ((LinkedHashMap) lruCache.map).remove(key);
        if (previousValue != null) {
            lruCache.currentSize = lruCache.size() - lruCache.safeSizeOf(key, previousValue);
            lruCache.entryRemoved(key, previousValue, (CacheEntry) null);
        }
        return previousValue != null;
    }

    /**
     * Reads preferences only while the holder is empty, so a filled holder is served from memory.
     * An empty or missing stored string leaves the holder empty, and the next call reads
     * preferences again.
     */
    public ArrayList<Object> getRecentEmojis() {
        if (((EmojiCallbackHolder) this.data).recent.size() == 0) {
            String string = ((SharedPreferences)this.extra).getString("recent-emojis", "");
            if (string == null) {
                string = "";
            }

            if (string.length() > 0) {
                // The stored form is entries separated by ~, each written as name;timestamp. For
                // example, a;100~b;200 yields two recent emojis when both names are found in
                // EmojiCatalog.
                Iterable<String> items = StringSplitter.split(string, new String[]{"~"});
                ArrayList list = new ArrayList();

                for (Object item : items) {
                    String theEmojiString = (String)item;
                    Collection<String> split = (Collection<String>) StringSplitter.split(theEmojiString,new String[]{";"});

                    Object[] parts = split.toArray(new String[0]);

                    RecentEmoji recentEmoji = null;
                    // Entries without exactly two parts, or with an unknown name, are skipped. A
                    // timestamp that is not a number makes Long.parseLong throw
                    // NumberFormatException out of this method.
                    if (parts.length == 2) {
                        String name = (String) parts[0];
                        Emoji emoji = EmojiCatalog.find(name);

                        if (emoji != null) {
                            long timestamp = Long.parseLong((String) parts[1]);
                            recentEmoji = new RecentEmoji(emoji, timestamp);
                        }
                    }

                    if (recentEmoji != null) {
                        list.add(recentEmoji);
                    }
                }

                // The parsed list, passed through CollectionUtilsL.mapAll with HexUtils(13),
                // becomes the content of a new holder that replaces the old one.
                List mapped = CollectionUtilsL.mapAll(new HexUtils(13), list);

                ArrayList recents = CollectionUtilsL.toArrayList(mapped);
                this.data = new EmojiCallbackHolder(recents, 24);
            }
        }

        ArrayList<Object> recents = ((EmojiCallbackHolder) this.data).recent;
        // The result holds the emoji of each recent entry, taken after mapping through
        // HexUtils(12), in the mapped order.
        Iterable map = CollectionUtilsL.mapAll(new HexUtils(12), recents);
        ArrayList result = new ArrayList<>();

        for (Object each : map) {
            Emoji emojiOrNull = ((RecentEmoji)each).emoji;
            result.add(emojiOrNull);
        }

        return result;
    }



    public synchronized ArrayList<Class<?>> findDependencies(Class<?> dependency, Class<?> injectedClass) {
        ArrayList<Class<?>> dependencies = new ArrayList<>();

        Iterator componentNames = ((ArrayList<?>)this.data).iterator();
        while (true) {
            // The do-while advances to the next key that has a list and returns the collected
            // classes once the keys run out.
            List<?> components;
            do {
                if (!componentNames.hasNext()) {
                    return dependencies;
                }

                String component = (String) componentNames.next();
                components = (List) ((HashMap<String, List<?>>)this.extra).get(component);
            } while (components == null);

            Iterator entries = components.iterator();

            while (entries.hasNext()) {
                Object next = entries.next();
                CalendarPickerDialog candidate = (CalendarPickerDialog)next;
                boolean matchesInterface = candidate.interfaceClass.isAssignableFrom(dependency);
                boolean matchesImplementation = injectedClass.isAssignableFrom(candidate.implClass);
                if (matchesInterface && matchesImplementation && !dependencies.contains(candidate.implClass)) {
                    dependencies.add(candidate.implClass);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (type){
            default: return super.toString();
        }
    }

    /**
     * Needs a TagHolder in extra for logging. The keys cachedTokenState, applicationName,
     * anonymous, version and userInfos are required: org.json throws JSONException for a missing
     * one, which is logged with the tag and turns into a null result. An empty userInfos array
     * also gives null.
     */
    public AuthUser parseUser(JSONObject userObj) {
        try {
            String cachedTokenState = userObj.getString("cachedTokenState");
            String applicationName = userObj.getString("applicationName");
            boolean anonymous = userObj.getBoolean("anonymous");
            String version = userObj.getString("version");
            if (version == null) version = "2";
            JSONArray providerInfoArr = userObj.getJSONArray("userInfos");
            int providersSize = providerInfoArr.length();
            if (providersSize == 0) return null;
            ArrayList providerInfos = new ArrayList<>(providersSize);
            for (int i = 0; i < providersSize; i++) {
                providerInfos.add(ProviderInfoFactory.parse(providerInfoArr.getString(i)));
            }
            AppName firebaseApp = AppName.fromName(applicationName);
            AuthUser user = new AuthUser(firebaseApp, providerInfos);

            // Token state is parsed and set only when the cached string is non-empty.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                zzagw tokenState = zzagw.zzb(cachedTokenState);
                Preconditions.checkNotNull(tokenState);
                user.tokenState = tokenState;
            }
            // Only a non-anonymous user gets an explicit FALSE; for an anonymous one the field
            // keeps whatever AuthUser set.
            if (!anonymous) {
                user.anonymous = Boolean.FALSE;
            }
            user.version = version;

            if (userObj.has("userMetadata")) {
                JSONObject metadataObj = userObj.getJSONObject("userMetadata");
                UserMetadata userMetadata = UserMetadata.fromJson(metadataObj);
                if (userMetadata != null) {
                    user.metadata = userMetadata;
                }
            }

            // Each multi-factor entry is itself a JSON string parsed into an object, and
            // factorIdKey phone or totp selects the parser. Any other id adds a null, so the list
            // keeps one element per input entry.
            if (userObj.has("userMultiFactorInfo")) {
                JSONArray multiFactorInfosJson = userObj.getJSONArray("userMultiFactorInfo");
                if (multiFactorInfosJson != null) {
                    ArrayList enrolledFactors = new ArrayList();
                    for (int j = 0; j < multiFactorInfosJson.length(); j++) {
                        String multiFactorInfoJsonString = multiFactorInfosJson.getString(j);
                        JSONObject multiFactorInfoObject = new JSONObject(multiFactorInfoJsonString);
                        String factorId = multiFactorInfoObject.optString("factorIdKey");
                        Object factorInfo = null;
                        if ("phone".equals(factorId)) {
                            factorInfo = PhoneFactorInfo.fromJson(multiFactorInfoObject);
                        } else if (Objects.equals(factorId, "totp")) {
                            factorInfo = TotpFactorInfo.fromJson(multiFactorInfoObject);
                        }
                        enrolledFactors.add(factorInfo);
                    }
                    user.setMultiFactorInfo(enrolledFactors);
                }
            }

            // Each passkey is also a JSON string, parsed with PasskeyEntry.fromJson and kept in
            // input order.
            if (userObj.has("passkeyInfo")) {
                JSONArray passkeysJson = userObj.getJSONArray("passkeyInfo");
                if (passkeysJson != null) {
                    ArrayList passkeys = new ArrayList();
                    for (int k = 0; k < passkeysJson.length(); k++) {
                        String passkeyJsonString = passkeysJson.getString(k);
                        JSONObject passkeyObject = new JSONObject(passkeyJsonString);
                        passkeys.add(PasskeyEntry.fromJson(passkeyObject));
                    }
                    user.passkeys = passkeys;
                }
            }

            return user;
        } catch (JSONException | ArrayIndexOutOfBoundsException | IllegalArgumentException | zzzp e) {
            Log.wtf(((TagHolder)this.extra).tag, (Throwable) e);
            return null;
        }
    }

    private void handleFailure(Throwable throwable) {
    }

    private void ignoreError(Throwable throwable) {
    }

    /** The running request's subscription, under the name some screens use (the same as data). */
    public Object getDisposable() {
        return data;
    }

    public void setDisposable(Object disposable) {
        data = disposable;
    }

    // ---- As a sections listener (type 20: AssistanceFragment's grade sections request).

    @Override
    public void onSections(ArrayList<pe.telbevio.tools.constructors.owl.Section> sections) {
        // Type 20's grade sections land in onListLoaded's default branch, since that switch has no
        // type-20 case of its own.
        onListLoaded(sections);
    }

    /**
     * For type 20 this logs the message, sets the loader status and swaps the list for the summary
     * card.
     */
    @Override
    public void onFailure(String message) {
        onError(message);
    }

    /**
     * For type 20 this sets the attendance loader's status and logs out.
     */
    @Override
    public void onSessionRefused() {
        onUnauthorized();
    }
}
