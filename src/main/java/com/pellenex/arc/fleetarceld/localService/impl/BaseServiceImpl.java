/*
 * Adds id-based lookup and an id-returning insert for entities that carry an id, on top of the
 * generic table service.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

import dao.EntityQueryDao;

import androidx.sqlite.db.SimpleSQLiteQuery;

public abstract class BaseServiceImpl<T extends IBaseEntity, D extends EntityQueryDao<T>> extends
        AbstractService<T, D> {

    public BaseServiceImpl(D entityDao) {
        super(entityDao);
    }

    public T findById(Long id) {
        final String query = "SELECT * FROM " + tableName + " WHERE ID = " + id;
        SimpleSQLiteQuery sq = new SimpleSQLiteQuery(query);
        return dao.findFirst(sq);
    }

    @Override
    public Long insert(T entity) {
        // Writes the row id returned by the DAO back onto the entity, so the caller's object
        // carries it after the insert.
        entity.setId(dao.insert(entity));
        return entity.getId();
    }
}
