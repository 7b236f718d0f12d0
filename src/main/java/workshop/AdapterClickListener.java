/*
 * Toggles one row's state when it is clicked: the item at the stored position is read from the
 * adapter's items list, and then either a workshop group's selection (kind 1) or a family member's
 * favourite flag (any other kind) is flipped and handed to the adapter to show.
 */
package workshop;

import android.view.View;

import java.util.List;

import app.library.MultiViewAdapter;
import pe.telbevio.modules.http.request.workshop.WorkshopGroup;
import relatives.FamilyMember;
import relatives.FamilyViewHolder;

/**
 * Click on a row of the shared adapter that toggles it: a workshop group is selected (kind 1, the
 * (adapter, holder, position) form), a family member marked favourite or not (kind 2).
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final Object holder;
    public final int kind;

    public AdapterClickListener(MultiViewAdapter adapter, int position, Object holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * Fixes kind 1, and takes holder before position, the reverse of the main constructor's order.
     */
    public AdapterClickListener(MultiViewAdapter adapter, WorkshopGroupHolder holder, int position) {
        this(adapter, position, holder, 1);
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, so this fetches the item at that index
        // even if the list has changed since.
        Object item = ((List<?>) adapter.items).get(position);
        if (kind == 1) {
            WorkshopGroupHolder groupHolder = (WorkshopGroupHolder) holder;
            WorkshopGroup group = (WorkshopGroup) item;
            // Passes the group's current isSel negated, so a selected group (true) is sent as
            // false.
            adapter.updateWorkshopSelection(groupHolder.binding.cvSelect, groupHolder.binding.ivSelect, position,
                    !group.isSel(), false);
        } else {
            FamilyMember member = (FamilyMember) item;
            // The flag is flipped before the adapter is called, so the adapter gets the new value:
            // a member with favorite false is passed true.
            member.favorite = !member.favorite;
            adapter.updateFavoriteState(member.favorite, (FamilyViewHolder) holder);
        }
    }
}
