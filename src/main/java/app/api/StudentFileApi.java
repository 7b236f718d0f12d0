/*
 * Declares one multipart upload with a single file part and four named fields, plus five JSON POST
 * calls. Each call goes to a URL the caller supplies and returns an Observable of the parsed
 * reply; postUploadFile, postFileUpdate and postFileDelete read only ApiResponse.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import app.base.ApiResponse;
import files.FileDetailResponse;
import files.FileListResponse;
import files.FileTypeResponse;

import pe.telbevio.modules.http.header.FileDeleteHeader;
import pe.telbevio.modules.http.header.FileDetailHeader;
import pe.telbevio.modules.http.header.FileListHeader;
import pe.telbevio.modules.http.header.FileTypeHeader;
import pe.telbevio.modules.http.header.FileUpdateHeader;

public interface StudentFileApi {
    /**
     * The single unnamed MultipartBody.Part must carry its own form name. The four RequestBody
     * values go out as IdCicLec, CodAlu, IdPerLog and TK, and a null file part is skipped, leaving
     * only those fields.
     */
    @Multipart
    @POST
    Observable<ApiResponse> postUploadFile(@Url String str, @Part MultipartBody.Part part, @Part("IdCicLec") RequestBody requestBody,
            @Part("CodAlu") RequestBody requestBody2, @Part("IdPerLog") RequestBody requestBody3, @Part("TK") RequestBody requestBody4);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FileListResponse> postFileList(@Url String str, @Body FileListHeader fileListHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postFileUpdate(@Url String str, @Body FileUpdateHeader fileUpdateHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postFileDelete(@Url String str, @Body FileDeleteHeader fileDeleteHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FileDetailResponse> postFileDetail(@Url String str, @Body FileDetailHeader fileDetailHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FileTypeResponse> postFileTypes(@Url String str, @Body FileTypeHeader fileTypeHeader);
}
