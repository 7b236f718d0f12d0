package app.util3;

import java.util.HashMap;

/**
 * A named app instance (the default one is "[DEFAULT]"). The same name always gives the same
 * object.
 */
public final class AppName {
    private static final HashMap<String, AppName> INSTANCES = new HashMap<>();

    public final String name;

    private AppName(String name) {
        this.name = name;
    }

    public static synchronized AppName fromName(String name) {
        AppName app = INSTANCES.get(name);
        if (app == null) {
            app = new AppName(name);
            INSTANCES.put(name, app);
        }
        return app;
    }

    @Override
    public String toString() {
        return name;
    }
}
