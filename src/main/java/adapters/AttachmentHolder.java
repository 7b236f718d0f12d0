/*
 * Holds the views of one attachment row, looked up once by id in the single_file layout so
 * AttachmentAdapter can fill them on every bind without searching again.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class AttachmentHolder extends BaseViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final CardView cardView;
    public final TextView extensionView;

    public AttachmentHolder(View v){
        super(v);
        this.iconView = v.findViewById(R.id.imgOpenFile);
        this.nameView =  v.findViewById(R.id.txtNombreArchivo);
        this.cardView = v.findViewById(R.id.cardView);
        this.extensionView = v.findViewById(R.id.extension);
    }
}
