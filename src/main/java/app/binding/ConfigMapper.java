/*
 * Turns configuration data into the next value of an RxJava chain, and the tag chooses how. With
 * tag 0 it takes a Boolean, stores it in the shared ConfigReader's validateDebts field and emits
 * that same reader. Any other tag takes a StudentInfo, fills in its debt-check flag and its start
 * and end dates from the reader's configs, and then emits it. Both branches change the objects
 * they are given rather than making new ones.
 */
package app.binding;

import io.reactivex.rxjava3.core.Observable;

import java.util.Iterator;

import app.functions.Mapper;
import app.strings.StringHelpers;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.tools.constructors.note0620.Config;

public final class ConfigMapper implements Mapper {

    /**
     * Selects the branch in apply: 0 for the Boolean-to-reader step, and any other value for the
     * StudentInfo step.
     */
    public final int tag;
    public final ConfigReader config;

    public ConfigMapper(ConfigReader config, int tag) {
        this.tag = tag;
        this.config = config;
    }

    @Override
    public final Object apply(Object obj) {
        switch (tag) {
            case 0:
                boolean shouldValidateDebts = (boolean) obj;

                ConfigReader configReader = this.config;

                // Writes to the shared reader, so every holder of this ConfigReader sees the new
                // flag.
                configReader.validateDebts = shouldValidateDebts;

                return Observable.just(configReader);

            default:

                StudentInfo studentInfoMessage = (StudentInfo) obj;
                ConfigReader configReader1 = this.config;
                String paymentCheckKey = "_CONFIGURACION_MATRICULA_TALLERES_VALIDAR_PAGO_TALLERES_ANTES";
                // The first key equal to paymentCheckKey, ignoring case, ends the search even when
                // its value is null, and then validateDebts stays false.
                Iterator it = configReader1.configs.iterator();
                boolean validateDebts = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Config config = (Config) it.next();
                    if (config.getMot().equalsIgnoreCase(paymentCheckKey)) {
                        if (config.getVal() != null) {
                            validateDebts = StringHelpers.valueEquals(config, "true");
                        }
                        break;
                    }
                }

                studentInfoMessage.setValidateDebts(validateDebts);
                int activePeriod = configReader1.getActivePeriod();
                String idGra = studentInfoMessage.getIdGra();

                String dateEnd;
                Iterator it2 = configReader1.configs.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        dateEnd = "";
                        break;
                    }
                    Config config2 = (Config) it2.next();
                    // The period is matched as decimal text by substring. With activePeriod 3, any
                    // key containing both "_FECHA_FIN" and "3" qualifies if its valID equals idGra
                    // ignoring case, and the first such entry in list order wins.
                    if (config2.getMot().contains("_FECHA_FIN") && config2.getMot().contains(String.valueOf(activePeriod)) && config2.getValID().equalsIgnoreCase(idGra)) {
                        // A null value, or no matching key at all, leaves the end date as "";
                        // otherwise the value's text is trimmed.
                        dateEnd = config2.getVal() != null ? config2.getVal().toString().trim() : "";
                        break;
                    }
                }

                studentInfoMessage.setDateEnd(dateEnd);
                int activePeriod2 = configReader1.getActivePeriod();
                String idGra2 = studentInfoMessage.getIdGra();

                Iterator it3 = configReader1.configs.iterator();
                String dateStart = "";
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    Config config3 = (Config) it3.next();
                    // Uses the same matching rule for "_FECHA_INICIO", and a matching key with a
                    // null value stops the search with dateStart still "".
                    if (config3.getMot().contains("_FECHA_INICIO") && config3.getMot().contains(String.valueOf(activePeriod2)) && config3.getValID().equalsIgnoreCase(idGra2)) {
                        if (config3.getVal() != null) {
                            dateStart = config3.getVal().toString().trim();
                        }
                        break;
                    }
                }

                studentInfoMessage.setDateStart(dateStart);
                // Emits the same StudentInfo instance it received, now carrying validateDebts,
                // dateEnd and dateStart.
                return Observable.just(studentInfoMessage);
        }
    }
}
