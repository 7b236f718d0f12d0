/*
 * Holds the views of one symptom form or declaration row, as passed to the constructor. The fields
 * are public and not final, so any view can be read or replaced directly.
 */
package forms;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a symptom form / declaration row. */
public class ItemSymptomFormBinding {
    public CardView cvForm;
    public TextView tvDay;
    public TextView tvFormType;
    public TextView tvLastName;
    public TextView tvMonth;
    public TextView tvName;

    public ItemSymptomFormBinding(CardView cvForm, TextView tvDay, TextView tvFormType, TextView tvLastName, TextView tvMonth, TextView tvName) {
        this.cvForm = cvForm;
        this.tvDay = tvDay;
        this.tvFormType = tvFormType;
        this.tvLastName = tvLastName;
        this.tvMonth = tvMonth;
        this.tvName = tvName;
    }
}
