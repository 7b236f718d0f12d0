/*
 * Listener that ViewVisibilityHolder uses both for closing its search view and for item results.
 * Closing shows the toolbar titles again and refills the shown list from the full list; a success
 * opens CVTestDetailsFam for the chosen item with its code and name.
 */
package app.assistance;

import android.content.Intent;
import android.view.View;

import callbacks.ResultCallback;
import androidx.appcompat.widget.SearchView;

import pe.telbevio.R;
import pe.telbevio.modules.medicine.prevention.fam.CVTestDetailsFam;
import pe.telbevio.tools.constructors.TeacherGeneric;

public final class TeacherSuccessListener
        implements ResultCallback, SearchView.OnCloseListener {

    public final ViewVisibilityHolder screen;

    public TeacherSuccessListener(ViewVisibilityHolder screen) {
        this.screen = screen;
    }

    @Override
    public boolean onClose() {
        screen.titleView.setVisibility(View.VISIBLE);
        screen.subtitleView.setVisibility(View.VISIBLE);
        // Clear and refill instead of reassigning, since the adapter holds this same list
        // instance.
        screen.shownItems.clear();
        screen.shownItems.addAll(screen.allItems);
        screen.adapter.notifyDataSetChanged();
        // Returning false keeps SearchView's default close behavior of clearing and dismissing the
        // query.
        return false;
    }

    @Override
    public void onSuccess(Object object) {
        TeacherGeneric item = (TeacherGeneric) object;
        ViewVisibilityHolder host = screen;
        Intent intent = new Intent(host.activity, CVTestDetailsFam.class);
        intent.putExtra("code", item.getCode());
        intent.putExtra("name", item.getDes());
        host.startActivity(intent);
        host.activity.overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
