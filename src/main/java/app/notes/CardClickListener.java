/*
 * Forwards a tap on an info card to the note entry dialog, passing that card's CardView and the
 * option this listener was built with. The dialog therefore knows both which card was tapped and
 * which option it stands for. Fields are set once in the constructor and never change.
 */
package app.notes;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.grades.SelectOption;
import app.ui3.InfoCardBinding;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final NoteEntryDialog handler;
    public final InfoCardBinding binding;
    public final SelectOption item;

    public CardClickListener(NoteEntryDialog handler, InfoCardBinding binding, SelectOption item, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.binding = binding;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every kind value reaches the same selectOption call with the bound card view and item.
        switch (kind) {
            case 0: {
                CardView cardView = binding.cardView;
                handler.selectOption(cardView, item);
                break;
            }
            default: {
                CardView cardView = binding.cardView;
                handler.selectOption(cardView, item);
                break;
            }
        }
    }
}
