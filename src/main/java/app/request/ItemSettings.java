/*
 * Abstract AppUtil subtype that SettingsBuilder and SettingsSnapshot extend; it adds no members.
 */
package app.request;

public abstract class ItemSettings extends app.util.AppUtil {
}
