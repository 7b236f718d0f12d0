/*
 * Resolves each view of the permission layout by id once and keeps the views in final fields for
 * the permission screen. The constructor fails at the first id the layout lacks, so any instance
 * holds every view. The inflate pair inflates without attaching, adds the root to the parent only
 * when asked, and passes that root to the constructor; getRoot returns it.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;
import views.ViewFinder;

/**
 * Views of the family screen that asks for a permission (PermissionAddActivity): its type and motive,
 * the start and end date and time rows (shown by type), the observation, the attached files and the
 * save, attach and delete buttons. The names are the ones that screen and its helpers read.
 */
public final class PermissionFormBinding {
    /**
     * The field names say nothing about the views they hold; use the id in the constructor. For
     * example, secondarySpinner is the type spinner, primarySpinner the motive spinner and
     * inputFieldOne the title text.
     */
    public final RelativeLayout containerView;
    public final Toolbar formToolbar;
    public final TextView inputFieldOne;
    public final AppCompatSpinner secondarySpinner;
    public final AppCompatSpinner primarySpinner;
    public final LinearLayout groupLayout;
    public final CardView inputFieldTwo;
    public final TextView hintLabel;
    public final LinearLayout formRoot;
    public final CardView fieldCardThree;
    public final TextView titleLabel;
    public final LinearLayout inputFieldNine;
    public final CardView inputFieldFour;
    public final TextView captionLabel;
    public final LinearLayout toggleRow;
    public final CardView inputFieldThree;
    public final TextView errorLabel;
    public final EditText inputFieldSeven;
    public final CardView inputFieldFive;
    public final CardView fieldCardOne;
    public final ShimmerRecyclerView inputFieldEight;
    public final CardView inputFieldSix;
    public final CardView fieldCardTwo;

    public PermissionFormBinding(View root) {
        // The layout's top element must be a RelativeLayout, or this cast throws
        // ClassCastException.
        this.containerView = (RelativeLayout) root;
        this.formToolbar = require(root, R.id.permission_toolbar);
        this.inputFieldOne = require(root, R.id.permission_title_text);
        this.secondarySpinner = require(root, R.id.permission_type_spinner);
        this.primarySpinner = require(root, R.id.permission_motive_spinner);
        // Each of the four date and time pickers has a row, a card and a text. Start date is
        // groupLayout, inputFieldTwo and hintLabel; end date is formRoot, fieldCardThree and
        // titleLabel; start time is inputFieldNine, inputFieldFour and captionLabel; end time is
        // toggleRow, inputFieldThree and errorLabel.
        this.groupLayout = require(root, R.id.permission_start_date_row);
        this.inputFieldTwo = require(root, R.id.permission_start_date_card);
        this.hintLabel = require(root, R.id.permission_start_date_text);
        this.formRoot = require(root, R.id.permission_end_date_row);
        this.fieldCardThree = require(root, R.id.permission_end_date_card);
        this.titleLabel = require(root, R.id.permission_end_date_text);
        this.inputFieldNine = require(root, R.id.permission_start_time_row);
        this.inputFieldFour = require(root, R.id.permission_start_time_card);
        this.captionLabel = require(root, R.id.permission_start_time_text);
        this.toggleRow = require(root, R.id.permission_end_time_row);
        this.inputFieldThree = require(root, R.id.permission_end_time_card);
        this.errorLabel = require(root, R.id.permission_end_time_text);
        // In order, these are the observation input, voice card, attach card, file list, save card
        // and delete card.
        this.inputFieldSeven = require(root, R.id.permission_observation_input);
        this.inputFieldFive = require(root, R.id.permission_voice_card);
        this.fieldCardOne = require(root, R.id.permission_attach_card);
        this.inputFieldEight = require(root, R.id.permission_files_list);
        this.inputFieldSix = require(root, R.id.permission_save_card);
        this.fieldCardTwo = require(root, R.id.permission_delete_card);
    }

    public static PermissionFormBinding inflate(LayoutInflater inflater) {
        // A null parent makes LayoutInflater drop the root element's layout_* attributes.
        return inflate(inflater, null, false);
    }

    public static PermissionFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot stays false, so a given parent only supplies LayoutParams; the add below
        // depends on the caller's flag.
        View root = inflater.inflate(R.layout.permission_add, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new PermissionFormBinding(root);
    }

    public RelativeLayout getRoot() {
        return containerView;
    }

    /**
     * A missing id throws with its resource entry name in the message, and a view of the wrong
     * type throws ClassCastException at the field assignment.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
