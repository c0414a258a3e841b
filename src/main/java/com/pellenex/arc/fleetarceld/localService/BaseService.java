/*
 * Adds an id lookup to IService, for IBaseEntity types only.
 */
package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

public interface BaseService<T extends IBaseEntity> extends IService<T> {

    T findById(Long id);
}
