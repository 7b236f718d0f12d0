package pe.telbevio.modules.http.request.extra;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra data a publication's answer form lists (/Gestion/GestionAcademicaMobile/ListarAutorizaciones
 * "Resultado" extras): the relatives who may answer for the child.
 */
public class ExtraRequest {
    private final List<ResponsibleItem> responsibles;

    public ExtraRequest(List<ResponsibleItem> responsibles) {
        this.responsibles = responsibles == null ? new ArrayList<>() : responsibles;
    }

    public List<ResponsibleItem> getResponsibles() {
        return responsibles;
    }
}
