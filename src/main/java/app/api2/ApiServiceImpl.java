/*
 * Wraps the Retrofit EldApi calls for the app's server operations and turns HTTP status codes and
 * I/O failures into the app's error types. Most methods run a call through parseResponse, which
 * returns the body or throws. createUser, getInvitation and updateUser instead use unwrapResponse
 * and read the status themselves. login stores the returned token in ApiSession.token, which is
 * shared session state. Every method from updateUser onward catches a ResourceError (a 401), logs
 * in again through refreshToken with the saved, encrypted credentials from ApiSession.user, and
 * retries the call once.
 */
package app.api2;

import android.util.Base64;
import android.util.Log;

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
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenRequest;
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenResult;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataRequestTO;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataResultTO;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserRequest;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserResult;
import com.pellenex.arc.fleetarceld.model.to.user.UpdateUserRequest;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.api.ApiException;
import app.api.ApiService;
import app.api.EldApi;
import app.error.BaseApiException;
import app.error.IncorrectPasswordError;
import app.error.InternalServerError;
import app.error.InvalidInvitationError;
import app.error.MessageException;
import app.error.NoInternetError;
import app.error.ResourceError;
import app.error.SystemUnavailableError;
import app.prefs.AesCipher;
import app.session.ApiSession;

import retrofit2.Call;
import retrofit2.Response;

public class ApiServiceImpl implements ApiService, Serializable {

    /**
     * Built once per instance from the shared ApiSession.retrofit; restApi below is the same
     * object under a second name, not a separate client.
     */
    public final EldApi api = ApiSession.retrofit.create(EldApi.class);
    public final EldApi restApi = api;

    @Override
    public CreateAccessTokenResult login(String username, String password) {
        Call<CreateAccessTokenResult> call = api.createAccessToken(new CreateAccessTokenRequest(username, password));
        try {
            CreateAccessTokenResult aux = parseResponse(call);
            // The token is stored before returning, so each successful login, including one made
            // by refreshToken, replaces the session token.
            ApiSession.token = aux.getToken();
            return aux;
        } catch (ApiException apiEx) {
            // An ApiException with code 401 becomes IncorrectPasswordError, and 404 or 503 become
            // SystemUnavailableError; any other code rethrows the original exception unchanged.
            int errorCode = apiEx.errorCode;
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                throw new IncorrectPasswordError();
            else if (errorCode == HttpURLConnection.HTTP_NOT_FOUND || errorCode == HttpURLConnection.HTTP_UNAVAILABLE)
                throw new SystemUnavailableError();
            throw apiEx;
        }
    }

    @Override
    public CreateUserResult createUser(CreateUserRequest createUserRequest) {
        // unwrapResponse maps only network failures, not HTTP errors, so the status is checked by
        // hand below.
        Response<CreateUserResult> response = unwrapResponse(api.createUser(createUserRequest));

        if (!response.isSuccessful()) {
            // A 422 carries its reason in headers: an error header equal to "INVI_9" yields
            // MessageException with the errorDetail text, and any other 422 yields
            // BaseApiException with that text. Every other failing code, 500 included, ends in a
            // plain BaseApiException.
            if (response.raw().code() == 422) {
                if ("INVI_9".equals(response.raw().headers().get("error")))
                    throw new MessageException(response.raw().headers().get("errorDetail"));
                else
                    throw new BaseApiException(response.raw().headers().get("errorDetail"));
            }

            throw new BaseApiException();
        }
        return response.body();
    }

    /**
     * Runs the call synchronously and returns the raw Response whatever its status, so callers
     * must check isSuccessful themselves; only I/O failures are translated here.
     */
    public Response unwrapResponse(Call call) {
        try {
            return  call.execute();
        } catch (IOException e) {
            // A failed host lookup maps to NoInternetError. An IOException whose cause is a
            // SocketTimeoutException with the exact message "timeout" maps to
            // SystemUnavailableError. Any other IOException is wrapped in an unchecked
            // RuntimeException.
            if(e instanceof UnknownHostException) {
                throw new NoInternetError();
            }else if((e.getCause() instanceof SocketTimeoutException) && "timeout".equals(e.getCause().getMessage())){
                throw new SystemUnavailableError();
            }
            throw new RuntimeException(e);
        }
    }

