package base;

/**
 * The generate/download replies under the bare base package name (RecordApi). Same reply as
 * app.base.ResultResponse, so the mappers' casts to that class hold.
 */
public class ResultResponse extends app.base.ResultResponse {
}
