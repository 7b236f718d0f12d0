package app.modules;

/**
 * Always returns the array given at construction; kind only chooses which shared default is read,
 * and every kind reads the same one.
 */
public final class ModuleArrayProvider implements com.google.android.gms.common.api.p_2 {
    public final int kind;
    public final H5.d_2[] modules;

    public ModuleArrayProvider(H5.d_2[] moduleArr, int i) {
        this.kind = i;
        this.modules = moduleArr;
    }

    @Override
    public final H5.d_2[] e() {
        // Reading the shared array makes sure its holder class is initialized.
        H5.d_2[] defaultModules;
        switch (this.kind) {
            case 0:
                defaultModules = TextUtil.defaultModules;
                break;
            default:
                defaultModules = TextUtil.defaultModules;
                break;
        }
        return this.modules;
    }
}
