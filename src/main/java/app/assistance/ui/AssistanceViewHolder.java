/*
 * Looks up the views of an assistance row once, and the same holder serves both layouts that
 * AssistanceAdapter inflates for view types 1 and 3. The main texts and the justify controls are
 * final fields, while the card and the two status icons are looked up inside a try block. If that
 * lookup or a cast throws, the exception is logged and those three fields stay null.
 */
package app.assistance.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class AssistanceViewHolder extends RecyclerView.ViewHolder
{
   public final TextView motiveText;
   public final TextView dateText;
   public final TextView typeText;
   public final CardView justifyButton;
   public final TextView justifyLabel;
   /**
    * Not final because it is assigned inside the try block and can stay null.
    */
   public CardView cardView;
   /**
    * Shown by the adapter for registered records that are not approved but have a conFin text.
    */
   public TextView pendingIcon;
   public TextView doneIcon;

   public AssistanceViewHolder(View view)
   {
      super(view);
     motiveText = (TextView) view.findViewById(2131362157);
      dateText = (TextView) view.findViewById(2131362419);
      typeText = (TextView) view.findViewById(2131364194);
      CardView cardView1 = (CardView) view.findViewById(2131362175);
      justifyButton = (CardView) view.findViewById(2131362969);
      justifyLabel = (TextView) view.findViewById(2131362970);

      try
      {
            CardView cardView2 = (CardView) view.findViewById(2131362165);
            cardView = cardView2;
            pendingIcon = (TextView) view.findViewById(2131362971);
            doneIcon = (TextView) view.findViewById(2131362972);
      }
      catch(Exception e)
      {
         // Logs the exception and carries on, so the holder is still built without the optional
         // views.
         Log.i("Componente no existe", e.toString());
      }

   }

}
