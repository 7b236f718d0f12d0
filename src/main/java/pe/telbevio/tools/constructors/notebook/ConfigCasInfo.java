/*
 * Reads a list of ConfigCas entries to answer one yes-or-no setting.
 */
package pe.telbevio.tools.constructors.notebook;

import java.util.ArrayList;

public class ConfigCasInfo {
    public static final String GR_SHOW_BTN_CAS = "_NOTA_CAS";
    public static final String MOTIVE_SHOW_BTN_CAS = "_USA_NOTA_CAS";

    private final ArrayList<ConfigCas> configs;

    public ConfigCasInfo(ArrayList<ConfigCas> configs) {
        this.configs = configs;
    }

    public boolean isShowBtn(){
        for (ConfigCas cas: configs){
            // The first entry whose Mot and Gru both match, ignoring case, decides, and later
            // matches are ignored. Its Val must equal true, ignoring case. No match gives false,
            // and a null Mot, Gru or Val throws.
            if (cas.getMot().equalsIgnoreCase(MOTIVE_SHOW_BTN_CAS) &&
                    cas.getGru().equalsIgnoreCase(GR_SHOW_BTN_CAS)){
                return cas.getVal().equalsIgnoreCase("true");
            }
        }
        return false;
    }
}
