/*
 * An activity that lists a section's students with their daily conduct entries and lets the
 * teacher save them. onCreate builds the toolbar, progress dialog and list, reads the session
 * values, and queues a request for the "_CONDUCTA_ALUMNO" master table, whose response goes to
 * OwlHolder. loadStudents queues the per-day conduct request, but only after reasonsMissing has
 * been cleared. loadState.emit(1) is called before each of these requests, and onCreate subscribes
 * to loadState.events last. onActivityResult writes a speech-recognition result into the comment
 * of the item at voicePosition.
 */
package pe.telbevio.profile.teacher.owl;

import android.app.Activity;
import urls.UrlBuilder;

import state.LoadState;

import remote.callbacks.OwlListCallback;
import remote.callbacks.StudentsCallback;

import app.calendar.MultiModeAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util3.AppHelpers;

import holders.OwlHolder;

import app.dispatch5.NotificationAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.attendance.ui.ConductSaveClickListener;
import app.attendance.ui.OwlItem;
import app.attendance.ui.SectionSelectListener;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.helper.AppHelper;

import app.callback3.DispatchingCallback;

public class Owl
  extends BaseActivity
{
  public static final int DEFAULT_POSITION = 0;
  public MultiModeAdapter adapter;
  /**
   * Read at construction, so the constructor's createdAt is the moment the activity object was
   * created.
   */
  public final Calendar calendar = Calendar.getInstance();
  /** The day whose conduct is shown (the same Calendar as calendar). */
  public final Calendar selectedCalendar = calendar;
  /** Days marked in the date picker (Calendar items); days is the same list. */
  public final ArrayList specialDates = new ArrayList();
  public final ArrayList days = specialDates;
  /**
   * Built in onCreate with the Spanish locale and the pattern "EEEE dd 'de' MMMM": the full
   * weekday name, a two-digit day, "de", then the full month name, for example "martes 05 de
   * marzo".
   */
  public SimpleDateFormat dateFormat;
  /**
   * Epoch milliseconds taken from calendar in the constructor.
   */
  public long createdAt;
  public AppCompatSpinner spinner;
  public FloatingActionButton addButton;
  public ProgressDialog progressDialog;

  /** The progress dialog (the load counter's observer closes it by this name). */
  public ProgressDialog getDialog()
  {
    return progressDialog;
  }
  public RecyclerView recyclerView;
  public LoadState loadState;
  public UserPreferences localStore;
  public String sectionId;
  /**
   * Uses Locale.US so digits and separators do not depend on the device language.
   */
  public SimpleDateFormat timeFormat;
  public int pageIndex = 0;
  public ArrayList items;
  public ArrayList studentList;
  /**
   * Starts true, so loadStudents only shows the missing-reasons toast until this is set to false.
   */
  public boolean reasonsMissing = true;
  public final ArrayList reasons = new ArrayList();
  /**
   * Adapter position whose comment the next speech result with request code 21 replaces.
   */
  public int voicePosition = 0;
  
  public Owl()
  {
    createdAt = calendar.getTime().getTime();
  }
  
  /**
   * Static, so it takes the activity explicitly. The reasonsMissing check comes first, and nothing
   * is queued or emitted while it is true. Volley sends a JsonObjectRequest built with a non-null
   * body as a POST.
   */
  public static void loadStudents(Owl owl, String domainContext, String idCicLec, String idPerLog, String idSec, String date, String token)
  {
    if (!owl.reasonsMissing)
    {
      // Counted before the request is queued, in the same way as the reason-list request in
      // onCreate.
      owl.loadState.emit(1);
      NotificationAdapter callback = new NotificationAdapter(owl, 12);
      
      String url = UrlBuilder.join(domainContext, 
        "/Comportamiento/ConductaDiariaMobile/ListarConductaDiariaMobile");
      JSONObject body = new JSONObject();
      // With string values put does not throw here; if it did, the error would only be printed and
      // the request would still go out with a partial body.
      try
      {
        body.put("IdCicLec", idCicLec);
        body.put("IdSec", idSec);
        body.put("Fec", date);
        body.put("IdPerLog", idPerLog);
        body.put("TK", token);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      Log.d("getStudents", url);
      
      // Two StudentsCallback objects wrap the same NotificationAdapter, one as the success
      // listener and one as the error listener, so both outcomes reach one handler.
      JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        url, 
        body, 
        new StudentsCallback(callback), 
        new StudentsCallback(callback));
      
      // 30 000 ms timeout with up to 3 retries. A backoff multiplier of 0 keeps every retry at 30
      // s, so the worst case is 4 attempts, about 120 s.
      jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
      CallbackHandler.getInstance(owl.getApplicationContext()).addRequest(jsonObjectRequest);
    }
    else
    {
      // Shown in Spanish, saying the daily-conduct reasons still have to be configured.
      Toast.makeText(owl.getApplicationContext(), "Falta configurar los motivos de conducta diaria.", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131558528);
    
    setSupportActionBar((Toolbar)findViewById(2131364144));
    
    ActionBar supportActionBar = getSupportActionBar();
    // Fails at once if the theme gives no action bar, instead of failing later on the
    // setDisplayHomeAsUpEnabled call.
    Objects.requireNonNull( supportActionBar );
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    
    loadState = new LoadState((byte) 0, 14);
    
    progressDialog = AppHelper.createProgressDialog(this);
    // Shown before any request starts. Per the getDialog comment, the counter's observer closes
    // it.
    progressDialog.show();

    Context context = getApplicationContext();
    localStore = new UserPreferences(context);
    
    recyclerView = ((RecyclerView) findViewById(2131363979));
    RecyclerView r = recyclerView;
    getApplicationContext();
    r.setLayoutManager(new LinearLayoutManager(this));
    
    String domainContext = AppHelpers.getUrlSchool(getApplicationContext());
    String token = AppHelpers.getToken(getApplicationContext());
    String idPerLog = AppHelpers.getIdPeople(getApplicationContext());
    String idCicLec = AppHelpers.getIdSchoolYear(getApplicationContext());
    // Comes from the same getter as idPerLog, so the two always hold the same value.
    String idPerFil = AppHelpers.getIdPeople(getApplicationContext());
    String codPerTitLog = AppHelpers.getCodePeople(getApplicationContext());
    // A missing "idSec" extra becomes an empty string, never null.
    sectionId = (getIntent().getStringExtra("idSec") != null ? getIntent().getStringExtra("idSec") : "");
    items = new ArrayList();
    studentList = new ArrayList();
    
    Locale spanish = new Locale("es");
    dateFormat = new SimpleDateFormat("EEEE dd 'de' MMMM", spanish);
    timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    
    AppHelper.loadSchoolIcon(((ImageView) findViewById(2131363097)), this);
    
    spinner = ((AppCompatSpinner) findViewById(2131362724));
    
    addButton = ((FloatingActionButton) findViewById(2131363812));
    
    // The spinner listener gets the same session values that the requests in this method use.
    spinner.setOnItemSelectedListener(new SectionSelectListener(this, domainContext, idCicLec, idPerFil, token));
    
    loadState.emit(1);
    
    // Receives the reason-list response through OwlListCallback, as both its success and error
    // target.
    OwlHolder owlHolder = new OwlHolder(this, idPerFil, domainContext, idCicLec, token);
    
    String url = UrlBuilder.join(domainContext, 
      "/GenericoMobile/TablaMaestraDetalleListarComboMobile");
    JSONObject body = new JSONObject();
    try
    {
      // Tells the generic master-table endpoint which table to list.
      body.put("NomTabInt", "_CONDUCTA_ALUMNO");
      body.put("IdPerLog", idPerLog);
      body.put("TK", token);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    Log.d("getOwlList", url);
    
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
      url, 
      body, 
      new OwlListCallback(owlHolder), 
      new OwlListCallback(owlHolder));
    
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
    CallbackHandler.getInstance(getApplicationContext()).addRequest(jsonObjectRequest);
    
    // The save button gets both person ids and the title code that the other listeners do not
    // receive.
    addButton.setOnClickListener(
    		new ConductSaveClickListener(
    				this, 
    				idPerFil, 
    				domainContext, 
    				idCicLec, 
    				token, 
    				codPerTitLog, 
    				idPerLog));
    
    ((Observable) loadState
			.events).subscribe(
                new DispatchingCallback(this, 2), 
                Functions.ON_ERROR_MISSING);
  }
  
  @Override
  public final boolean onCreatePanelMenu(int featureId, Menu menu)
  {
    getMenuInflater().inflate(2131689474, menu);
    return super.onCreatePanelMenu(featureId, menu);
  }
  
  @Override
  public final boolean onSupportNavigateUp()
  {
    // The up arrow behaves exactly like back.
    super.onBackPressed();
    return false;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Speech recognition result for the item at voicePosition
    if (requestCode == 21 && resultCode == Activity.RESULT_OK && data != null)
    {
      // Recognizer results are ranked, so index 0 is the best match.
      ArrayList<String> text = data.getStringArrayListExtra("android.speech.extra.RESULTS");
      
      String content = text.get(0);
      
      MultiModeAdapter adapter = this.adapter;
      int position = voicePosition;
      
      OwlItem owlItem = (OwlItem)adapter.items.get(position);
      owlItem.comment = content;
      
      // Sets the same object back at its index. notifyItemChanged then rebinds only that row.
      adapter.items.set(position, owlItem);
      adapter.notifyItemChanged(position);
    }
  }
}
