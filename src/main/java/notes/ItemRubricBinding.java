/*
 * Bundles the views of one student rubric row, so an adapter reaches them through public fields
 * that stay reassignable.
 */
package notes;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a student rubric row with its editable note. */
public class ItemRubricBinding {
    public CardView cvListRubric;
    public CardView cvEdit;
    public EditText etRubric;
    public ImageView ivSpeech;
    public TextView tvNameCourses;

    /**
     * Each view is stored as given, with no null check.
     */
    public ItemRubricBinding(CardView cvListRubric, CardView cvEdit, EditText etRubric, ImageView ivSpeech, TextView tvNameCourses, int kind0) {
        this.cvListRubric = cvListRubric;
        this.cvEdit = cvEdit;
        this.etRubric = etRubric;
        this.ivSpeech = ivSpeech;
        this.tvNameCourses = tvNameCourses;
    }
}
