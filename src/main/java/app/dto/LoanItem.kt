/*
 * Describes one entry of a loan's detail list as Gson decodes it from JSON. Each entry carries
 * identifiers for the material, copy, loan, loan detail, sanction and reservation, plus return
 * data, sanction dates, and charge flags that each come with an amount. Every property is nullable
 * and defaults to null, so a key missing from the JSON leaves its property null instead of failing
 * the parse.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson uses, and those null defaults are what absent keys end up with. Each key matches its
 * property name, and the prefix sets the type: in gives Int, st gives String, bo gives Boolean and
 * de gives Double. A number with a fraction under an in key makes Gson reject the parse.
 */
class LoanItem (

    @SerializedName("stFechaDevolucion")
    var stFechaDevolucion: String? = null,

    @SerializedName("inIdMaterial")
    var inIdMaterial: Int? = null,

    @SerializedName("stIdMaterial")
    var stIdMaterial: String? = null,

    @SerializedName("inIdMaterialDetalle")
    var inIdMaterialDetalle: Int? = null,

    @SerializedName("stIdMaterialDetalle")
    var stIdMaterialDetalle: String? = null,

    @SerializedName("inIdPrestamo")
    var inIdPrestamo: Int? = null,

    @SerializedName("stIdPrestamo")
    var stIdPrestamo: String? = null,

    @SerializedName("inIdPrestamoDetalle")
    var inIdPrestamoDetalle: Int? = null,

    @SerializedName("stIdPrestamoDetalle")
    var stIdPrestamoDetalle: String? = null,

    @SerializedName("boLecturaSala")
    var boLecturaSala: Boolean? = null,

    @SerializedName("stObservacionesDevolucion")
    var stObservacionesDevolucion: String? = null,

    @SerializedName("inIdPrestamoSancion")
    var inIdPrestamoSancion: Int? = null,

    @SerializedName("boSancionado")
    var boSancionado: Boolean? = null,

    @SerializedName("stFechaInicioSancion")
    var stFechaInicioSancion: String? = null,

    @SerializedName("stFechaFinSancion")
    var stFechaFinSancion: String? = null,

    @SerializedName("boCobroPorDanho")
    var boCobroPorDanho: Boolean? = null,

    @SerializedName("deCobroPorDanhoImporte")
    var deCobroPorDanhoImporte: Double? = null,

    @SerializedName("boMultaxRetraso")
    var boMultaxRetraso: Boolean? = null,

    @SerializedName("deMultaxRetrasoImporte")
    var deMultaxRetrasoImporte: Double? = null,

    @SerializedName("boCobroxRetraso")
    var boCobroxRetraso: Boolean? = null,

    @SerializedName("deCobroxRetrasoImporte")
    var deCobroxRetrasoImporte: Double? = null,

    @SerializedName("stFaltaDevolucion")
    var stFaltaDevolucion: String? = null,

    @SerializedName("stTitulo")
    var stTitulo: String? = null,

    @SerializedName("stNumeroIngreso")
    var stNumeroIngreso: String? = null,

    @SerializedName("stNumeroEjemplar")
    var stNumeroEjemplar: String? = null,

    @SerializedName("inIdReserva")
    var inIdReserva: Int? = null,

    @SerializedName("stIdReserva")
    var stIdReserva: String? = null

)
