/*
 * Holds the "Resultado" list of Config entries from a Gson-parsed response and answers each
 * setting question by scanning that list in order. Each lookup compares getMot, and in some
 * methods also getGrup, getValDes or getValID, against a fixed key. It then returns either the
 * matching entry's getVal as text or the outcome of UrlBuilder.hasValue with "true". When nothing
 * matches, each method falls back to its own default, so a missing key means false in most flags
 * but true in a few. The list must be set by Gson or setResults before any lookup runs.
 */
package pe.telbevio.modules.http.request.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import urls.UrlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;
import pe.telbevio.tools.constructors.splash.CovidConfig;

import app.core3.UserPreferences;

public class ConfigResponse extends ApiResponse {

    /**
     * Order matters because every lookup stops at the first matching entry, so a duplicate key
     * later in the list is never read by the first-match methods.
     */
    @Expose
    @SerializedName("Resultado")
    List<Config> results;

    /**
     * Appends to the current list rather than replacing it, so this.results must already hold a
     * list before this is called.
     */
    public void addResults(List<Config> results) {

        // The parameter shadows the field, so this swaps only the local argument for an empty
        // list; a null argument therefore adds nothing and leaves the field as it was.
        if( results == null ){
            results = new ArrayList<>();
        }

        this.results.addAll(results);
    }

