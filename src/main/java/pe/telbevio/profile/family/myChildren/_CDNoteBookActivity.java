/*
 * Builds a grade-book screen for one child and one period, showing competences nested by level
 * with the grade for the chosen period. onCreate checks that the inflated layout has its required
 * views and reads the period and ids from the Intent. It then takes the shared config and averages
 * from TaggedDispatcher, picks a note list, passes it through filterNotes and lays it out with
 * addNotesByLevel, which calls addNoteView once per visible note. The fields period, session and
 * config are set in onCreate and read by the other methods, so those methods only work after
 * onCreate has set them. The header shows the course, the period text and the period average,
 * coloured when ConfigMake reports it as failed.
 */
package pe.telbevio.profile.family.myChildren;

import pe.telbevio.R;

import app.util.ActionHandler;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.tools.constructors.note0620.ConfigMake;
import pe.telbevio.tools.constructors.note0620.Note;
import pe.telbevio.tools.constructors.note0620.Promedios;

import app.ui3.MainScreenBinding;

import app.core3.BaseActivity;
import app.core3.UserPreferences;

import views.ViewFinder;

import app.dispatch6.TaggedDispatcher;

public class _CDNoteBookActivity extends BaseActivity {
    /**
     * Period index read from the "period" extra, expected as 0 to 3. It selects which of getN1 to
     * getN4 is shown, filtered and averaged, in the same way in all three places.
     */
    public int period;
    public UserPreferences session;
    /**
     * Taken from TaggedDispatcher under "_CONFIG" in onCreate. addNoteView and addNotesByLevel
     * dereference it without a null check.
     */
    public ConfigMake config;


    /**
     * Built only after every required view is found. Its extra holds the toolbar and its data
     * holds the MainScreenBinding, as the casts in onCreate rely on.
     */
    public ActionHandler binding;

    /**
     * Wraps one inflated note row in a vertical LinearLayout, styles it by competence level,
     * appends it to parent and returns the wrapper so that notes of the next level can be nested
     * inside it.
     */
    public final LinearLayout addNoteView(Note note, LinearLayout parent)
    {
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        parentParams.setMargins(0, 4, 0, 0);
        // Every level above 1 is indented by 24 pixels relative to its parent wrapper, so deeper
        // levels step further in as they nest.
        if(note.getCompetenciaNivel() > 1 )
        {
            parentParams.setMarginStart(12*2);
        }

        layout.setLayoutParams(parentParams);
        int color = R.color.n1White;
        int colorText = R.color.n1Gray;
        int resdrawable = R.drawable.container_border_competencia;
        // A level outside 1 to 5 keeps the level 1 defaults: white background, gray text and the
        // competence border.
        switch (note.getCompetenciaNivel())
        {
            case 1:
                break;
            case 2:
                color = R.color.n2White;
                resdrawable = R.drawable.container_border_capacidad;
                break;
            case 3:
                resdrawable = R.drawable.container_border_logro;
                color = R.color.n3White;
                colorText = R.color.n4MainGray;

                break;
            case 4:
                resdrawable = R.drawable.container_border_desempenio;
                color = R.color.n3GrayLight;
                colorText = R.color.n4MainGray;
                break;
            case 5:
                resdrawable = R.drawable.container_border_evidencia;
                color = R.color.n4White;
                colorText = R.color.n4MainGray;
                break;
        }

        // Only the note with order 1 gets the bordered drawable for its level. Notes with any
        // other order get the flat colour for their level instead.
        if(note.getCompetenciaOrden()==1) {
            layout.setBackground( getResources().getDrawable( resdrawable , null));
        }else{
            layout.setBackgroundColor(getResources().getColor(color));

        }

        layout.setOrientation(LinearLayout.VERTICAL);
        // The row is inflated with no root, so the layoutParams built below are the ones applied
        // when it is added to the wrapper.
        View nuevoContenido = LayoutInflater.from(getApplicationContext()).inflate(R.layout._module_notebook_layout_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 8, 0, 8);
        TextView textViewCompetencia = nuevoContenido.findViewById(R.id.itemCompetencia);
        TextView textViewNota = nuevoContenido.findViewById(R.id.notebookTXVNota);
        textViewCompetencia.setText(note.getCompetencia());
        textViewCompetencia.setTextColor(getResources().getColor(colorText));
        String nota="";
        // Example: period 2 shows getN3(). A period outside 0 to 3 leaves the grade as "", which
        // the next check turns into "-".
        switch (period){
            case 0:{
                nota=note.getN1();
                break;
            }
            case 1:{
                nota=note.getN2();
                break;
            }
            case 2:{
                nota=note.getN3();
                break;
            }
            case 3:{
                nota=note.getN4();
                break;
            }
        }
        // An empty or missing grade is shown as "-", and that "-" is also what isDesaprobe
        // receives.
        if(nota == null || nota.isEmpty()) nota="-";

        textViewNota.setText(nota);

        // The grade takes the config's fail colour when isDesaprobe judges it against the config's
        // equivalence. Otherwise it uses the same colour as the competence label.
        if(ConfigMake.isDesaprobe(nota, config.getEquivalenceNMD())){
            textViewNota.setTextColor(config.getColorND());
        }else{
            textViewNota.setTextColor(getResources().getColor(colorText));

        }

        layout.addView(nuevoContenido, layoutParams);
        parent.addView(layout);
        return layout;

    }

