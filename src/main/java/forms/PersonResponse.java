package forms;

/**
 * The person-data reply under the bare forms package name (RecordApi). It is the same reply as
 * app.school.forms.PersonResponse, so the mappers' casts to that class hold.
 */
public class PersonResponse extends app.school.forms.PersonResponse {
}
