/*
 * Each call posts one header object to whatever URL the caller supplies and returns a cold
 * Observable: no request goes out until it is subscribed, and each new subscription sends the
 * request again.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.messages.model.ChildResult;
import app.messages.model.ContactResult;
import app.messages.model.MessageResponse;

import pe.telbevio.modules.http.header.ChildrenMAHeader;
import pe.telbevio.modules.http.header.ContactsMAHeader;
import pe.telbevio.modules.http.header.NewMessagesHeader;

/**
 * There are three JSON posts here. ChildResult, MessageResponse and ContactResult come from
 * app.messages.model.
 */
public interface MediaApi {
    /**
     * A null URL or a null body makes the request fail with an error instead of being sent.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ChildResult> postMediaA(@Url String str, @Body ChildrenMAHeader childrenMAHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MessageResponse> postMediaB(@Url String str, @Body NewMessagesHeader newMessagesHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ContactResult> postMediaC(@Url String str, @Body ContactsMAHeader contactsMAHeader);
}
