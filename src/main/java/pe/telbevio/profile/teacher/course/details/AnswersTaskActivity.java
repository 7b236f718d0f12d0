/*
 * Shows the task-grading screen with a back-enabled toolbar, a fixed title and the shared main
 * menu, and plays a slide animation when leaving.
 */
package pe.telbevio.profile.teacher.course.details;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import app.core3.BaseActivity;

import pe.telbevio.R;

public class AnswersTaskActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_teacher_answers);

        /// Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        TextView txtToolbarLabel        = findViewById(R.id.toolbar_title);
        TextView txtToolbarSubtitle     = findViewById(R.id.toolbar_subtitle);

        txtToolbarLabel.setText("Calificación de Tarea");
    }

    @Override public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so it gets the same closing animation.
        onBackPressed();
        return false;
    }
    @Override public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, which finishes the activity, so this pair replaces the
        // default transition.
        overridePendingTransition( R.anim.slide_left, R.anim.reverse_slide_right);

    }
}
