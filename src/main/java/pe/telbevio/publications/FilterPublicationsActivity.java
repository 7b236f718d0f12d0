/*
 * A filter screen for publications that edits filter state received through the launching intent's
 * extras and hands it back in that same intent. onCreate copies the extras into checkboxes and
 * switches and shows or hides rows by role and by the "from" extra. When the screen is opened from
 * a publication by a family, it also queues a request for the children list. applyFilters turns
 * the widgets back into extras and finishes with RESULT_OK. Back or up finishes with
 * RESULT_CANCELED and the intent as received. filterTypes holds the excluded type codes, so an
 * unchecked box means "hide this type".
 */
package pe.telbevio.publications;

import android.app.Activity;
import app.library.MultiViewAdapter;

import app.dispatch3.ListDataSource;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.util3.AppHelpers;

import app.callback2.ActionDispatcher;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.publications2.DatePickerClickListener;
import app.publications2.FilterClickListener;

import family.ChildEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FilterPublicationsActivity extends BaseActivity
{
  public static final int DEFAULT_OFFSET = 0;
  
  /**
   * Excluded publication type codes, read from and written back to the "filter" extra.
   */
  public ArrayList filterTypes;
  public SwitchCompat newPubSwitch;
  public SimpleDateFormat dateFormat;
  public CheckBox agendaBox;
  public SwitchCompat attachedSwitch;
  public TextView endDateText;
  /**
   * This is the launching intent itself. Any extra that applyFilters does not overwrite goes back
   * unchanged; for example, "isPubAll" keeps its incoming value while the all row is hidden.
   */
  public Intent resultIntent;
  public CheckBox sentBox;
  public CheckBox receivedBox;
  public CheckBox taskBox;
  public MultiViewAdapter adapter;
  public CheckBox surveyBox;
  /**
   * Stays 0 unless "from" is "publication". applyFilters writes it as "dateEnd" in every case.
   */
  public long endMillis = 0L;
  public CheckBox materialsBox;
  /**
   * Stays 0 unless "from" is "publication". applyFilters writes it as "dateStart" in every case.
   */
  public long startMillis = 0L;
  public CheckBox newsBox;
  public CheckBox fileBox;
  public TextView startDateText;
  public LinearLayout allRow;
  public SwitchCompat allSwitch;
  public CheckBox classBox;
  public CheckBox linkBox;
  public CheckBox examBox;
  public SwitchCompat endShownSwitch;
  public Map childrenMap;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131558488);
    setSupportActionBar((Toolbar)findViewById(2131364144));
    
    ActionBar supportActionBar = getSupportActionBar();
    Objects.requireNonNull( supportActionBar );
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    
    Resources resources = getResources();
    // The toolbar title comes from a string resource.
    String filter = resources.getString(2131952245);
    TextView toolbarTextView = findViewById(2131364113);
    toolbarTextView.setText(filter);
    
    resultIntent = getIntent();
    
    ArrayList<String> resultIntentStringArrayListExtra = resultIntent.getStringArrayListExtra("filter");
    // A missing extra gives an empty list, which means no type is excluded.
    filterTypes = (resultIntentStringArrayListExtra != null ? resultIntentStringArrayListExtra : new ArrayList());
    
    boolean isNewPub = resultIntent.getBooleanExtra("isNewPub", false);
    boolean onlyAttached = resultIntent.getBooleanExtra("onlyAttached", false);
    // Sent, received and all default to on; the other flags default to off.
    boolean isPubSend = resultIntent.getBooleanExtra("isPubSend", true);
    boolean isPubReceive = resultIntent.getBooleanExtra("isPubReceive", true);
    boolean isPubAll = resultIntent.getBooleanExtra("isPubAll", true);
    boolean pubEndShow = resultIntent.getBooleanExtra("pubEndShow", false);
    boolean isPublication = resultIntent.getBooleanExtra("isPublication", false);
    
    LinearLayout section = findViewById(2131363498);
    TextView typeText = findViewById(2131364116);
    LinearLayout allWrapper = findViewById(2131363488);
    
    String rol = AppHelpers.getRol(this);
    // Family and student users see the section, the all wrapper and the type label only when
    // isPublication is true. Every other role has the all wrapper and the type label hidden, and
    // the section keeps its layout visibility.
    if (rol.equals("_FAMILIA") || rol.equals("_ALUMNO"))
    {
      if (isPublication)
      {
        section.setVisibility(View.VISIBLE);
        allWrapper.setVisibility(View.VISIBLE);
        typeText.setVisibility(View.VISIBLE);
      }
      else
      {
        section.setVisibility(View.GONE);
        allWrapper.setVisibility(View.GONE);
        typeText.setVisibility(View.GONE);
      }
    }
    else
    {
      allWrapper.setVisibility(View.GONE);
      typeText.setVisibility(View.GONE);
    }
    String from = (resultIntent.getStringExtra("from") != null ? resultIntent.getStringExtra("from") : "");
    // A missing extra becomes "{}", which parses to an empty map.
    String children = (resultIntent.getStringExtra("children") != null ? resultIntent.getStringExtra("children") : "{}");
    // A missing date extra defaults to the current time.
    long dateStart = resultIntent.getLongExtra("dateStart", (new Date()).getTime());
    long dateEnd = resultIntent.getLongExtra("dateEnd", (new Date()).getTime());
    String domainContext = AppHelpers.getUrlSchool(this);
    String idCicLec = AppHelpers.getIdSchoolYear(this);
    String idPerFil = AppHelpers.getIdPeople(this);
    String token = AppHelpers.getToken(this);
    CardView startCalendarCard = findViewById(2131362424);
    CardView endCalendarCard = findViewById(2131362433);
    startDateText = (TextView)findViewById(2131362409);
    endDateText = (TextView)findViewById(2131362410);
    receivedBox = (CheckBox)findViewById(2131362135);
    sentBox = (CheckBox)findViewById(2131362134);
    receivedBox.setChecked(isPubReceive);
    sentBox.setChecked(isPubSend);
    endShownSwitch = (SwitchCompat)findViewById(2131363671);
    endShownSwitch.setChecked(pubEndShow);
    
    Gson gson = new Gson();
    // Gson returns null for empty JSON text, so an empty extra falls back to a new HashMap. The
    // text is parsed twice, once for the null check and once for the value.
    Map map = (gson.fromJson(children, Map.class)) != null ? gson.fromJson(children, Map.class) : new HashMap();
    childrenMap = map;
    agendaBox = (CheckBox)findViewById(2131363343);
    examBox = (CheckBox)findViewById(2131363344);
    linkBox = (CheckBox)findViewById(2131363350);
    classBox = (CheckBox)findViewById(2131363361);
    newsBox = (CheckBox)findViewById(2131363354);
    taskBox = (CheckBox)findViewById(2131363358);
    fileBox = (CheckBox)findViewById(2131363347);
    surveyBox = (CheckBox)findViewById(2131363356);
    materialsBox = (CheckBox)findViewById(2131363351);
    newPubSwitch = (SwitchCompat)findViewById(2131363688);
    newPubSwitch.setChecked(isNewPub);
    attachedSwitch = (SwitchCompat)findViewById(2131361930);
    attachedSwitch.setChecked(onlyAttached);
    RecyclerView recyclerView = (RecyclerView)findViewById(2131362271);
    adapter = new MultiViewAdapter(this);
    getApplicationContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(adapter);
    LinearLayout childrenRow = findViewById(2131362265);
    LinearLayout publicationRow = findViewById(2131363701);
    allRow = findViewById(2131363487);
    allSwitch = (SwitchCompat)findViewById(2131363686);
    allSwitch.setChecked(isPubAll);
    // An empty "from" or "calendar" hides the children, publication and all rows. "publication"
    // shows them by role and sets up the dates. Any other value leaves the rows as the layout
    // defines them and leaves both millis fields at 0.
    if (!from.isEmpty() && !from.equals("calendar"))
    {
      if (from.equals("publication"))
      {
        publicationRow.setVisibility(View.VISIBLE);
        // The children row and the children request appear only for the "_FAMILIA" role.
        if (AppHelpers.getRol(this).equals("_FAMILIA"))
        {
          childrenRow.setVisibility(View.VISIBLE);
          // The built request is queued on the shared handler, and its response goes to an
          // ActionDispatcher created with code 15.
          com.android.volley.toolbox.JsonObjectRequest childrenRequest = 
        		  ListDataSource.buildChildrenRequest(
        				  new ActionDispatcher(this, 15), 
        				  domainContext, 
        				  idCicLec, 
        				  idPerFil, 
        				  token);
          CallbackHandler.getInstance(getApplicationContext()).addRequest(childrenRequest);
        }
        else
        {
          childrenRow.setVisibility(View.GONE);
        }
        if (rol.equals("_FAMILIA"))
        {
          allRow.setVisibility(View.VISIBLE);
        }
        else
        {
          allRow.setVisibility(View.GONE);
        }
        Locale spanish = new Locale("es");
        // Produces a two-digit day, "de", the abbreviated Spanish month name and a four-digit
        // year.
        dateFormat = new SimpleDateFormat("dd 'de' MMM yyyy", spanish);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(dateStart));
        // The Calendar round trip returns the incoming millis unchanged. The same Calendar objects
        // go to the date pickers, with index 0 for the start date and 1 for the end date.
        startMillis = startCalendar.getTime().getTime();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(dateEnd));
        endMillis = endCalendar.getTime().getTime();
        startDateText.setText(dateFormat.format(startMillis));
        endDateText.setText(dateFormat.format(endMillis));
        startCalendarCard.setOnClickListener(new DatePickerClickListener(this, startCalendar, 0));
        endCalendarCard.setOnClickListener(new DatePickerClickListener(this, endCalendar, 1));
      }
    }
    else
    {
      childrenRow.setVisibility(View.GONE);
      publicationRow.setVisibility(View.GONE);
      allRow.setVisibility(View.GONE);
    }
    // The list holds the excluded types: start from all checked, then uncheck each listed one
    if (filterTypes.size() > 0) {
      // Boxes are reset only when something is excluded. With an empty list, every type box keeps
      // its layout state.
      checkAllFilters();
    }
    // "_ENLACE" and "_ENLACE_WEB" both clear linkBox, and "_ARCHIVO" and "_ARCHIVO_WEB" both clear
    // fileBox. Codes the switch does not list are ignored.
    for (String filterType : (ArrayList<String>) filterTypes) {
      switch (filterType)
      {
      case "_ENCUESTA": 
        surveyBox.setChecked(false);
        break;
      case "_EXAMEN": 
        examBox.setChecked(false);
        break;
      case "_AGENDA": 
        agendaBox.setChecked(false);
        break;
      case "_TAREA": 
        taskBox.setChecked(false);
        break;
      case "_ENLACE": 
      case "_ENLACE_WEB": 
        linkBox.setChecked(false);
        break;
      case "_NOTICIA": 
        newsBox.setChecked(false);
        break;
      case "_MATERIALES": 
        materialsBox.setChecked(false);
        break;
      case "_CLASE_VIRTUAL": 
        classBox.setChecked(false);
        break;
      case "_ARCHIVO": 
      case "_ARCHIVO_WEB": 
        fileBox.setChecked(false);
      }
    }
    ((CardView)findViewById(2131362285)).setOnClickListener(new FilterClickListener(this, 0));
    ((CardView)findViewById(2131361993)).setOnClickListener(new FilterClickListener(this, 1));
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
    // Routed through onBackPressed, so the up arrow also returns RESULT_CANCELED.
    onBackPressed();
    return false;
  }
  
  /**
   * Covers only the nine publication-type boxes. The switches and the sent and received boxes are
   * left as they are.
   */
  public final void checkAllFilters()
  {
    agendaBox.setChecked(true);
    examBox.setChecked(true);
    linkBox.setChecked(true);
    newsBox.setChecked(true);
    surveyBox.setChecked(true);
    taskBox.setChecked(true);
    fileBox.setChecked(true);
    materialsBox.setChecked(true);
    classBox.setChecked(true);
  }
  
  /**
   * The reverse of onCreate's mapping, in the fixed order agenda, exam, link, news, materials,
   * task, file, class, survey. The link and file boxes each add two codes. For example, if only
   * the link and survey boxes are unchecked, the list becomes "_ENLACE", "_ENLACE_WEB",
   * "_ENCUESTA".
   */
  public final void applyFilters()
  {
    // Rebuilt from scratch, so codes from the incoming list do not carry over.
    filterTypes.clear();
    if (!agendaBox.isChecked()) {
      filterTypes.add("_AGENDA");
    }
    if (!examBox.isChecked()) {
      filterTypes.add("_EXAMEN");
    }
    if (!linkBox.isChecked())
    {
      filterTypes.add("_ENLACE");
      filterTypes.add("_ENLACE_WEB");
    }
    if (!newsBox.isChecked()) {
      filterTypes.add("_NOTICIA");
    }
    if (!materialsBox.isChecked()) {
      filterTypes.add("_MATERIALES");
    }
    if (!taskBox.isChecked()) {
      filterTypes.add("_TAREA");
    }
    if (!fileBox.isChecked())
    {
      filterTypes.add("_ARCHIVO");
      filterTypes.add("_ARCHIVO_WEB");
    }
    if (!classBox.isChecked()) {
      filterTypes.add("_CLASE_VIRTUAL");
    }
    if (!surveyBox.isChecked())
    {
      filterTypes.add("_ENCUESTA");
    }
    resultIntent.putExtra("filter", filterTypes);
    resultIntent.putExtra("isNewPub", newPubSwitch.isChecked());
    resultIntent.putExtra("dateStart", startMillis);
    resultIntent.putExtra("dateEnd", endMillis);
    resultIntent.putExtra("onlyAttached", attachedSwitch.isChecked());
    resultIntent.putExtra("isPubReceive", receivedBox.isChecked());
    resultIntent.putExtra("isPubSend", sentBox.isChecked());
    resultIntent.putExtra("pubEndShow", endShownSwitch.isChecked());
    // Written only when the row is shown. Otherwise the incoming value stays in the intent.
    if (allRow.getVisibility() == View.VISIBLE) {
      resultIntent.putExtra("isPubAll", allSwitch.isChecked());
    }
    Gson gson = new Gson();
    MultiViewAdapter adapter = this.adapter;
    Map map = new HashMap();
    // Maps each adapter child's code to its selected flag. With no children loaded, this
    // serializes to "{}".
    for (ChildEntry child : (ArrayList<ChildEntry>) adapter.items) {
      map.put(child.getCode(), child.selected);
    }
    String stringMap = gson.toJson(map);
    resultIntent.putExtra("children", stringMap);
    setResult(Activity.RESULT_OK, resultIntent);
    finish();
    overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
  }
  
  @Override
  public final void onBackPressed()
  {
    // Returns the intent as it was received, so nothing changed on screen is reported back.
    setResult(Activity.RESULT_CANCELED, getIntent());
    finish();
    overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
  }
}
