/*
 * Retrofit service interface for the backend. It covers connectivity checks, mobile setup, tokens,
 * users, ELD event editing and sync, DVIRs, master data, files and mobile database transfer. Each
 * method only builds a Call; nothing is sent until the caller runs execute or enqueue on it.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the proxy.
 * Path values replace the braces, and a null Path argument makes Retrofit throw
 * IllegalArgumentException. A null Query argument leaves that parameter out of the URL.
 */
package app.api;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.to.DownloadFileResult;
import com.pellenex.arc.fleetarceld.model.to.InvitationResult;
import com.pellenex.arc.fleetarceld.model.to.MobileDatabaseTO;
import com.pellenex.arc.fleetarceld.model.to.MobileSetupResult;
import com.pellenex.arc.fleetarceld.model.to.ReverseGeocodingResult;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirAnalysisRequest;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirResult;
import com.pellenex.arc.fleetarceld.model.to.dvir.SyncDvirResult;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptTransactionRequest;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptUnidentifiedEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.CreateEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.EditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.SyncEventsResult;
import com.pellenex.arc.fleetarceld.model.to.event.TeamEditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.mobileInfo.MobileInfoRequest;
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenRequest;
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenResult;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataResultTO;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserRequest;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserResult;
import com.pellenex.arc.fleetarceld.model.to.user.UpdateUserRequest;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EldApi {

    /**
     * Void result: the response body is discarded, so only the HTTP status tells success from
     * failure.
     */
    @GET("ping")
    public Call<Void> test();

    /**
     * The relative path is only the id, so this request hits the base URL plus the mobile id.
     */
    @GET("{mobileId}")
    public Call<MobileSetupResult> getMobileSetup(@Path("mobileId") Integer mobileId);

    @POST("user/token")
    public Call<CreateAccessTokenResult> createAccessToken(@Body CreateAccessTokenRequest request);

    @GET("invitation/{inviteKey}")
    public Call<InvitationResult> getInvitation(@Path("inviteKey") String inviteKey);

    @POST("user")
    public Call<CreateUserResult> createUser(@Body CreateUserRequest request);

    /**
     * Void result: the caller learns only the HTTP status, not the updated user.
     */
    @PUT("user/{id}")
    public Call<Void> updateUser(@Path("id") Long id, @Body UpdateUserRequest request);

    @POST("eldEvent/edition")
    public Call<List<EldEvent>> editEvents(@Body EditEventRequest request);

    @POST("eldEvent/carrierEdition/confirmation")
    public Call<List<EldEvent>> confirmCarrierEdition(@Body AcceptTransactionRequest request);

    @POST("eldEvent/teamEdition")
    public Call<SyncEventsResult> submitTeamEdition(@Body TeamEditEventRequest request);

    @POST("eldEvent/teamEdition/confirmation")
    public Call<List<EldEvent>> confirmTeamEdition(@Body AcceptTransactionRequest request);

    /**
     * dateVersion is a String here but a Date in getDvir, so callers format this one themselves.
     */
    @GET("eldEvent")
    public Call<SyncEventsResult> getEvents(@Query("userId") Long userId, @Query("dateVersion") String dateVersion);

    /**
     * Same dateVersion String format as getEvents, keyed by vehicle instead of user.
     */
    @GET("eldEvent/unidentified")
    public Call<SyncEventsResult> getUnidentifiedEvents(@Query("vehicleId") Long vehicleId, @Query("dateVersion") String dateVersion);

    @POST("eldEvent")
    public Call<EldEvent> createEvent(@Body CreateEventRequest request);

    @POST("eldEvent/unidentified/acceptance")
    public Call<List<EldEvent>> acceptUnidentifiedEvents(@Body AcceptUnidentifiedEventRequest request);

    /**
     * Primitive doubles, so both coordinates are always sent and neither can be omitted like a
     * null Query.
     */
    @GET("geocodingReverse")
    public Call<ReverseGeocodingResult> reverseGeocode(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * Retrofit turns a Date Query into text with toString unless a registered converter factory
     * supplies a string converter.
     */
    @GET("dvir")
    public Call<SyncDvirResult> getDvir(@Query("vehicleId") Long vehicleId, @Query("dateVersion") Date dateVersion);

    @POST("dvir/analysis")
    public Call<CreateDvirResult> createDvirAnalysis(@Body CreateDvirAnalysisRequest request);

    /**
     * A null dvirHeaderId drops the query parameter; the Boolean answer is read from the response
     * body.
     */
    @GET("dvir/open")
    public Call<Boolean> isDvirOpen(@Query("dvirHeaderId") Long dvirHeaderId);

    /**
     * Sends a CreateDvirResult as the request body and gets the same type back.
     */
    @POST("dvir")
    public Call<CreateDvirResult> uploadDvir(@Body CreateDvirResult dvir);

    /**
     * The filter text is sent as a single query value; its format is up to the caller.
     */
    @GET("masterData")
    public Call<SyncMasterDataResultTO> getMasterData(@Query("filter") String filters);

    @GET("userlessData")
    public Call<SyncMasterDataResultTO> getUserlessData(@Query("filter") String filter);

    @GET("masterDataFromLogs")
    public Call<SyncMasterDataResultTO> getMasterDataFromLogs(@Query("userId") Long userId);

    /**
     * Both values go as query parameters of a GET, not in the body.
     */
    @GET("file")
    public Call<DownloadFileResult> downloadFile(@Query("partitionName") String partitionName, @Query("destinationPath") String destinationPath);

    @GET("mobileDatabase/{id}")
    public Call<MobileDatabaseTO> importMobileDatabase(@Path("id") Long mobileDatabaseId);

    /**
     * Void result: only the HTTP status confirms the export.
     */
    @POST("mobileDatabase")
     public Call<Void> exportMobileDatabase(@Body MobileDatabaseTO mobileDatabaseTO);

    /**
     * The Integer comes from the response body, so it is null when the body is empty.
     */
    @POST("mobileInfo")
    public Call<Integer> saveMobileInfo(@Body MobileInfoRequest infoRequest);
}
