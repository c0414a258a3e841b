package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;

/**
 * A service to interact with the jurisdictions and apply business rules.
 */
public interface JurisdictionService extends BaseService<Jurisdiction> {


}
