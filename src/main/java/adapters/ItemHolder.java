/*
 * Row holder whose icon, title and subtitle views are left null by the constructor and stay so
 * until set from outside.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ItemHolder extends BaseViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ItemHolder(View v){
        super(v);
    }

}
