package lib.visanet.com.pe.visanetlib.data.model.response.queryBin;

/**
 * Answer of a card BIN query.
 */
public class QueryBinResponse {
}
