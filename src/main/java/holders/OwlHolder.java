package holders;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * A view holder of a health record row (kind 14), and the daily-conduct screen's loader of the
 * conduct types (made with the screen and its session values).
 */
public class OwlHolder {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public CardView root;
    public TextView dateText;
    public ImageView iconImage;
    public TextView doseText;
    public TextView typeText;
    public String personId;
    public String schoolUrl;
    public String cycleId;
    public String token;

    /** The views of RecordAdapter. */
    public OwlHolder(CardView root, TextView dateText, ImageView iconImage, TextView doseText, TextView typeText, int kind) {
        this.root = root;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.doseText = doseText;
        this.typeText = typeText;
        this.kind = kind;
    }

    /** The views of Owl. */
    public OwlHolder(Object target, String personId, String schoolUrl, String cycleId, String token) {
        this.target = target;
        this.personId = personId;
        this.schoolUrl = schoolUrl;
        this.cycleId = cycleId;
        this.token = token;
    }

}
