package files;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of one psychology file category row: coloured header with its name, edit and delete
 * buttons, and the list of files in the category.
 */
public final class ExpedientBinding {
    public final CardView rootCard;
    public final LinearLayout headerLayout;
    public final CardView editCard;
    public final CardView deleteCard;
    public final TextView categoryText;
    public final CardView colorCard;
    public final ShimmerRecyclerView fileList;

    public ExpedientBinding(CardView rootCard, LinearLayout headerLayout, CardView editCard, CardView deleteCard,
                            TextView categoryText, CardView colorCard, ShimmerRecyclerView fileList) {
        this.rootCard = rootCard;
        this.headerLayout = headerLayout;
        this.editCard = editCard;
        this.deleteCard = deleteCard;
        this.categoryText = categoryText;
        this.colorCard = colorCard;
        this.fileList = fileList;
    }
}
