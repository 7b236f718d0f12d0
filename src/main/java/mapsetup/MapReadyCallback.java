package mapsetup;

import app.map.MapReadyCallbackStub;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * A screen that shows a Google map. When the map is ready it is handed to MapReadyCallbackStub,
 * which stores and sets it up on the screen.
 */
public interface MapReadyCallback extends OnMapReadyCallback {

    @Override
    default void onMapReady(GoogleMap map) {
        new MapReadyCallbackStub(this).bind(map);
    }
}
