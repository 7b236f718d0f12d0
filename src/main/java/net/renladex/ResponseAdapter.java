package net.renladex;

import java.lang.reflect.Type;

/** Turns a {@link RequestCall} into the type an API method returns (an Observable, say). */
public interface ResponseAdapter {
    /** The body type the call's response is read into. */
    Type getResponseType();

    Object adapt(RequestCall call);
}