    /**
     * Expects notes in tree order. Each level-N note is added under the wrapper of the latest
     * level N-1 note placed so far. Example: levels 1, 2, 3, 2 put both level-2 rows under the
     * single level-1 row and the level-3 row under the first level-2 row. Notes hidden for the
     * session role by visEvaluation are skipped.
     */
    public final void addNotesByLevel(LinearLayout mainContainer, ArrayList<Note> notes){
        int level1 =1;
        int level2 =2;
        int level3 =3;
        int level4 =4;
        int level5 =5;
        // These start as detached layouts. Each one is replaced by the wrapper returned for the
        // most recent note at that level.
        LinearLayout nv1=new LinearLayout(getApplicationContext());
        LinearLayout nv2=new LinearLayout(getApplicationContext());
        LinearLayout nv3=new LinearLayout(getApplicationContext());
        LinearLayout nv4=new LinearLayout(getApplicationContext());
        for (Note note : notes){

            if(!config.visEvaluation(session.getRole(),note.getCompetenciaNivel())) continue;
            if(note.getCompetenciaNivel()==level1)
            {
                nv1=addNoteView(note, mainContainer);

            }
            else if(note.getCompetenciaNivel()==level2){
                nv2=addNoteView(note, nv1);

            }
            else if(note.getCompetenciaNivel()==level3){
                nv3=addNoteView(note, nv2);

            }
            else if(note.getCompetenciaNivel()==level4){
                nv4=addNoteView(note, nv3);

            }
            else if(note.getCompetenciaNivel()==level5){
                // Level 5 is the deepest level, so its wrapper is not kept.
                addNoteView(note, nv4);

            }

        }
    }

