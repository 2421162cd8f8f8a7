/*
 * Declares the Retrofit HTTP calls for the backend. Each method maps a path from ApiEndPoint, an
 * Authorization header where one is needed, and query, path or body arguments to one request. Data
 * endpoints return RxJava Observables that perform the call when subscribed. File downloads return
 * a Call marked @Streaming, so the body is read as a stream. Several paths serve more than one
 * verb, such as the tilawah, bookmark and khataman paths.
 */
package com.briritor.qbquran.api;

import com.briritor.qbquran.data.Background;
import com.briritor.qbquran.data.Khataman;
import com.briritor.qbquran.data.KhatamanProgress;
import com.briritor.qbquran.data.LogKhataman;
import com.briritor.qbquran.data.Profile;
import com.briritor.qbquran.data.ShareBody;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.network.ApiKeyAccess;
import com.briritor.qbquran.data.network.BookmarkResponse;
import com.briritor.qbquran.data.network.MappingResponse;
import com.briritor.qbquran.data.network.PembatasResponse;
import com.briritor.qbquran.data.network.Result;
import com.briritor.qbquran.data.network.StatisticReading;
import com.briritor.qbquran.data.network.TilawahResponse;
import com.briritor.qbquran.data.network.UpdateMapping;
import com.briritor.qbquran.data.network.request.BookmarkRequest;
import com.briritor.qbquran.data.network.request.LogQuranRequest;
import com.briritor.qbquran.data.network.request.TilawahProgressRequest;
import com.briritor.qbquran.data.network.request.TilawahRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Sends a DELETE on the partnership path with only the token, and the reply parses into
     * Result.
     */
    @DELETE(ApiEndPoint.URL_GET_SPONSOR)
    Observable<Result> exitSponsor(@Header("Authorization") String token);

    @GET
    Observable<MappingResponse> getMapping(@Header("Authorization") String token, @Url String url);

    /**
     * keyword, start and limit go in the query string, for example ?keyword=x&start=0&limit=20.
     */
    @GET(ApiEndPoint.URL_BACKGROUND)
    Observable<List<Background>> getBackground(@Header("Authorization") String token, @Query("keyword") String query, @Query("start") int start, @Query("limit") int limit);

    @GET(ApiEndPoint.URL_GET_CONTENT)
    Observable<List<UpdateMapping>> getContents();

    @GET(ApiEndPoint.URL_GET_CONTENT_UPDATE)
    Observable<UpdateMapping> getVersionMapping(@Query("type") String type, @Query("version") int version);

    /**
     * Wrapping the result in Response keeps the status code and headers available, even on non-2xx
     * replies, instead of raising an error.
     */
    @POST(ApiEndPoint.URL_READ_QURAN)
    Observable<Response<ResponseBody>> postReadQuran(@Header("Authorization") String token, @Body List<LogQuranRequest> data);

    @POST(ApiEndPoint.URL_SHARE)
    Observable<Result> postShare(@Header("Authorization") String token, @Body ShareBody data);

    @GET(ApiEndPoint.URL_PROFILE)
    Observable<Profile> getProfile(@Header("Authorization") String token, @Path("id") String id);

    @GET(ApiEndPoint.URL_STATISTIC_READING)
    Observable<StatisticReading> getStatisticReading(@Header("Authorization") String token, @Path("id") String id, @Query("period") String range);

    @POST(ApiEndPoint.URL_INVITATION_TILAWAH_JOIN)
    Observable<Response<List<TilawahProgressRequest>>> postJoinInvitationTilawah(@Header("Authorization") String token, @Body ArrayList<TilawahProgressRequest> data);

    @GET(ApiEndPoint.URL_GET_TILAWAH)
    Observable<List<TilawahResponse>> getTilawah(@Header("Authorization") String token);

    /**
     * Uses the same path as getTilawah; the POST sends the list as the body and gets one
     * TilawahResponse back.
     */
    @POST(ApiEndPoint.URL_GET_TILAWAH)
    Observable<TilawahResponse> postTilawah(@Header("Authorization") String token, @Body ArrayList<TilawahRequest> data);

    /**
     * {id} in the path is replaced by the id argument.
     */
    @HTTP(method = "DELETE", path = ApiEndPoint.URL_DEL_TILAWAH, hasBody = true)
    Observable<TilawahResponse> deleteTilawah(@Header("Authorization") String token, @Path("id") String id);

    @GET(ApiEndPoint.URL_GET_BOOKMARK)
    Observable<List<BookmarkResponse>> getBookmark(@Header("Authorization") String token);

    @POST(ApiEndPoint.URL_GET_BOOKMARK)
    Observable<List<BookmarkResponse>> addBookmark(@Header("Authorization") String token, @Body ArrayList<BookmarkRequest> data);

    @GET(ApiEndPoint.URL_GET_PEMBATAS)
    Observable<List<PembatasResponse>> getPembatas(@Header("Authorization") String token);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String url);

    /**
     * This overload adds an Authorization header to the same streamed download.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Header("Authorization") String authorization, @Url String url);

    /**
     * from and to are longs appended to the query string of the given url.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadDonaturByUrl(@Header("Authorization") String token, @Url String url, @Query("from") long from, @Query("to") long to);

    @GET(ApiEndPoint.URL_GET_AUDIOS)
    Observable<List<Qari>> getAudios(@Header("Authorization") String bearer, @Query("type") String type);

    @GET(ApiEndPoint.URL_GET_CONTENTS)
    Observable<List<TafsirFile>> getFiles(@Header("Authorization") String bearer, @Query("type") String type);

    @GET(ApiEndPoint.URL_KHATAMAN)
    Observable<List<Khataman>> getKhataman(@Header("Authorization") String bearer, @Query("partner") String sponsor);

    /**
     * The Response wrapper exposes the status and headers along with the parsed list.
     */
    @POST(ApiEndPoint.URL_KHATAMAN_USER)
    Observable<Response<List<LogKhataman>>> postKhataman(@Header("Authorization") String token, @Body ArrayList<LogKhataman> data);

    /**
     * Uses the same path as postKhataman, read with the start and limit query parameters.
     */
    @GET(ApiEndPoint.URL_KHATAMAN_USER)
    Observable<List<KhatamanProgress>> getMyKhataman(@Header("Authorization") String bearer, @Query("start") int start, @Query("limit") int limit);

    @GET(ApiEndPoint.URL_API_KEY_ACCESS)
    Observable<ApiKeyAccess> getApiKeyAccess(@Header("Authorization") String token);
}
