/*
 * Marks uploadable entities: each is Serializable and exposes a version date.
 */
package com.pellenex.arc.fleetarceld.model.entity.event;

import java.io.Serializable;
import java.util.Date;

public interface Uploadable extends Serializable {

    Date getDateVersion();

}
