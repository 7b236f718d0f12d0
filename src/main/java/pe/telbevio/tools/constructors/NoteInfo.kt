/*
 * Holds one note record whose five nullable properties Gson maps to and from JSON keys of the same
 * names, each null when absent.
 */
package pe.telbevio.tools.constructors

import com.google.gson.annotations.SerializedName

class NoteInfo constructor(

    @SerializedName("stTipoNota")
    var stTipoNota : String? = null,

    @SerializedName("stNotaTexto")
    var stNotaTexto : String? = null,

    @SerializedName("stNotaTextoSet")
    var stNotaTextoSet : String? = null,

    @SerializedName("inEquivalenciaDirecta")
    var inEquivalenciaDirecta : Int? = null,

    @SerializedName("stEquivalenciaDirecta")
    var stEquivalenciaDirecta : String? = null
)
