package mappers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.config.ConfigResponse;

/**
 * Turns the reply of /Configuracion/ConfiguracionGeneralMobile/ListadoGeneral into the configuration it
 * carries, or into an error with the server's message. kind tells the caller (29: publication details).
 */
public final class GeneralListMapper implements Function<Object, ObservableSource<Object>> {
    public final int kind;

    public GeneralListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<Object> apply(Object value) throws Exception {
        ConfigListResponse response = (ConfigListResponse) value;
        if (Boolean.TRUE.equals(response.getApprove())) {
            ConfigResponse config = new ConfigResponse();
            config.addResults(response.getResults());
            return Observable.<Object>just(config);
        }
        throw new Exception(response.getMessage());
    }
}
