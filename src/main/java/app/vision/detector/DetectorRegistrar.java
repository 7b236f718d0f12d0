/*
 * Serializer whose create fetches from the binding the set registered under CalendarPickerDialog's
 * type key. It returns a new DetectorRegistrar only when that set is empty; if the set has any
 * element, create throws the error built by UrlBuilder.castError.
 */
package app.vision.detector;

import app.serial.Serializer;
import app.serial.TypeKeyFactory;
import app.ui4.ChatDirectoryBinding;
import urls.UrlBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class DetectorRegistrar implements Serializer {

    /**
     * Shared instance; create still returns a new registrar on every call rather than this one.
     */
    public static final DetectorRegistrar instance = new DetectorRegistrar();

    @Override
    public Object create(ChatDirectoryBinding chatDirectoryBinding) {
        Set set = chatDirectoryBinding.setOf(TypeKeyFactory.of(CalendarPickerDialog.class));
        DetectorRegistrar registrar = new DetectorRegistrar();
        new HashMap<>();
        new HashMap<>();
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
            throw UrlBuilder.castError(iterator);
        }
        return registrar;
    }
}
