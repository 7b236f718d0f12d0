package mobility;

import app.api.dto.PickupPersonResponse;

/**
 * The mobility service's reply to a search of a pickup person by document (RecojoAlumno/Buscar_x_Documento):
 * the people found, the same shape as PickupPersonResponse.
 */
public class SearchDocResponse extends PickupPersonResponse {
}
