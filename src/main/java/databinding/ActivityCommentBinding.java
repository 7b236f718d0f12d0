/*
 * Inflates the tutor-comment layout without a parent and looks up each of its views once by id,
 * keeping them in final fields so the screen reaches them without repeated lookups. The
 * constructor is private, so inflate is the only way to build one, and the layout's top view must
 * be a RelativeLayout because the constructor casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.R;

/**
 * Views of the tutor-comment screen (CommentStudentEdit): title, grade/section and course, the
 * period with its previous/next arrows, the students' comment list and the save card.
 */
public final class ActivityCommentBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final ImageView schoolIcon;
    public final TextView titleText;
    public final TextView gradeSectionText;
    public final TextView courseNameText;
    public final TextView statusText;
    public final TextView periodText;
    public final CardView prevCard;
    public final CardView nextCard;
    public final CardView actionCard;
    public final RecyclerView studentList;

    private ActivityCommentBinding(View view) {
        // Throws ClassCastException if the layout's top view is of another kind.
        root = (RelativeLayout) view;
        // findViewById returns null for an id not found under the root, and that null is what the
        // field then holds.
        toolbar = view.findViewById(R.id.comment_toolbar);
        schoolIcon = view.findViewById(R.id.comment_school_icon);
        titleText = view.findViewById(R.id.comment_title);
        gradeSectionText = view.findViewById(R.id.comment_grade_section);
        courseNameText = view.findViewById(R.id.comment_course_name);
        statusText = view.findViewById(R.id.comment_status);
        periodText = view.findViewById(R.id.comment_period);
        prevCard = view.findViewById(R.id.comment_prev_card);
        nextCard = view.findViewById(R.id.comment_next_card);
        actionCard = view.findViewById(R.id.comment_save_card);
        studentList = view.findViewById(R.id.comment_student_list);
    }

    public static ActivityCommentBinding inflate(LayoutInflater inflater) {
        // The null parent and attachToRoot false leave the view detached, so the caller must
        // attach getRoot() itself, for example through setContentView.
        return new ActivityCommentBinding(inflater.inflate(R.layout.activity_comment_student_edit, null, false));
    }

    /**
     * Returns the same view as the root field.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
