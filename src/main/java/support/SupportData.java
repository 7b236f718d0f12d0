package support;

/**
 * Support data a screen may keep next to what it shows; the publication details screen declares a slot for
 * it (supportData) and fills none, so this carries nothing yet.
 */
public final class SupportData {
}
