/*
 * Reports the results of CVThermostatAnalytics's requests, chosen by type. Types 0 and 1 rebuild
 * the temperature chart: they clear the entries, sort the Thermostat list with SortComparator 4 or
 * 5, and add one point per record with a readable date. Any other type shows the configured
 * temperature. onComplete calls ApiRequests.logout, dismissing the progress dialog first for types
 * 0 and 1. onError shows a snackbar, dismissing the dialog first for those same two types.
 */
package app.cleaning;

import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import callbacks.ResultCallback;
import app.sort.SortComparator;

import android.widget.RelativeLayout;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pe.telbevio.modules.medicine.prevention.adm.CVThermostatAnalytics;
import pe.telbevio.tools.constructors.medicine.Thermostat;
import pe.telbevio.tools.constructors.note0620.Config;

public final class ThermostatCallback implements ResultCallback {

  public final int type;

  public final CVThermostatAnalytics analytics;

  public ThermostatCallback(CVThermostatAnalytics analytics, int type) {
    this.type = type;
    this.analytics = analytics;
  }

  @Override
  public final void onComplete() {
    switch (this.type) {
      case 0: {
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.progressDialog.dismiss();
        ApiRequests.logout(cVThermostatAnalytics);
        return;
      }
      case 1: {
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.progressDialog.dismiss();
        ApiRequests.logout(cVThermostatAnalytics);
        return;
      }
      default:
        ApiRequests.logout(this.analytics);
        return;
    }
  }

  @Override
  public final void onError(String string) {
    // The chart types report a connection failure; any other type reports a configuration error,
    // and no dialog is dismissed for it.
    switch (this.type) {
      case 0: {
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.progressDialog.dismiss();
        cVThermostatAnalytics.showSnackbar((RelativeLayout) cVThermostatAnalytics.binding.root, "No se pudo conectar con el servidor");
        return;
      }
      case 1: {
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.progressDialog.dismiss();
        cVThermostatAnalytics.showSnackbar((RelativeLayout) cVThermostatAnalytics.binding.root, "No se pudo conectar con el servidor");
        return;
      }
      default: {
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.showSnackbar((RelativeLayout) cVThermostatAnalytics.binding.root, "Hubo un error en el acceso a la configuración.");
        return;
      }
    }
  }

  @Override
  public final void onSuccess(Object object) {
    switch (this.type) {
      case 0: {
        List list = (List) object;
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        // Entries are cleared first, so each reply replaces the chart's points instead of adding
        // to them.
        cVThermostatAnalytics.entries.clear();
        Collections.sort(list, new SortComparator(4));
        // x is only the day of the month: a record dated the 5th is plotted at x = 5, so records
        // from different months share x values.
        DateFormat dayFormat = new SimpleDateFormat("dd", new Locale("es", "PE"));
        for (Thermostat thermostat : (List<Thermostat>) list) {
          Date date = AppHelper.parseFlexibleDate(thermostat.getFecAsi());
          // Records whose date parseFlexibleDate cannot read come back null and are left off the
          // chart.
          if (date != null) {
            // The thermometer reading is cast to float as the y value.
            cVThermostatAnalytics.entries.add(new com.github.mikephil.charting.data.Entry(Integer.parseInt(dayFormat.format(date)),
                    (float) thermostat.getThermometer()));
          }
        }
        // The data is notified first so it recomputes its bounds from the new entries, then the
        // chart is told to lay out again.
        cVThermostatAnalytics.binding.chart.getData().notifyDataChanged();
        cVThermostatAnalytics.binding.chart.notifyDataSetChanged();
        cVThermostatAnalytics.progressDialog.dismiss();
        return;
      }
      case 1: {
        List list = (List) object;
        CVThermostatAnalytics cVThermostatAnalytics = this.analytics;
        cVThermostatAnalytics.entries.clear();
        // Differs from type 0 only in sorting with comparator 5.
        Collections.sort(list, new SortComparator(5));
        DateFormat dayFormat = new SimpleDateFormat("dd", new Locale("es", "PE"));
        for (Thermostat thermostat : (List<Thermostat>) list) {
          Date date = AppHelper.parseFlexibleDate(thermostat.getFecAsi());
          if (date != null) {
            cVThermostatAnalytics.entries.add(new com.github.mikephil.charting.data.Entry(Integer.parseInt(dayFormat.format(date)),
                    (float) thermostat.getThermometer()));
          }
        }
        // The same two-step refresh as type 0, followed by closing the progress dialog.
        cVThermostatAnalytics.binding.chart.getData().notifyDataChanged();
        cVThermostatAnalytics.binding.chart.notifyDataSetChanged();
        cVThermostatAnalytics.progressDialog.dismiss();
        return;
      }
      default: {
        // Only the first configuration entry is read; its value must parse as a double.
        ArrayList list = (ArrayList) object;
        // Falls back to 37 °C when no configuration value is returned
        String text = (!list.isEmpty() ? Double.parseDouble(((Config) list.get(0)).getVal().toString()) : 37.0)
                + " \u00b0C";
        // For example, a value of "36.5" shows "36.5 °C", and an empty list shows "37.0 °C".
        this.analytics.binding.temperatureText.setText(text);
        return;
      }
    }
  }
}
