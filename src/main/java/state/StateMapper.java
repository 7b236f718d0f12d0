package state;

import kotlin.jvm.functions.Function1;

/**
 * A function that builds the camera provider from the initialized camera state.
 */
public interface StateMapper extends Function1<Object, Object> {
}
