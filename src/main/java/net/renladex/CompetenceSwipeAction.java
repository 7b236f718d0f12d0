package net.renladex;

import java.io.IOException;

/** Converts an API argument into what the request carries (a RequestBody for @Body). */
public interface CompetenceSwipeAction {
    Object convert(Object value) throws IOException;
}
