package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.util.List;

/**
 * The base interface for requesting services entity persistence and querying.
 *
 * @param <T> The type of entity the service represents.
 */
public interface IService<T> {

    /**
     * Inserts a single entity.
     *
     * @param entity The entity instance.
     *
     * @return The id of the newly inserted entity or null if the insert failed.
     */
    Long insert(final T entity);

    /**
     * Deletes an entity from the database.
     *
     * @param entity The entity.
     */
    void delete(final T entity);

    /**
     * Performs a bulk insert of entity objects.
     *
     * @param entities The entity objects.
     */
    @SuppressWarnings("unchecked")
    void insertOrUpdate(final T... entities);

    /**
     * Deletes multiple entities.
     *
     * @param entities the entities to delete.
     */
    @SuppressWarnings("unchecked")
    void deleteN(final T... entities);

    /**
     * Performs an update or insert operation.
     *
     * @param entity The entity to update or insert.
     *
     * @return the id of the entity.
     */
    Long insertOrUpdateSingle(final T entity);

    /**
     * Updates a single entity.
     *
     * @param entity The entity.
     */
    void update(final T entity);

    /**
     * Selects a list of entities based on the passed in predicates.
     *
     * @param predicates The predicates used to filter the entities.
     *
     * @return A list of entities.
     */
    List<T> select(final List<Predicate> predicates);

    /**
     * Selects a list of entities based on the passed in predicates, ordered by the given statement.
     *
     * @param predicates       The predicates used to filter the entities.
     * @param orderByStatement The order by statement.
     *
     * @return A list of entities.
     */
    List<T> select(final List<Predicate> predicates, final String orderByStatement);

    /**
     * Selects a list of entities of a fixed length and based on the passed in predicates.
     *
     * @param predicates The predicates used to filter the entities.
     * @param length     The length of the returned list.
     *
     * @return A list of entities that matches the predicates, and are limited to {@code length} number of entities.
     */
    List<T> select(final List<Predicate> predicates, final String orderByStatement, final Integer length);

    /**
     * Selects a list of the specified field for all the entities of this type.
     *
     * @param fields The fields to fetch from the objects in the result list.
     *
     * @return A list of the specified field for each of the entities of this type.
     */
    List<T> select(final List<String> fields, final List<Predicate> predicates);

    /**
     * Allows the prospect of fetching a specific field of the Object in the result list but is less verbose than the
     * method below.
     *
     * @param fields    The fields to fetch from the objects in the result list.
     * @param predicate The predicate used to filter the entities.
     *
     * @return A list of the specified field for each of the entities of this type.
     */
    List<T> select(final List<String> fields, final Predicate predicate);

    /**
     * Implements the same logic as above but allows us to control the amount of entities being fetched into the result
     * list.
     *
     * @param fields     The fields to fetch from the objects in the result list.
     * @param predicates The predicates used to filter the entities.
     * @param length     The length of the result list (limits the amount of entities fetched.)
     *
     * @return A list of entities that matches the predicates, and are limited to {@code length} number of entities.
     */
    List<T> select(final List<String> fields, final List<Predicate> predicates, final Integer length);

    /**
     * Returns the entities found based on the following parameters.
     *
     * @param fields     The fields to fetch from the objects in the result list.
     * @param predicates The predicates used to filter the entities.
     * @param orderBy    The order by statement.
     * @param length     The length of the result list (limits the amount of entities fetched.)
     * @param isDistinct Whether to avoid selecting duplicate records
     *
     * @return A list of entities that matches the predicates, and are limited to {@code length} number of entities.
     */
    List<T> select(final List<String> fields, final List<Predicate> predicates, final String orderBy,
                   final Integer length, Boolean isDistinct);

    /**
     * Selects a single entity based on the passed predicates.<br> Note: there is a possibility the predicates will
     * match multiple entities. This is not a good practice for the {@code selectSingle} method. This method will simply
     * select the first entry from the list of entities that matches the parameters passed in.
     *
     * @param predicates The predicates.
     *
     * @return A single entity.
     */
    T selectSingle(final List<Predicate> predicates);

    /**
     * Finds a list of all entities.
     *
     * @return A list of all entities.
     */
    List<T> findAll();

    /**
     * Returns a list of entities based on the {@code active} parameter.
     *
     * @param active if true then the entities will be filtered by active items, otherwise the entities will be filtered
     *               by inactive items.
     *
     * @return The entities.
     */
    List<T> findByActive(boolean active);

    /**
     * Select the entities that match a particular column value.
     *
     * @param field The field to search, ex.:driverId.
     * @param value The value to search, ex.:1.
     *
     * @return A list of the entities that match the criteria.
     */
    List<T> select(final String field, final Object value);

    /**
     * Performs a count operation.
     *
     * @param predicates The predicates to for the query.
     *
     * @return the number of entities of type having the fields determined by the predicate.
     */
    long count(final List<Predicate> predicates);

    /**
     * Performs a count operation.
     *
     * @return the number of entities of this type.
     */
    long count();
}
