/*
 * ApiException whose errorValue points at the incorrect-password string resource.
 */
package app.error;

import app.api.ApiException;
import com.pellenex.arc.fleetarceld.R;

public class IncorrectPasswordError extends ApiException
{
  public IncorrectPasswordError()
  {
    errorValue = R.string.error_incorrect_password;
  }
}
