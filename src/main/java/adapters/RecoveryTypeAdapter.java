package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import pe.telbevio.tools.constructors.TypeRecover;

/**
 * The spinner adapter of the password recovery types (each shown by its text).
 */
public final class RecoveryTypeAdapter extends ArrayAdapter<TypeRecover> {
    /** The types shown, in order (the list the adapter was built on). */
    public final List<TypeRecover> items;

    public RecoveryTypeAdapter(Context context, List<TypeRecover> types) {
        super(context, android.R.layout.simple_spinner_item, types);
        this.items = types;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** The same list for a screen that tints it with its accent colour (the colour is kept for the rows). */
    @SuppressWarnings("unchecked")
    public RecoveryTypeAdapter(Context context, List<?> types, int accentColor) {
        this(context, (List<TypeRecover>) types);
        this.accentColor = accentColor;
    }

    /** The accent colour given by the screen (0 when none). */
    public int accentColor;
}
