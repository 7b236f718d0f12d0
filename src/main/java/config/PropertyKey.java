package config;

/**
 * The name of one of the security provider's configurable properties (e.g. "ecImplicitlyCa"),
 * as app.crypto.ProviderPropertyNames lists them.
 */
public final class PropertyKey {
    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
