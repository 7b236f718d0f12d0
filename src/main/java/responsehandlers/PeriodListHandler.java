package responsehandlers;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.Period;

import views.PeriodListView;

import x3.n_2;
import x3.o_2;
import x3.r_2;

/**
 * Parses period entries for a PeriodListView.
 */
public final class PeriodListHandler implements o_2, n_2 {

    public final PeriodListView listener;

    public PeriodListHandler(PeriodListView listener) {
        this.listener = listener;
    }

    @Override
    public void c(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<Period> list = new ArrayList<Period>();
                JSONObject jsonObject;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    // "Perio" must read as an int and "Act" as a boolean, and all four keys are
                    // required. One bad item fails the whole list.
                    list.add(new Period(jsonObject.getInt("Perio"),
                            jsonObject.getString("Per"),
                            jsonObject.getString("PerText"),
                            jsonObject.getBoolean("Act")));
                }
                listener.onListLoaded(list);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    @Override
    public void d(r_2 error) {
        try {
            // Any exception while reading error.a.a falls back to onError with the error's text.
            if (error.a.a == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onUnauthorized();
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
