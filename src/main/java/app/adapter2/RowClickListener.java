/*
 * Handles a tap on a list row by branching on mode and acting on the adapter item at the stored
 * position. Mode 0 flips a workshop group's selection and has the adapter redraw the card. Mode 1
 * toggles a prerequisite's observation panel. Mode 2 flips a child entry's selected flag after
 * updating its favorite view. Any other mode opens a new-message screen for the row's teacher.
 * Host and holder are cast per mode, so each caller must pair the mode with matching adapter and
 * holder types.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.adapter.ItemAdapter;
import app.calendar3.CardItemHolder;
import app.forms.ScheduleItemHolder;
import app.library.MultiViewAdapter;
import app.response.AdminStudentBinding;
import app.school.forms.Prerequisite;
import app.util3.AppHelpers;

import java.util.ArrayList;

import pe.telbevio.modules.http.request.workshop.WorkshopGroup;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.People.Teacher;

import family.ChildEntry;
import relatives.FamilyViewHolder;

import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;

public final class RowClickListener implements View.OnClickListener {
    public final Object host;
    public final int position;
    public final BaseViewHolder holder;
    public final int mode;

    /**
     * Always sets mode 0, the workshop group selection toggle.
     */
    public RowClickListener(MultiViewAdapter host, SectionItemHolder holder, int position) {
        mode = 0;
        this.host = host;
        this.holder = holder;
        this.position = position;
    }

    /** A row of a list that is not a file list (the teachers of WorkshopAdapter, mode 3). */
    public RowClickListener(Object host, int position, BaseViewHolder holder, int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
        this.holder = holder;
    }

    public RowClickListener(FileUploadAdapter host, int position, BaseViewHolder holder, int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                MultiViewAdapter multi = (MultiViewAdapter) host;
                multi.getClass();
                AdminStudentBinding binding = ((SectionItemHolder) holder).binding;
                CardView background = binding.card;
                ArrayList<WorkshopGroup> items = (ArrayList<WorkshopGroup>) multi.items;

                // This branch does not write the flag itself; it passes the inverted selection to
                // updateWorkshopSelection along with the card and icon views.
                boolean status = !items.get(position).isSelected();
                multi.updateWorkshopSelection(background, binding.icon, position, status, false);

                break;
            case 1:
                ArrayList<Prerequisite> prerequisites = ((ItemAdapter) host).items;
                // Toggles first, then reads isShowObs, so the panel matches the new state: visible
                // when true, GONE when false.
                prerequisites.get(position).toggleObs();
                ((LinearLayout) ((ScheduleItemHolder) holder).binding.obsLayout)
                        .setVisibility(prerequisites.get(position).isShowObs() ? View.VISIBLE : View.GONE);
                break;
            case 2: {
                MultiViewAdapter adapter = (MultiViewAdapter) host;
                ArrayList<ChildEntry> entries = (ArrayList<ChildEntry>) adapter.items;
                // The view is updated before the entry's flag is stored, so updateFavoriteState
                // receives the new state explicitly.
                boolean newState = !entries.get(position).selected;
                adapter.updateFavoriteState(newState, (FamilyViewHolder) holder);
                entries.get(position).selected = newState;
                break;
            }
            default:
                // Opens a new message addressed to the teacher of this row
                WorkshopAdapter adapter = (WorkshopAdapter) host;
                adapter.getClass();
                // The adapter's host must be an Activity, because it both builds the Intent and
                // starts it.
                Activity activity = (Activity)adapter.host;
                Intent intent = new Intent(activity, NewMessageActivity.class);
                // The teacher code comes from the item, but the name is read from the row's title
                // text, so the title must already be bound.
                intent.putExtra("codeTeacher", ((Teacher) adapter.items.get(position)).getStCode());
                intent.putExtra("nameTeacher", ((CardItemHolder)holder).textTitle.getText().toString());
                String sender = AppHelpers.getUser(activity);
                String senderName = AppHelpers.getDescription(activity);
                intent.putExtra("idSend", sender);
                intent.putExtra("nameSend", senderName);
                activity.startActivity(intent);

        }
    }
}
