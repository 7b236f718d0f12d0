package procedures;

import app.base.ApiResponse;

/**
 * Reply of ProcedureApi.postProcedureHistory: the shared envelope (Exito, Mensaje, TipoMensaje). No caller reads its
 * result, so the rows it carries are not known from the code.
 */
public class ProcedureHistoryResponse extends ApiResponse {
}