    @Override
    public InvitationResult getInvitation(String invitationCode) {
        // Follows the same pattern as createUser, but a 422 without the "INVI_9" error header
        // means InvalidInvitationError, and 500, 503 and 404 get their own error types before the
        // generic BaseApiException.
        Response<InvitationResult> response = unwrapResponse(api.getInvitation(invitationCode));

        if (!response.isSuccessful()) {
            if (response.raw().code() == 422) {
                if ("INVI_9".equals(response.raw().headers().get("error")))
                    throw new MessageException(response.raw().headers().get("errorDetail"));
                else
                    throw new InvalidInvitationError();
            }
            if (response.raw().code() == 500) {
                throw new InternalServerError(response.raw().code());
            } else if (response.raw().code() == 503 || response.raw().code() == 404) {
                throw new SystemUnavailableError();
            }

            throw new BaseApiException();
        }
        return response.body();
    }

    /**
     * Executes synchronously and returns the body of a successful response, which Retrofit leaves
     * null when the server sent none; every other outcome throws. An UnknownHostException,
     * SocketTimeoutException or ConnectException thrown directly by execute counts as no internet,
     * and any other I/O error becomes ApiException.
     */
    public <T> T parseResponse(Call<T> cal) {
        Response<T> response;
        try {
            response = cal.execute();
        } catch (UnknownHostException | SocketTimeoutException | ConnectException e) {
            throw new NoInternetError();
        } catch (IOException e) {
            throw new ApiException(e);
        }

        if (!response.isSuccessful()) {
            // A 401 throws ResourceError, the signal the retrying methods below catch in order to
            // refresh the token. 500, 503 and 404 get fixed error types before any header-based
            // message is built.
            if (response.raw().code() == 401) {
                throw new ResourceError(response.raw().code());
            } else if (response.raw().code() == 500) {
                throw new InternalServerError(response.raw().code());
            } else if (response.raw().code() == 503 || response.raw().code() == 404) {
                throw new SystemUnavailableError();
            }
            // Joins the optional error and errorDetail headers. For error "E1" and errorDetail
            // "bad date" the message is "E1 - bad date". With only one header the message is that
            // value alone, and with neither the ApiException carries just the status code.
            String errorCode = response.raw().headers().get("error");
            String errorDescription = response.raw().headers().get("errorDetail");
            StringBuilder message = new StringBuilder();
            if (errorCode != null) {
                message.append(errorCode);
            }
            if (errorDescription != null) {
                if (message.length() > 0) {
                    message.append(" - ");
                }
                message.append(errorDescription);
            }
            if (message.length() > 0) {
                throw new ApiException(message.toString(), response.raw().code());
            } else {
                throw new ApiException(response.raw().code());
            }
        }
        return response.body();
    }

    /**
     * A public alias for parseResponse, with the same return and error rules.
     */
    public <T> T execute(Call<T> call) {
        return parseResponse(call);
    }

    /**
     * Delegates to refreshToken, so it returns true only if the new login succeeded.
     */
    public boolean reauthenticate() {
        return refreshToken();
    }