    /**
     * Uses case-sensitive equals, so a key sent in other letter casing is skipped and the fixed
     * "NO" label is returned instead.
     */
    public String btnNoRatification() {

        // A for-each over a null list throws NullPointerException, so only an empty list reaches
        // the default return without data.
        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TEXTO_BOTON_NO") ){
                // toString turns whatever getVal holds into the label text; a matched entry's
                // value wins even when it is empty.
                return config.getVal().toString();
            }
        }

        return "NO";
    }

    /**
     * Same exact-key lookup as btnNoRatification with its own key; the fallback is a fixed label
     * written with a Unicode escape.
     */
    public String btnSiRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TEXTO_BOTON_SI") ){
                return config.getVal().toString();
            }
        }

        return "S\u00cd";
    }

    /**
     * Matches the key ignoring case and returns hasValue for the first match; unlike most flags
     * here an absent key yields true, so the answer is true unless the key is present and hasValue
     * says otherwise.
     */
    public boolean canResponderAuthorization() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_ACADEMICO_PUEDE_VOLVER_A_RESPONDER_AUTORIZACION") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return true;
    }

    /**
     * Returns "" when the key is absent, so callers cannot tell a missing key from one whose value
     * is empty text.
     */
    public String detailsImportantRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TEXTO_IMPORTANTE") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String detailsInfoRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_DETALLE_FORMULARIO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Uses contains, so any key that has this text inside a longer name also matches, and
     * whichever such entry comes first in the list wins.
     */
    public String detailsPopUpRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_ACTUALIZACION_DETALLE") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * The first key containing the text decides the result through hasValue, even if a later entry
     * with the same key says otherwise; no match gives false.
     */
    public boolean familyPuedeEditarFotoRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_FAMILIA_PUEDE_EDITAR_FOTO") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    /**
     * equalsIgnoreCase lets the key match in any letter case; the first match's value is returned
     * as text, or "" when absent.
     */
    public String getAutAdjDocTxt() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_ADJUNTAR_DOCUMENTO_TEXTO") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    public String getAutDocAdj() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_DOCUMENTOS_ADJUNTADOS") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    /**
     * Same ignore-case, first-match pattern as the other authorization text getters, each with its
     * own key and an empty-text fallback.
     */
    public String getAutImConst() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_IMPRIMIR_CONSTANCIA") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    public String getAutOptions() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_OPCIONES") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    public String getAutParConfirm() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_PARENTESCO_CONFIRMA") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    public String getAutRes() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_AUTORIZACION_RESPUESTA") ){
                return config.getVal().toString();
            }
        }
        return "";
    }

    /**
     * Builds a new CovidConfig from the preferences and the current result list on every call;
     * nothing is cached here, so a call after setResults builds from the new list.
     */
    public CovidConfig getConfigCOVID(UserPreferences userPreferences) {

        CovidConfig covidConfig = new CovidConfig(userPreferences, this.getResults());

        return covidConfig;
    }

    /**
     * Returns the raw text of the value with no date parsing; substring matching means a longer
     * key containing this text would also be taken.
     */
    public String getDateEndRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_FECHA_FIN") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String getDateStartRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_FECHA_INICIO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list affect every
     * later lookup.
     */
    public List<Config> getResults() {
        return results;
    }

    public String getTxtCloseRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_TEXTO_CERRADO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Exact, case-sensitive key match; the first such entry decides through hasValue, and an
     * absent key gives false.
     */
    public boolean hideDeudaNoVencidaRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_OCULTAR_DEUDA_MATRICULA_NO_VENCIDA") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    /**
     * The payment gateway flags match keys with contains, so the first entry whose key holds the
     * text decides the result.
     */
    public boolean isCashPaymentActive() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_USA_PAGOEFECTIVO") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    public boolean isKashioActive() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_USA_KASHIO") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    /**
     * Matches the whole key ignoring case; false when absent.
     */
    public boolean isLookMobility() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_BLOQUEAR_SELECCION_MOVILIDAD_TITIGO_PPFF") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * Both group and key must match, each ignoring case, so the same key under another group is
     * skipped and the scan goes on.
     */
    public boolean isLookSendMessageToTeacher() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getGrup().equalsIgnoreCase("_WEB_MAIL") &&
                    config.getMot().equalsIgnoreCase("_Bloqueo_Envio_Mensaje_Profesor") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    public boolean isNiubizActive() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_USA_NIUBIZ") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    public boolean isOpenPayActive() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_USA_OPENPAY") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    public boolean isPayConcurrences() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_PAGOS_SECUENCIALES") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * Unlike the gateway flags, this matches the whole key ignoring case, so a longer key that
     * merely contains this text does not count.
     */
    public boolean isShowBtnCashPayment() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_PASARELLA_MOSTRAR") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * Needs a match on both group and key; if none matches, the result is true.
     */
    public boolean isShowDateStartDateEndCalendarTask() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getGrup().equalsIgnoreCase("_INFORMACION_ACADEMICA") &&
                    config.getMot().equalsIgnoreCase("_ACADEMICO_MOSTRAR_FECHA_INICIO_FECHA_FIN_CALENDARIO_TAREAS") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return true;
    }

    /**
     * Group and key must both match ignoring case; an absent pair gives false.
     */
    public boolean isShowTabMyClass() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getGrup().equalsIgnoreCase("_AULA_VIRTUAL") &&
                    config.getMot().equalsIgnoreCase("_PERMISOS_MOSTRAR_OPCION_MIS_CLASES") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    public boolean isUpdateOneRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_ACTUALIZAR_UNA_SOLA_VEZ") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * Defaults to true when the key is absent; it is one of three flags in this class with a true
     * default.
     */
    public boolean lockRegisterTallerLastEnding() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_CONFIGURACION_MATRICULA_TALLERES_BLOQUEAR_MATRICULA_AL_FINALIZAR_PROCESO") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return true;
    }

    public String messageAuthorizationRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_TEXTO_AUTORIZACIONES") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String messageDeudaPendienteRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_MENSAJE_DEUDA_PENDIENTE") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Exact, case-sensitive key match; returns the first match's text or "".
     */
    public String msgLookRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TEXTO_BLOQUEO_PROYECCION") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Works like the other text getters: the first key containing the text wins, and "" is
     * returned otherwise.
     */
    public String nameBtnPopUpRatification() {

        List<Config> querySearch = this.getResults();

        for( Config config : querySearch ){
            if( config.getMot().contains("_RATIFICACION_ACTUALIZACION_BOTON") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Falls back to a fixed button label only when no key contains the text; a matched entry's
     * text is returned even if it is empty.
     */
    public String nameButtonChasPayment() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_TEXTO_BOTON_PAGOEFECTIVO") ){
                return config.getVal().toString();
            }
        }
        return "Pago efectivo";
    }

    public String nameButtonKashio() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_TEXTO_BOTON_KASHIO") ){
                return config.getVal().toString();
            }
        }
        return "Kashio";
    }

    public String nameButtonNiubiz() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_TEXTO_BOTON_NIUBIZ") ){
                return config.getVal().toString();
            }
        }

        return "Niubiz";
    }

    public String nameButtonOpenPay() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_PASARELLA_TEXTO_BOTON_OPENPAY") ){
                return config.getVal().toString();
            }
        }
        return "OpenPay";
    }

    /**
     * Falls back to a fixed file name when the exact key is absent.
     */
    public String nameFilePrintRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_NOMBRE_ARCHIVO_A_EXPORTAR") ){
                return config.getVal().toString();
            }
        }

        return "constancia_proyeccion";
    }

    public boolean noRepeatRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_ACTUALIZACION_NO_HAY_REPITENCIA") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * The first key containing the text decides through hasValue; an absent key gives false.
     */
    public boolean restringirFuncionesHastaResponderRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_ACTUALIZACION_OBLIGATORIA") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    public void setResults(List<Config> results) {
        this.results = results;
    }

    /**
     * Unlike the first-match flags, a failing row does not end the scan; the loop continues until
     * one entry matches the key, the profile via getValDes ignoring case, and hasValue. For
     * example, rows for this key and profile valued false then true give true.
     */
    public boolean showAttachIcon(String profile) {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_PERFIL_PUEDE_ADJUNTAR_ARCHIVOS") &&
                    config.getValDes().equalsIgnoreCase(profile) &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan-until-true shape but without a profile check: if two entries share this key, the
     * first failing hasValue and the second passing it, the result is true.
     */
    public boolean showCOVID19() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_VER_COVID19") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Scan-until-true: one passing row for this key is enough; false if none passes.
     */
    public boolean showCalendarAcademic() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_VER_CALENDARIO_ACADEMICO") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    public boolean showCalendarActivity() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_VER_CALENDARIO_ACTIVIDADES") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as showAttachIcon with its own key: one row matching key, profile and hasValue
     * together gives true.
     */
    public boolean showChat(String profile) {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_PERFIL_PUEDE_VER_MODULO_CHAT") &&
                    config.getValDes().equalsIgnoreCase(profile) &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the key exactly and compares getValID to grade with equals, so the grade must be
     * given in the same form the server sends. The first row meeting both conditions decides
     * through hasValue, and later rows for that grade are never read.
     */
    public boolean showClassByGrade(String grade) {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_VER_TIPOS_CLASE") &&
                    config.getValID().equals(grade) ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    /**
     * Exact key match; the first match decides through hasValue, false when absent.
     */
    public boolean showDeudaPendienteRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_MOSTRAR_DEUDA_PENDIENTE") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }
        return false;
    }

    /**
     * Scan-until-true: any row for this key that passes hasValue gives true.
     */
    public boolean showGallery() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_VER_GALERIA") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    public boolean showHistoryClinic() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_VER_HISTORIA_CLINICA") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Scan-until-true on the key ignoring case; false when no row passes.
     */
    public boolean showMatriculaTalleres() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_FAMILIA_PUEDE_VER_MATRICULA_TALLERES") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }

        return false;
    }

    /**
     * Each notification flag uses the scan-until-true shape: one passing row for its key is
     * enough, and the result is false otherwise.
     */
    public boolean showNotifyEmailAge() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_ACADEMICO_RECIBIR_NOTIFICACIONES_AGENDA") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }

        return false;
    }

    public boolean showNotifyEmailAmo() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_ACADEMICO_RECIBIR_NOTIFICACIONES_AMONESTACIONES") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }

        return false;
    }

    public boolean showNotifyEmailEnf() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_ACADEMICO_RECIBIR_NOTIFICACIONES_ENFERMERIA") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }

        return false;
    }

    public boolean showNotifyEmailIna() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_ACADEMICO_RECIBIR_NOTIFICACIONES_INASISTENCIAS") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }

        return false;
    }

    /**
     * Scan-until-true on the key ignoring case; false when no row passes.
     */
    public boolean showPay() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equalsIgnoreCase("_APP_FAMILIA_PUEDE_VER_PAGOS") &&
                    (UrlBuilder.hasValue(config, "true")) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Status labels use exact, case-sensitive keys and fall back to "".
     */
    public String statusNoRatRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_ESTADO_NO_RATIFICADO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String statusNoUpdateRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_ESTADO_SIN_ACTUALIZAR") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String statusRatRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_ESTADO_RATIFICADO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Falls back to a fixed title when the exact key is absent.
     */
    public String statusTitleRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TITULO_ESTADO_PROYECCION") ){
                return config.getVal().toString();
            }
        }

        return "Estado de proyección";
    }

    public String titleInfoRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TITULO_FORMULARIO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * The first key containing the text wins; "" otherwise.
     */
    public String titlePopUpRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_ACTUALIZACION_TITULO") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    public String titleTypeClassRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TITULO_TIPOS_CLASE") ){
                return config.getVal().toString();
            }
        }

        return "";
    }

    /**
     * Returns a new list on every path, so callers may change it without touching the
     * configuration. The first exact key match is trimmed, and empty text gives an empty list.
     * Otherwise it splits on "\n": "A\nB" gives [A, B] and "A\n\nB" gives [A, "", B].
     */
    public ArrayList<String> typeClassRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().equals("_RATIFICACION_TIPOS_CLASE") ){
                // trim removes leading and trailing line breaks, so "\nA\n" still gives just [A].
                // Inner carriage returns stay, because the split is on "\n" alone.
                String typeClass = config.getVal().toString().trim();

                ArrayList<String> typeList = new ArrayList<>();

                if( typeClass.isEmpty() ){
                    return typeList;
                }

                // One class type per line
                Collections.addAll(typeList, typeClass.split("\n"));

                return typeList;
            }
        }

        // A missing key gives an empty list, the same result as a key with blank text.
        return new ArrayList<>();
    }

    /**
     * The first key containing the text decides through hasValue; an absent key gives false.
     */
    public boolean validateAuthorizationRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_VALIDAR_AUTORIZACIONES") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }

    /**
     * Same contains-based lookup as validateAuthorizationRatification with its own key; false when
     * absent.
     */
    public boolean validateDeudaPendienteRatification() {

        List<Config> resultQuery = this.getResults();

        for( Config config : resultQuery ){
            if( config.getMot().contains("_RATIFICACION_VALIDAR_DEUDA_PENDIENTE") ){
                return UrlBuilder.hasValue(config, "true");
            }
        }

        return false;
    }
}
