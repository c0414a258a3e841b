/*
 * ApiException that only forwards an int to its parent constructor.
 */
package app.error;

import app.api.ApiException;

public class ResourceError extends ApiException
{
  public ResourceError(int e)
  {
    super(e);
  }
}
