/*
 * Holds a type code, validation flags and Config entries. Popup position and sound come from the
 * first Config whose getMot() matches a fixed key, and the two checks read flag positions 0 and 1.
 */
package app.assistance2

import pe.telbevio.tools.constructors.note0620.Config

data class ConfigAssistance(
    var typeCode:String = "CODIGO_SIANET",
    var validateRegister:ArrayList<Boolean> = arrayListOf(),
    var configOuter:List<Config> = arrayListOf()
){

    fun typeCode() = typeCode

    /**
     * Returns "_MIDDLE" only when the matched entry's value reads "true", ignoring case; a missing
     * entry or any other value gives "_FOOT".
     */
    fun getShowPopUpPosition():String{
        val showPopupPosition = "_ASISTENCIA_MOVIL_POPUP_CENTRO"
        return run {
            configOuter.find { it.getMot() == showPopupPosition }?.let {
                return@run if (it.getVal().toString().lowercase() == "true") "_MIDDLE" else "_FOOT"
            }
            return@run "_FOOT"
        }
    }
    fun isShowSound():Boolean{
        val showPopupPosition = "_ASISTENCIA_MOVIL_ACTIVAR_AUDIO"
        for (i in configOuter) {
            if (i.getMot() == showPopupPosition ){
                return i.getVal().toString().lowercase()== "true"
            }
        }
        return false
    }
    fun validateAssistance(): Boolean {
        if (validateRegister.isEmpty())
            return false
        return validateRegister[0]
    }

    /**
     * A one-element list makes index 1 throw, and the catch turns that into false.
     */
    fun validateAssistanceAdm():Boolean {
        if(validateRegister.isEmpty())
            return false
        return try {
            validateRegister[1]
        } catch (e:Exception) {
            false
        }
    }
}
