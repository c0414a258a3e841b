/*
 * ApiException that sets errorValue to the temporarily-unavailable-system string resource.
 */
package app.error;

import app.api.ApiException;
import com.pellenex.arc.fleetarceld.R;

public class SystemUnavailableError extends ApiException
{
  public SystemUnavailableError()
  {
    this.errorValue = R.string.temporarily_unavailable_system;
  }
}
