package app.spec;

/** One part of a request item's configuration ({@link app.request.ConfiguredItem}). */
public class TargetSpec {
}
