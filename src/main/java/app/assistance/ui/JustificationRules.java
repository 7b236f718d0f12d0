/*
 * Decides, from a list of Config entries, whether a family may justify an unexcused absence or
 * lateness. canJustify takes the first config whose motive names the matching permission and needs
 * its value to equal "true" as checked by CommonUtils.configValueEquals. It then also needs
 * isGradeJustifiable to accept the given grade. Any other type code returns false, and with an
 * empty list every answer is false.
 */
package app.assistance.ui;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.note0620.Config;

import app.ui4.CommonUtils;

public final class JustificationRules {
    /**
     * Raw list whose entries are cast to Config when read.
     */
    public final ArrayList configs;

    public JustificationRules(ArrayList arrayList) {
        super();
        configs = arrayList;
    }
    public JustificationRules() {
        super();
        configs = new ArrayList();
    }

    /**
     * The first config whose motive is "_ASISTENCIA_LISTA_GRADO_JUSTIFICA" and whose valID equals
     * the grade, ignoring case, decides: grade "3a" matches valID "3A" and returns that config's
     * true/false value, and when nothing matches the method returns false.
     */
    public final boolean isGradeJustifiable(String string) {
        int configId = 0;
        while (configId < this.configs.size()) {
            Config config = (Config) this.configs.get(configId);
            if( config.getMot().equalsIgnoreCase("_ASISTENCIA_LISTA_GRADO_JUSTIFICA") && config.getValID().equalsIgnoreCase(string))
                return CommonUtils.configValueEquals(config, "true");
            ++configId;
        }

        return false;
    }

    public final boolean canJustify(String string, String string2) {
        boolean success = false;
        boolean assistanceSuccess = false;
        switch (string) {
            case "_AUSENCIA_INJUSTIFICADA":
                // Only the first config with this motive counts, because the loop breaks on it,
                // and if none exists success stays false.
                for (int j = 0; j < this.configs.size(); ++j) {
                    Config config = (Config) this.configs.get(j);
                    if(config.getMot().equalsIgnoreCase("_ASISTENCIA_FAMILIA_PUEDE_JUSTIFICAR_INASISTENCIA")) {
                        success =  CommonUtils.configValueEquals(config, "true");
                        break;
                    }
                }
                return success && this.isGradeJustifiable(string2);
            case "_TARDANZA_INJUSTIFICADA":
                // Same search as for absences, but with the lateness permission motive.
                for (int i = 0; i < this.configs.size(); ++i) {
                    Config config = (Config) this.configs.get(i);
                    if(config.getMot().equalsIgnoreCase("_ASISTENCIA_FAMILIA_PUEDE_JUSTIFICAR_TARDANZA")) {
                        assistanceSuccess = CommonUtils.configValueEquals(config, "true");
                        break;
                    }
                }
                return assistanceSuccess && this.isGradeJustifiable(string2);
            default:
                return  false;
        }

    }
}
