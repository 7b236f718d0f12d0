/*
 * Builds a dialog from the card picker layout through a LoadState builder made from the context
 * field, and sends clicks on its card view to ViewClickHandler with variant 20, which receives
 * this fragment.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.dispatch5.ViewClickHandler;
import app.loading.LoadState;
import app.ui.compat.CompatDialogFragment;
import pe.telbevio.R;

public class CardPickerDialog extends CompatDialogFragment  {

    public Context context;

    @Override
    public final Dialog onCreateDialog() {
        // context must be set before the dialog is created, since the builder takes it as is.
        LoadState builder = new LoadState(this.context);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.card_picker_dialog, (ViewGroup) null);
        CardView cardView = view.findViewById(R.id.cardView);

        cardView.setOnClickListener(new ViewClickHandler(this,20));

        builder.setView(view);
        return builder.create();
    }

}
