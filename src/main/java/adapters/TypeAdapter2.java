package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import pe.telbevio.tools.constructors.TypeRecover;

/**
 * The spinner adapter of the password recovery types (each shown by its text).
 */
public final class TypeAdapter2 extends ArrayAdapter<TypeRecover> {
    public TypeAdapter2(Context context, List<TypeRecover> types) {
        super(context, android.R.layout.simple_spinner_item, types);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
