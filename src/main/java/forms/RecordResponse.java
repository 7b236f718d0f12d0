package forms;

/**
 * The symptom sheet's answers reply under the bare forms package name (RecordApi). It is the same
 * reply as app.school.forms.RecordResponse, so the mappers' casts to that class hold.
 */
public class RecordResponse extends app.school.forms.RecordResponse {
}
