package app.calendar2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A history list: its records and the adapter that shows them.
 */
public class Pager {
    public final ArrayList<Object> historialList = new ArrayList<>();
    public RecyclerView.Adapter<?> adapterHistorial;
}
