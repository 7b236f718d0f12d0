/*
 * Derives six feature switches for one user from a list of Config entries. Each entry's trimmed
 * mot selects a switch. Four switches are scoped: for a user whose tipPer is "_FAMILIA" only
 * entries with valDes "_FAMILIA" apply, and for other users only entries whose valDes matches
 * carPer apply. SHOW_ASS and ACTIVE_REGISTER_THERMOSTAT apply to every user.
 */
package pe.telbevio.tools.constructors.splash;

import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;

import app.ui4.CommonUtils;

import app.core3.UserPreferences;

public class CovidConfig {

    /**
     * The switch statement compares these keys with String.equals, so a mot matching only in
     * letter case is ignored, unlike the case-insensitive valDes checks.
     */
    private static final String SHOW_TEST_COVID = "_COVID19_VER_PRUEBAS_COVID";
    private static final String SHOW_SUPERVISION = "_COVID19_VER_SUPERVISION";
    private static final String SHOW_AREAS = "_COVID19_VER_AREAS";
    private static final String SHOW_THERMOSTAT_ADMIN = "_COVID19_VER_TEMPERATURA_ADMIN";
    private static final String SHOW_ASS = "_COVID19_ACTIVAR_MENU_TEMPERATURA";
    private static final String ACTIVE_REGISTER_THERMOSTAT = "_COVID19_ACTIVAR_TEMPERATURA";

    /**
     * These defaults remain when no applicable entry exists: registration is off, and the five
     * display switches are on.
     */
    private boolean isActiveRegisterThermostat = false;
    private boolean isShowTest = true;
    private boolean isShowThermostatAdmin = true;
    private boolean isShowSupervision = true;
    private boolean isShowAreas = true;
    private boolean isShowAssis = true;

    /**
     * All entries are processed in list order, and each applicable one overwrites the flag, so the
     * last applicable entry for a key wins. Unknown keys fall through to default. A null mot,
     * valDes or user tipPer throws NullPointerException at trim.
     */
    public CovidConfig(UserPreferences userPreferences, List<Config> configs) {

        for (Config config : configs) {
            switch (config.getMot().trim()) {
                case SHOW_TEST_COVID:
                    if (userPreferences.getTipPer().trim().equalsIgnoreCase("_FAMILIA")) {
                        if (config.getValDes().trim().equalsIgnoreCase("_FAMILIA")) {
                            isShowTest = CommonUtils.configValueEquals(config, "true");
                        }
                    } else {
                        // Only valDes is trimmed, not carPer. valDes "ABC " matches carPer "abc",
                        // but carPer "abc " would not match.
                        if (config.getValDes().trim().equalsIgnoreCase(userPreferences.getCarPer())) {
                            isShowTest = CommonUtils.configValueEquals(config, "true");
                        }
                    }
                    break;
                case SHOW_SUPERVISION:
                    if (userPreferences.getTipPer().trim().equalsIgnoreCase("_FAMILIA")) {
                        if (config.getValDes().trim().equalsIgnoreCase("_FAMILIA")) {
                            isShowSupervision = CommonUtils.configValueEquals(config, "true");
                        }
                    } else {
                        if (config.getValDes().trim().equalsIgnoreCase(userPreferences.getCarPer())) {
                            isShowSupervision = CommonUtils.configValueEquals(config, "true");
                        }
                    }
                    break;
                case SHOW_AREAS:
                    if (userPreferences.getTipPer().trim().equalsIgnoreCase("_FAMILIA")) {
                        if (config.getValDes().trim().equalsIgnoreCase("_FAMILIA")) {
                            isShowAreas = CommonUtils.configValueEquals(config, "true");
                        }
                    } else {
                        if (config.getValDes().trim().equalsIgnoreCase(userPreferences.getCarPer())) {
                            isShowAreas = CommonUtils.configValueEquals(config, "true");
                        }
                    }
                    break;
                case SHOW_THERMOSTAT_ADMIN:
                    if (userPreferences.getTipPer().trim().equalsIgnoreCase("_FAMILIA")) {
                        if (config.getValDes().trim().equalsIgnoreCase("_FAMILIA")) {
                            isShowThermostatAdmin = CommonUtils.configValueEquals(config, "true");
                        }
                    } else {
                        if (config.getValDes().trim().equalsIgnoreCase(userPreferences.getCarPer())) {
                            isShowThermostatAdmin = CommonUtils.configValueEquals(config, "true");
                        }
                    }
                    break;
                // No user-type scoping here, so an entry with this key affects every user.
                case SHOW_ASS:
                    isShowAssis = CommonUtils.configValueEquals(config, "true");
                    break;
                case ACTIVE_REGISTER_THERMOSTAT:
                    isActiveRegisterThermostat = CommonUtils.configValueEquals(config, "true");
                    break;
                default:break;
            }
        }
    }

    public boolean isActiveRegisterThermostat() {
        return isActiveRegisterThermostat;
    }

    public boolean isShowAreas() {
        return isShowAreas;
    }

    public boolean isShowAssis() {
        return isShowAssis;
    }

    public boolean isShowSupervision() {
        return isShowSupervision;
    }

    public boolean isShowTest() {
        return isShowTest;
    }

    public boolean isShowThermostatAdmin() {
        return isShowThermostatAdmin;
    }
}
