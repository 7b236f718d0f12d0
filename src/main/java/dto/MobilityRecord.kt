package dto

import app.api.dto.ProcedureForm

/**
 * A school transport (mobility) that can pick a student up, as the school's mobility list
 * (/Movilidad/Listar) gives it: the list's entry (ProcedureForm, which the pick-up screen's spinner
 * shows) read by the pick-up registration as idMob, idResTipDocIde, resNumDocIden, mov1, resNom,
 * resApePat and resApeMat.
 */
class MobilityRecord : ProcedureForm()
