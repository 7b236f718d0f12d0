/*
 * Opens the grade detail screen for one row of a GradesAdapter. The adapter's period index, id and
 * text, its type and the row's area type travel as intent extras. The row's Promedios entry and
 * the config go through TaggedDispatcher under the tags _AREAS and _CONFIG, and the screen starts
 * for result with code 101.
 */
package app.calendar3;

import android.content.Intent;
import android.view.View;

import pe.telbevio.profile.family.myChildren._CDNoteBookActivity;

import app.ui.compat.HostActivity;
import app.dispatch6.TaggedDispatcher;
import pe.telbevio.R;

public final class NoteClickListener implements View.OnClickListener {
    public final GradesAdapter adapter;
    /**
     * position feeds getAreaType, while index picks the entry sent under _AREAS; GradesAdapter
     * passes the same value for both.
     */
    public final int position;
    public final int index;

    public NoteClickListener(GradesAdapter gradesAdapter, int position, int index) {
        this.adapter = gradesAdapter;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        GradesAdapter gradesAdapter = this.adapter;
        gradesAdapter.getClass();
        HostActivity activity = gradesAdapter.activity;
        Intent intent = new Intent(activity, _CDNoteBookActivity.class);
        intent.putExtra("title", activity.getTitle());
        intent.putExtra("period", gradesAdapter.periodIndex);
        intent.putExtra("idPerioInt", gradesAdapter.periodId);
        intent.putExtra("periodText", gradesAdapter.periodText);
        intent.putExtra("type", gradesAdapter.type);
        intent.putExtra("typeArea", gradesAdapter.getAreaType(this.position));
        TaggedDispatcher.put(gradesAdapter.areas.get(this.index), "_AREAS");
        TaggedDispatcher.put(gradesAdapter.config, "_CONFIG");
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
