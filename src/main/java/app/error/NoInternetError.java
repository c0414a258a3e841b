/*
 * ApiException whose errorValue points at the no-internet-connection string resource.
 */
package app.error;

import app.api.ApiException;
import com.pellenex.arc.fleetarceld.R;

public class NoInternetError extends ApiException {
    public NoInternetError() {
        errorValue = R.string.no_internet_connection;
    }
}
