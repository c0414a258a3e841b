/*
 * Declares the app's calls to its server: login and user setup, invitations, and accepting
 * unidentified events and transactions. It also covers DVIR submission and analysis, creating and
 * editing ELD events, and master data and team event sync. Each method returns its result directly
 * rather than through a callback, so a caller waits until the call ends. updateUser returns
 * nothing.
 */
package app.api;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.to.InvitationResult;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirAnalysisRequest;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirResult;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptTransactionRequest;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptUnidentifiedEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.CreateEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.EditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.SyncEventsResult;
import com.pellenex.arc.fleetarceld.model.to.event.TeamEditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenResult;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataRequestTO;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataResultTO;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserRequest;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserResult;
import com.pellenex.arc.fleetarceld.model.to.user.UpdateUserRequest;

import java.util.List;

/**
 * Calls to the carrier's server that map failures to the app's error types.
 */
public interface ApiService {

    /**
     * Trades a username and password for an access token result.
     */
    CreateAccessTokenResult login(String username, String password);

    CreateUserResult createUser(CreateUserRequest createUserRequest);

    InvitationResult getInvitation(String invitationCode);

    void updateUser(UpdateUserRequest updateUserRequest);

    List<EldEvent> acceptUnidentifiedEvents(AcceptUnidentifiedEventRequest request);

    /**
     * acceptTransactions and acceptTransactionEvents take the same request type, but they are
     * separate calls, each returning its own event list.
     */
    List<EldEvent> acceptTransactions(AcceptTransactionRequest request);

    List<EldEvent> acceptTransactionEvents(AcceptTransactionRequest request);

    /**
     * Takes and returns a CreateDvirResult, so the DVIR is sent in the same type the server gives
     * back.
     */
    CreateDvirResult submitDvir(CreateDvirResult createDvirResult);

    CreateDvirResult createDvirAnalysis(CreateDvirAnalysisRequest request);

    EldEvent createEvent(CreateEventRequest request);

    List<EldEvent> editEvents(EditEventRequest editEventRequest);

    SyncMasterDataResultTO syncMasterData(SyncMasterDataRequestTO syncMasterDataRequestTO);

    /**
     * Unlike editEvents, which returns a plain event list, team sync returns a SyncEventsResult.
     */
    SyncEventsResult syncTeamEvents(TeamEditEventRequest teamEditEventRequest);
}
