package app.markers;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks a Java class that stands for a read-only Kotlin collection type (the ranges and their
 * iterators in app.chars); it is the stdlib's {@link KMappedMarker}.
 */
public interface MappedMarker extends KMappedMarker {
}
