/*
 * Wraps a list of Config entries and answers typed lookups on it. Each getter scans the list in
 * order for the first entry whose key equals a fixed name, ignoring case, and converts that
 * entry's value. It falls back to a default when the key is absent or the value is null, and the
 * integer getters also do so when the value is blank. The validateDebts field is separate mutable
 * state that is set from outside, for example by ConfigMapper tag 0.
 */
package app.binding;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;

public final class ConfigReader {

    /**
     * Starts false, and ConfigMapper tag 0 overwrites it with the server's answer.
     */
    public boolean validateDebts = false;

    public final List<Config> configs;

    public ConfigReader(List<Config> configs) {
        // A null list becomes an empty one, so every getter can iterate without a null check and
        // simply returns its default.
        this.configs = configs == null ? new ArrayList<>() : configs;
    }

    public final String getActivePeriodVersion() {
        String periodVersionWorkshop = "_CONFIGURACION_MATRICULA_TALLERES_PERIODO_ACTIVO_VERSION";
        for (Config config : configs) {
            if (config.getMot().equalsIgnoreCase(periodVersionWorkshop)) {
                if (config.getVal() == null) {
                    // Only a missing key or a null value yields "1"; a blank value comes back as
                    // "" after trim.
                    return "1";
                }
                return config
                        .getVal()
                        .toString()
                        .trim();
            }
        }
        return "1";
    }

    public final int getMaxSelectedWorkshops() {
        String maxSelectedWorkshop =
                "_CONFIGURACION_MATRICULA_TALLERES_MAXIMO_TALLERES_SELECCIONADOS";
        for (Config config : configs) {
            if (config.getMot().equalsIgnoreCase(maxSelectedWorkshop)) {
                if (config.getVal() == null) {
                    return 0;
                }

                if (config.getVal().toString().trim().isEmpty()) {
                    return 0;
                }
                // Text such as " 4 " is trimmed and parsed to 4. Non-numeric text makes
                // Integer.parseInt throw NumberFormatException, which reaches the caller.
                return Integer.parseInt(
                        config
                                .getVal()
                                .toString()
                                .trim());
            }
        }
        return 0;
    }


    public final int getMinSelectedWorkshops() {
        String minSelectedTaller = "_CONFIGURACION_MATRICULA_TALLERES_MINIMO_TALLERES_SELECCIONADOS";
        for (Config config : configs) {
            if (config.getMot().equalsIgnoreCase(minSelectedTaller)) {
                if (config.getVal() == null) {
                    return 0;
                }
                if (config.getVal().toString().trim().isEmpty()) {
                    return 0;
                }
                return Integer.parseInt(
                        config
                                .getVal()
                                .toString()
                                .trim());
            }
        }
        return 0;
    }

    /**
     * ConfigMapper also uses this to pick the period-specific date keys, and it returns 0 when the
     * key is absent or its value is null or blank.
     */
    public final int getActivePeriod() {

        String activePeriod = "_CONFIGURACION_MATRICULA_TALLERES_PERIODO_ACTIVO";

        for (Config config : configs) {
            if (config.getMot().equalsIgnoreCase(activePeriod)) {
                if (config.getVal() == null) {
                    return 0;
                }
                if (config.getVal().toString().trim().isEmpty()) {
                    return 0;
                }
                return Integer.parseInt(
                        config
                                .getVal()
                                .toString()
                                .trim());
            }
        }

        return 0;

    }

    /** The active enrollment period (same as getActivePeriod()); the wizard's steps read this name. */
    public final int getPeriod() {
        return getActivePeriod();
    }

    /** The active period's version, sent as the article group (same as getActivePeriodVersion()). */
    public final String getArticleGroupId() {
        return getActivePeriodVersion();
    }
}
