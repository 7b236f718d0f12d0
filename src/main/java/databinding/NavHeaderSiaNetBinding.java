package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.R;

/**
 * Views of the drawer header of SiaNetActivity (layout nav_header_sia_net): the user's card, the
 * QR/instruction card, the loading row and the menu list. The menu list and the QR card are also
 * reachable under the names the menu callbacks use (menuList, qrCard).
 */
public final class NavHeaderSiaNetBinding {
    public final LinearLayout root;
    public final CardView cardViewInfoTeacher;
    public final LinearLayout linearInfoTeacher;
    public final ImageView imgEyes;
    public final CardView cardViewInstruction;
    public final LinearLayout loadingLayout;
    public final RecyclerView listMenuWorkFilesAcademic;
    /** The same list as listMenuWorkFilesAcademic. */
    public final RecyclerView menuList;
    /** The same card as cardViewInstruction: it shows the user's QR code. */
    public final CardView qrCard;

    public NavHeaderSiaNetBinding(LinearLayout root) {
        this.root = root;
        this.cardViewInfoTeacher = root.findViewById(R.id.cardViewInfoTeacher);
        this.linearInfoTeacher = root.findViewById(R.id.linearInfoTeacher);
        this.imgEyes = root.findViewById(R.id.imgEyes);
        this.cardViewInstruction = root.findViewById(R.id.cardViewInstruction);
        this.loadingLayout = root.findViewById(R.id.loadingLayout);
        this.listMenuWorkFilesAcademic = root.findViewById(R.id.listMenuWorkFilesAcademic);
        this.menuList = listMenuWorkFilesAcademic;
        this.qrCard = cardViewInstruction;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NavHeaderSiaNetBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nav_header_sia_net, null, false);
        return new NavHeaderSiaNetBinding((LinearLayout) view);
    }
}
