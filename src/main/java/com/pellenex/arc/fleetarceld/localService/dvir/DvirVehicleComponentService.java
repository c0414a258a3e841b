/*
 * Offers DVIR vehicle components only BaseService's generic operations and id lookup, adding no
 * queries.
 */
package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

public interface DvirVehicleComponentService extends BaseService<DvirVehicleComponent> {
}
