/*
 * Supplies an Android Context and receives a latitude and longitude as boxed Doubles.
 */
package app.callback;

import android.content.Context;

public interface LocationProvider {
    Context getContext();
    void setLocation(Double latitude, Double longitude);
}