    // Logs in again with the stored credentials, decrypting the saved password first
    public final boolean refreshToken() {
        try {
            // Any exception from here on, including one thrown by login or by a missing
            // ApiSession.user, is caught at the end and turns into a false result.
            String userName = ApiSession.user.getUsername();
            String encryptedPassword = ApiSession.user.getPassword();
            String passwordKey = ApiSession.user.getPasswordKey();
            IvParameterSpec iv = AesCipher.IV;
            String password = null;

            try {
                // Locks on AesCipher.class so that init and doFinal on the shared AesCipher.cipher
                // do not interleave with other code holding the same lock. The stored password is
                // Base64 text without line wraps and is decoded before decryption.
                synchronized (AesCipher.class) {
                    SecretKeySpec secretKey = AesCipher.deriveKey(passwordKey);
                    AesCipher.cipher.init(Cipher.DECRYPT_MODE, secretKey, AesCipher.IV);
                    byte[] plainTextBytes = AesCipher.cipher.doFinal(android.util.Base64.decode(encryptedPassword, android.util.Base64.NO_WRAP));
                    password = new String(plainTextBytes);
                }
            } catch (Exception e) {
                // A decryption failure is only logged; password then stays null and the login
                // below is still attempted.
                Log.e("Error decrypting", e.getMessage(), e);
            }

            // The request object only carries the two values back into login, which builds its own
            // request and stores the new token.
            CreateAccessTokenRequest request = new CreateAccessTokenRequest(userName, password);
            this.login(request.getUsername(), request.getPassword());
            // Reaching this line means login threw nothing, so the new token is already in
            // ApiSession.token.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void updateUser(UpdateUserRequest updateUserRequest) {
        try {
            // Because unwrapResponse does not map status codes, a 401 is turned into ResourceError
            // here by hand so the catch below can refresh and retry.
            Response response = unwrapResponse(api.updateUser(updateUserRequest.getId(), updateUserRequest));
            if (!response.isSuccessful()) {
                int code = response.raw().code();
                if (code == 401) {
                    throw new ResourceError(code);
                }
                if (code == 422) {
                    throw new BaseApiException(response.raw().headers().get("errorDetail"));
                } else if (code == 503 || code == 404) {
                    throw new SystemUnavailableError();
                }
                throw new BaseApiException();
            }
        } catch (ResourceError rE) {
            // The retry runs once. On the retry a 401 is not singled out and ends as a plain
            // BaseApiException, and a failed refresh rethrows the first ResourceError.
            if (refreshToken()) {
                Response response = unwrapResponse(api.updateUser(updateUserRequest.getId(), updateUserRequest));
                if (!response.isSuccessful()) {
                    int code = response.raw().code();
                    if (code == 422) {
                        throw new BaseApiException(response.raw().headers().get("errorDetail"));
                    } else if (code == 503 || code == 404) {
                        throw new SystemUnavailableError();
                    }
                    throw new BaseApiException();
                }
            } else {
                throw rE;
            }
        }
    }

    @Override
    public List<EldEvent> acceptUnidentifiedEvents(AcceptUnidentifiedEventRequest request) {
        try {
            return parseResponse(api.acceptUnidentifiedEvents(request));
        } catch (ResourceError rE) {
            // This is the single-retry pattern shared by the parseResponse-based methods below.
            // After a successful refresh the call is rebuilt and run once more, and its errors
            // propagate; if the refresh fails, the first ResourceError is rethrown.
            if (refreshToken()) {
                return parseResponse(api.acceptUnidentifiedEvents(request));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public List<EldEvent> acceptTransactions(AcceptTransactionRequest request) {
        try {
            // This posts to confirmCarrierEdition, while acceptTransactionEvents below sends the
            // same request type to confirmTeamEdition.
            return parseResponse(api.confirmCarrierEdition(request));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.confirmCarrierEdition(request));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public List<EldEvent> acceptTransactionEvents(AcceptTransactionRequest request) {
        try {
            return parseResponse(api.confirmTeamEdition(request));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.confirmTeamEdition(request));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public CreateDvirResult submitDvir(CreateDvirResult createDvirResult) {
        try {
            // The CreateDvirResult passed in is the upload body, and the server's reply comes back
            // as the result.
            return parseResponse(api.uploadDvir(createDvirResult));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.uploadDvir(createDvirResult));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public CreateDvirResult createDvirAnalysis(CreateDvirAnalysisRequest request) {
        try {
            return parseResponse(api.createDvirAnalysis(request));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.createDvirAnalysis(request));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public EldEvent createEvent(CreateEventRequest request) {
        try {
            return parseResponse(api.createEvent(request));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.createEvent(request));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public List<EldEvent> editEvents(EditEventRequest editEventRequest) {
        try {
            return parseResponse(api.editEvents(editEventRequest));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.editEvents(editEventRequest));
            } else {
                throw rE;
            }
        }
    }

    @Override
    public SyncMasterDataResultTO syncMasterData(SyncMasterDataRequestTO syncMasterDataRequestTO) {
        try {
            // The request object is serialized through ApiSession.serializer before it is passed to
            // the API.
            return parseResponse(api.getMasterData(ApiSession.serializer.toJson(syncMasterDataRequestTO)));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.getMasterData(ApiSession.serializer.toJson(syncMasterDataRequestTO)));
            }
            // Unlike the other methods, a failed refresh does not rethrow here; the caller gets a
            // SyncMasterDataResultTO built with its no-argument constructor.
            return new SyncMasterDataResultTO();
        }
    }

    @Override
    public SyncEventsResult syncTeamEvents(TeamEditEventRequest teamEditEventRequest) {
        try {
            // Posts the team edition through submitTeamEdition and returns the server's sync
            // result, with the same single retry on ResourceError.
            return parseResponse(api.submitTeamEdition(teamEditEventRequest));
        } catch (ResourceError rE) {
            if (refreshToken()) {
                return parseResponse(api.submitTeamEdition(teamEditEventRequest));
            } else {
                throw rE;
            }
        }
    }
}
