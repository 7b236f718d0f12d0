package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.messages.model.ChildResult;
import app.messages.model.ContactResult;
import app.school.forms.AnnouncementItemsResponse;

import pe.telbevio.modules.http.header.ChildrenMAHeader;
import pe.telbevio.modules.http.header.ContactsMAHeader;
import pe.telbevio.modules.http.header.NewMessagesHeader;

/**
 * There are three JSON posts here. ChildResult and ContactResult come from app.messages.model,
 * while MessageResponse comes from the bare messages package.
 */
public interface MediaApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ChildResult> postMediaA(@Url String str, @Body ChildrenMAHeader childrenMAHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AnnouncementItemsResponse> postMediaB(@Url String str, @Body NewMessagesHeader newMessagesHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ContactResult> postMediaC(@Url String str, @Body ContactsMAHeader contactsMAHeader);
}
