/*
 * Declares generic list, count, insert, replace, update and delete operations over one entity type
 * T. Every read takes a SupportSQLiteQuery that the caller has built.
 */
package dao;

import java.util.List;

public interface EntityDao<T> {
    List<T> selectAll(androidx.sqlite.db.SupportSQLiteQuery query);
    List<T> selectMany(androidx.sqlite.db.SupportSQLiteQuery query);

    void delete(T entity);

    void deleteN(T... entities);

    Long insert(T entity);

    void insertOrUpdate(T... entities);

    Long insertOrUpdateSingle(T entity);

    long count(androidx.sqlite.db.SupportSQLiteQuery query);

    void upsertAll(List<T> entities);

    void update(T entity);

    List<T> selectWhere(androidx.sqlite.db.SupportSQLiteQuery query);
}
