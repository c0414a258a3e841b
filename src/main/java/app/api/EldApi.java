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

import o7.f_2;
import o7.o_2;
import o7.p_2;
import o7.s_2;
import o7.t_2;

/**
 * Server endpoints; the string on each method is its path relative to the base address, with
 * braces marking values filled from parameters.
 */
public interface EldApi {

    @f_2("ping")
    public m7.a_2<Void> ping();

    /**
     * The path is only the mobile id, with no fixed prefix.
     */
    @f_2("{mobileId}")
    public m7.a_2<MobileSetupResult> getMobileSetup(@s_2("mobileId") Integer mobileId);

    @o_2("user/token")
    public m7.a_2<CreateAccessTokenResult> createAccessToken(@o7.a_2 CreateAccessTokenRequest request);

    @f_2("invitation/{inviteKey}")
    public m7.a_2<InvitationResult> getInvitation(@s_2("inviteKey") String inviteKey);

    @o_2("user")
    public m7.a_2<CreateUserResult> createUser(@o7.a_2 CreateUserRequest request);

    @p_2("user/{id}")
    public m7.a_2<Void> updateUser(@s_2("id") Long id, @o7.a_2 UpdateUserRequest request);

    @o_2("eldEvent/edition")
    public m7.a_2<List<EldEvent>> editEvents(@o7.a_2 EditEventRequest request);

    @o_2("eldEvent/carrierEdition/confirmation")
    public m7.a_2<List<EldEvent>> confirmCarrierEdition(@o7.a_2 AcceptTransactionRequest request);

    @o_2("eldEvent/teamEdition")
    public m7.a_2<SyncEventsResult> submitTeamEdition(@o7.a_2 TeamEditEventRequest request);

    @o_2("eldEvent/teamEdition/confirmation")
    public m7.a_2<List<EldEvent>> confirmTeamEdition(@o7.a_2 AcceptTransactionRequest request);

    /**
     * dateVersion is a String here but a Date in getDvirs, so callers format this one themselves.
     */
    @f_2("eldEvent")
    public m7.a_2<SyncEventsResult> getEvents(@t_2("userId") Long userId, @t_2("dateVersion") String dateVersion);

    @f_2("eldEvent/unidentified")
    public m7.a_2<SyncEventsResult> getUnidentifiedEvents(@t_2("vehicleId") Long vehicleId, @t_2("dateVersion") String dateVersion);

    @o_2("eldEvent")
    public m7.a_2<EldEvent> createEvent(@o7.a_2 CreateEventRequest request);

    @o_2("eldEvent/unidentified/acceptance")
    public m7.a_2<List<EldEvent>> acceptUnidentifiedEvents(@o7.a_2 AcceptUnidentifiedEventRequest request);

    /**
     * Primitive doubles: coordinates can never be null, and an unset location would go out as 0.0.
     */
    @f_2("geocodingReverse")
    public m7.a_2<ReverseGeocodingResult> reverseGeocode(@t_2("lat") double latitude, @t_2("lng") double longitude);

    @f_2("dvir")
    public m7.a_2<SyncDvirResult> getDvirs(@t_2("vehicleId") Long vehicleId, @t_2("dateVersion") Date dateVersion);

    @o_2("dvir/analysis")
    public m7.a_2<CreateDvirResult> createDvirAnalysis(@o7.a_2 CreateDvirAnalysisRequest request);

    @f_2("dvir/open")
    public m7.a_2<Boolean> isDvirOpen(@t_2("dvirHeaderId") Long dvirHeaderId);

    /**
     * The body type is CreateDvirResult, the same type the analysis call returns.
     */
    @o_2("dvir")
    public m7.a_2<CreateDvirResult> uploadDvir(@o7.a_2 CreateDvirResult dvir);

    /**
     * The parameter is named filters, but the query key is "filter".
     */
    @f_2("masterData")
    public m7.a_2<SyncMasterDataResultTO> getMasterData(@t_2("filter") String filters);

    @f_2("userlessData")
    public m7.a_2<SyncMasterDataResultTO> getUserlessMasterData(@t_2("filter") String filter);

    @f_2("masterDataFromLogs")
    public m7.a_2<SyncMasterDataResultTO> getMasterDataFromLogs(@t_2("userId") Long userId);

    @f_2("file")
    public m7.a_2<DownloadFileResult> downloadFile(@t_2("partitionName") String partitionName, @t_2("destinationPath") String destinationPath);

    @f_2("mobileDatabase/{id}")
    public m7.a_2<MobileDatabaseTO> getMobileDatabase(@s_2("id") Long mobileDatabaseId);

    @o_2("mobileDatabase")
     public m7.a_2<Void> uploadMobileDatabase(@o7.a_2 MobileDatabaseTO mobileDatabaseTO);

    @o_2("mobileInfo")
    public m7.a_2<Integer> sendMobileInfo(@o7.a_2 MobileInfoRequest infoRequest);
}