    /**
     * Keeps notes whose grade for the period is null, whatever their sub-notes. Drops notes whose
     * grade contains "DEL". Keeps the other notes, with or without sub-notes; sub-notes are not
     * added here, as the list already holds every level. For a period outside 0 to 3 the grade is
     * "", so every note is kept.
     */
    public final ArrayList<Note> filterNotes(ArrayList<Note> notes){
        ArrayList<Note> list = new ArrayList<Note>();
        for(Note note:notes){
            String filter="";


            switch(period){
                case 0:{
                    filter=note.getN1();
                    break;
                }
                case 1:{
                    filter=note.getN2();
                    break;
                }
                case 2:{
                    filter=note.getN3();
                    break;
                }
                case 3:{
                    filter=note.getN4();
                    break;
                }
            }
            if(filter == null || !filter.contains("DEL")){
                list.add(note);
            }

        }
        return list;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onBackPressed() {
        // The transition is set after super.onBackPressed so that it replaces the default
        // finishing animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.top_in, R.anim.bottom_out);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558430, null, false);
        // Each required view is checked in turn; the first missing one is reported after the block
        int missingId;
        requiredViews:
        {
            missingId = 2131361909;
            if ((AppBarLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.notebookTXVPeriodo;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.notebookTXVGrado;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131363042;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.notebookTXVNota;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131363560;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.mainAuthorizationActivity;
            View mainScreen = ViewFinder.findChildViewById(root, missingId);
            if (mainScreen == null) break requiredViews;
            // Bound as soon as it is found, because the binding and the code that hides its root
            // layout near the end of onCreate both use it.
            MainScreenBinding mainScreenBinding = MainScreenBinding.bind(mainScreen);
            missingId = R.id.notebookNotes;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.textViewtitleActivity;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131364144;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, missingId);
            if (toolbar == null) break requiredViews;
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new ActionHandler(layout, mainScreenBinding, toolbar, 21);

            setContentView(layout);
            setSupportActionBar((Toolbar) binding.extra);
            TextView textViewTitle;
            ActionBar actionBar = getSupportActionBar();
            // Throws if no action bar was installed by the setSupportActionBar call above.
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            textViewTitle = findViewById(R.id.textViewtitleActivity); // Get the reference after setting the content view

            // Supplies the role that addNotesByLevel checks against the config.
            session = new UserPreferences(getApplicationContext());
            Intent intent = getIntent();
            intent.getIntExtra("type", 0);
            String periodText = intent.getStringExtra("periodText");
            // Defaults to 0 when the extra is absent, so the first period's grades are shown.
            period= intent.getIntExtra("period",0);
            int idPerioInt = intent.getIntExtra("idPerioInt", 0);

                // Any failure here, such as a wrong type stored under a tag or a null result, is
                // only logged. The screen keeps whatever was filled in before the failure, and the
                // main screen layout is still hidden afterwards.
                try {
                    config=(ConfigMake) TaggedDispatcher.take("_CONFIG");
                    Promedios promedios = (Promedios) TaggedDispatcher.take("_AREAS");

                    int typeArea=intent.getIntExtra("typeArea",0);
                    textViewTitle.setText(intent.getStringExtra("title"));
                    final LinearLayout mainContainer = findViewById(R.id.notebookNotes);
                    ArrayList<Note> notes;
                    // When competences without grades are hidden, only seenCompentence for this
                    // period is used. Otherwise the full notesPeriod list is loaded.
                    if(!config.isVisibleCompetenciaSinNota()) {
                        Log.d("con notes", "loading");
                        notes = promedios.seenCompentence(period,idPerioInt);
                    }else{
                        Log.d("sin notes", "loading");
                        notes = promedios.notesPeriod(idPerioInt);

                    }
                    Log.d("con notes", "" + notes.size());
                    // Filtering runs before nesting, so notes dropped here never get a row.
                    ArrayList<Note> notesFilter=filterNotes(notes);
                    for(Note note:promedios.seenCompentence(period,idPerioInt)) {
                        Log.d("data", note.toString());
                    }
                    addNotesByLevel(mainContainer, notesFilter);
                    TextView gradoTXV = findViewById(R.id.notebookTXVGrado);
                    TextView  notaTXV = findViewById(R.id.notebookTXVNota);

                    TextView periodoTXV = findViewById(R.id.notebookTXVPeriodo);
                    gradoTXV.setText(promedios.getCurso());
                    periodoTXV.setText(periodText);
                    String note1="";
                    switch(period){
                        case 0:{
                            note1=promedios.getN1();
                            break;
                        }
                        case 1:{
                            note1=promedios.getN2();
                            break;
                        }
                        case 2:{
                            note1=promedios.getN3();
                            break;
                        }
                        case 3:{
                            note1=promedios.getN4();
                            break;
                        }
                    }
                    // The average is shown only when the config allows it for this area type, with
                    // typeArea 1 passed as true.
                    if(config.isVisiblePromedio(typeArea==1))
                    notaTXV.setText(note1);
                    else
                    notaTXV.setText("");


                    // The fail colour check runs on the average even when its text was cleared.
                    if(ConfigMake.isDesaprobe(note1, config.getEquivalenceNMD())){
                        notaTXV.setTextColor(config.getColorND());
                    }


                } catch (Exception e) {
                    Log.e("_CDNoteBookActivity", "onCreate: ", e);
                }

            ((MainScreenBinding)binding.data).rootLayout.setVisibility(View.GONE);
            return;
        }
        // Reached only through a break out of the block, so missingId holds the first view that
        // was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }





}
