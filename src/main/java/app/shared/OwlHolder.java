package app.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import pe.telbevio.R;

/**
 * The views of a contact card in the chat directory list (CalendarAdapter's contacts mode): the
 * contact's photo, name, subtitle (course, role or code) and, for a teacher seen by a family, the
 * family's students that the teacher has.
 */
public class OwlHolder {

    public CardView cardView;
    public CircleImageView avatar;
    public TextView nameView;
    public TextView subtitle;
    public TextView students;

    public OwlHolder(CardView cardView, CircleImageView avatar, TextView nameView, TextView subtitle, TextView students) {
        this.cardView = cardView;
        this.avatar = avatar;
        this.nameView = nameView;
        this.subtitle = subtitle;
        this.students = students;
    }

    /** Inflates a contact card into (not attached to) the parent list. */
    public static OwlHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact_card, parent, false);
        return new OwlHolder((CardView) view,
                view.findViewById(R.id.contact_avatar),
                view.findViewById(R.id.contact_name),
                view.findViewById(R.id.contact_subtitle),
                view.findViewById(R.id.contact_students));
    }
}
