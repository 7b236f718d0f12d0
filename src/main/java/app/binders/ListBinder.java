package app.binders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.todkars.shimmer.ShimmerRecyclerView;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Several things under one name: view holders (a grade list, the workshop list, the authorizations
 * screen: root, data, extra) and handlers made with a kind that serve their call sites (kinds 27,
 * 28 and 13 are module-title callbacks that write into a TextView).
 */
public class ListBinder implements FileChangeListener {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public ShimmerRecyclerView recyclerView;
    public Object data;

    /** The views of GradeListFragment. */
    public ListBinder(int kind, LinearLayout root, ShimmerRecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** A handler for PublicationsFragment. */
    public ListBinder(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    /** A handler for ListFragment. */
    public ListBinder(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** The views of WorkshopShimmerFragment. */
    public ListBinder(int kind, NestedScrollView root, ShimmerRecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** The views of AuthorizationActivity. */
    public ListBinder(RelativeLayout root, Object data, Object extra) {
        this.root = root;
        this.data = data;
        this.extra = extra;
    }

    /** Kinds 13, 27 and 28: the module's title goes into the TextView (extra). */
    @Override
    public void onResult(Object result, Object second) {
        switch (kind) {
            case 13:
            case 27:
            case 28:
                ((TextView) extra).setText(((SchoolHeader) result).getTit());
                break;
            default:
                throw new IllegalStateException("ListBinder kind " + kind + " is no title callback");
        }
    }

    /** A title that can not be found leaves the view as it is. */
    @Override
    public void onError(Throwable error) {
    }

}
