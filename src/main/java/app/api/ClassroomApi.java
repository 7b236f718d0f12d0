package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.roster.RosterListing;
import app.roster.StudentRoster;
import pe.telbevio.modules.http.header.ChatHeader;
import pe.telbevio.modules.http.header.ChatLecHeader;

/**
 * Retrofit does not check that the body class fits the path, so each call must pair them as its
 * endpoint expects.
 */
public interface ClassroomApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RosterListing> fetchClassroom(@Url String path, @Body ChatHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentRoster> fetchClassroomSchedule(@Url String path, @Body ChatLecHeader body);
}
