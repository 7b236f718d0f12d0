/*
 * Holds the eight views of one temperature record row as public, mutable fields, all passed in
 * ready-made: the outer and inner cards, the face image, and the date, message, person,
 * temperature and user type texts.
 */
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of a temperature record row. */
public class ItemThermostatBinding {
    public CardView cvRoot;
    public CardView cvItem;
    public CircleImageView ivFace;
    public TextView tvDate;
    public TextView tvMessage;
    public TextView tvPerson;
    public TextView tvTemperature;
    public TextView tvUserType;

    public ItemThermostatBinding(CardView cvRoot, CardView cvItem, CircleImageView ivFace, TextView tvDate, TextView tvMessage, TextView tvPerson, TextView tvTemperature, TextView tvUserType) {
        this.cvRoot = cvRoot;
        this.cvItem = cvItem;
        this.ivFace = ivFace;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvPerson = tvPerson;
        this.tvTemperature = tvTemperature;
        this.tvUserType = tvUserType;
    }
}
