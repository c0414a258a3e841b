/*
 * ApiException that forwards an int to its parent and sets errorValue to the internal-server-error
 * resource.
 */
package app.error;

import app.api.ApiException;
import com.pellenex.arc.fleetarceld.R;

public class InternalServerError extends ApiException {
    public InternalServerError(int e) {
        super(e);
        errorValue = R.string.internal_server_error;
    }
}
