package procedures;

import app.base.ApiResponse;

/**
 * Reply of ProcedureApi.postProcedureState: the shared envelope (Exito, Mensaje, TipoMensaje). No caller reads its
 * result, so the rows it carries are not known from the code.
 */
public class ProcedureStateResponse extends ApiResponse {
}
