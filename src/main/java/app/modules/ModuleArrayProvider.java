/*
 * Gives Play services' optional module API the feature array passed at construction. kind only
 * picks a branch, and both branches read the same TextUtil array, so the result never depends on
 * kind.
 */
package app.modules;

public final class ModuleArrayProvider implements com.google.android.gms.common.api.OptionalModuleApi {
    public final int kind;
    public final com.google.android.gms.common.Feature[] modules;

    public ModuleArrayProvider(com.google.android.gms.common.Feature[] moduleArr, int i) {
        this.kind = i;
        this.modules = moduleArr;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getOptionalFeatures() {
        // Reading the shared array makes sure its holder class is initialized.
        com.google.android.gms.common.Feature[] defaultModules;
        switch (this.kind) {
            case 0:
                defaultModules = TextUtil.defaultModules;
                break;
            default:
                defaultModules = TextUtil.defaultModules;
                break;
        }
        // The constructor's own array is returned, not TextUtil.defaultModules, so a null array
        // passed in comes back as null.
        return this.modules;
    }
}
