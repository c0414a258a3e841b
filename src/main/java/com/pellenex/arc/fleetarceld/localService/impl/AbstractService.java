/*
 * Serves as the base for services over one SQLite table. The constructor finds the entity class in
 * the subclass's generic superclass and reads that class's static TABLE_NAME, and every query
 * method builds its SQL text around that name. All select overloads end in the five-argument
 * select, which assembles columns, DISTINCT, WHERE, ORDER BY and LIMIT in that order and hands a
 * SimpleSQLiteQuery to the DAO; count, findAll and findByActive follow the same pattern. Writes
 * and deletes go straight to the DAO.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import android.util.Log;

import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.EntityDao;

import androidx.sqlite.db.SimpleSQLiteQuery;

public abstract class AbstractService<T, D extends EntityDao<T>> {
    public final D dao;
    /**
     * Set once in the constructor from the entity's TABLE_NAME; if that lookup fails it stays null
     * and is written into every query as the text null.
     */
    public String tableName;


    /**
     * Reads the direct superclass of the runtime class, so a concrete service must extend this
     * class or BaseServiceImpl with the entity class written out, as AccountServiceImpl does with
     * Account. A superclass with no type arguments makes the ParameterizedType cast throw
     * ClassCastException.
     */
    public AbstractService(D dao) {
        this.dao = dao;

        // get the actual type argument from the subclass
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // the type argument must be a concrete class
        if (!(t instanceof Class<?>)) {
            // Reached when the first type argument is a type variable or a parameterized type
            // rather than a plain class, for example a subclass that is itself still generic over
            // T.
            throw new IllegalArgumentException();
        }

        if (t instanceof Class<?>) {
            Class<T> cls = (Class<T>) t;
            try {
                // getDeclaredField finds only fields declared on the entity class itself, not
                // inherited ones, and get(null) reads the field as static; a missing, non-static
                // or non-String field throws into the catch below.
                tableName = (String) cls.getDeclaredField("TABLE_NAME").get(null);
            } catch (Exception e) {
                // The failure is only logged, so construction still succeeds and tableName keeps
                // its null value.
                Log.e("ERRPR", e.getMessage());
            }
        }
    }

    // ==========================================
    //  GENERIC SERVICE METHODS
    // ==========================================

    public long count() {
        return count(null);
    }

    /**
     * Builds SELECT COUNT(*) FROM the table, then adds any predicates; a null list gives the count
     * of every row.
     */
    public long count(List<Predicate> predicates) {
        StringBuilder sb = new StringBuilder("SELECT COUNT(*) ")
                .append("FROM ");
        sb.append(tableName);

        if (predicates != null) {
            appendPredicates(sb, predicates);
        }

        final SimpleSQLiteQuery query = new SimpleSQLiteQuery(sb.toString());

        return dao.count(query);
    }

    /**
     * The first predicate is prefixed with WHERE and later ones with AND, giving "WHERE a ... AND
     * b ...". A null or empty list adds nothing. A null value is written as SQL null, which no
     * comparison matches.
     */
    private void appendPredicates(StringBuilder sb, List<Predicate> predicates) {
        int i = 0;
        if (predicates == null) {
            return;
        }
        for (Predicate predicate : predicates) {
            sb.append(i == 0 ? " WHERE " : " AND ");
            // Name, sign and converted value are joined with single spaces straight into the SQL
            // text; this method adds no quoting, so whatever getConvertedValue returns is used as
            // it stands.
            sb.append(predicate.getName()).append(" ").append(predicate.getType().getSign());
            sb.append(" ").append(predicate.getConvertedValue());
            i++;
        }
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteN(T... entities) {
        dao.deleteN(entities);
    }

    public boolean exists(List<Predicate> predicates) {
        // Selects the constant column 1 with LIMIT 1, so at most one row is read, and any returned
        // row means a match.
        return !select(Collections.singletonList("1"), predicates, 1).isEmpty();
    }

    public List<T> findAll() {
        final String query = "SELECT * FROM " + tableName;
        SimpleSQLiteQuery sq = new SimpleSQLiteQuery(query);
        return dao.selectWhere(sq);
    }

    public List<T> findByActive(boolean active) {
        // ACTIVE is compared with the literal 1 or 0, so the column is read as an integer flag.
        final String query = "SELECT * FROM " + tableName + " WHERE ACTIVE = " + (active ? "1" : "0");
        SimpleSQLiteQuery sq = new SimpleSQLiteQuery(query);

        return dao.selectAll(sq);
    }

    /**
     * Returns null whatever the DAO yields; BaseServiceImpl overrides this to store the generated
     * id on the entity and return it.
     */
    public Long insert(T entity) {
        dao.insert(entity);

        return null;
    }

    public void insertOrUpdate(T... entities) {
        dao.insertOrUpdate(entities);
    }

    public Long insertOrUpdateSingle(T entity) {
        return dao.insertOrUpdateSingle(entity);
    }

    /**
     * Shortcut for a single condition, built with Predicate's two-argument constructor.
     */
    public List<T> select(final String column, final Object value) {
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate(column, value));
        return select(predicates);
    }

    public List<T> select(List<Predicate> predicates) {
        // The cast picks the (columns, predicates) overload; a bare null would fit both that
        // overload and select(String, Object), and the compiler would reject the call as
        // ambiguous.
        return select((List<String>) null, predicates);
    }

    public List<T> select(List<String> columns, Predicate predicate) {
        // Wraps the one predicate in a single-element list that cannot be modified.
        return select(columns, Collections.singletonList(predicate));
    }

    public List<T> select(List<Predicate> predicates, String orderBy) {
        return select(null, predicates, orderBy, null);
    }

    public List<T> select(List<Predicate> predicates, String orderBy, Integer limit) {
        return select(null, predicates, orderBy, limit);
    }

    public List<T> select(List<String> columns, List<Predicate> predicates) {
        return select(columns, predicates, null, null);
    }

    public List<T> select(List<String> columns, List<Predicate> predicates, Integer limit) {
        return select(columns, predicates, null, limit);
    }

    public List<T> select(List<String> columns,
                          List<Predicate> predicates,
                          String orderBy,
                          Integer limit) {
        return select(columns, predicates, orderBy, limit, false);
    }

    /**
     * Null columns select *. With distinct true, each column is wrapped separately, so columns A
     * and B give SELECT DISTINCT(A), DISTINCT(B) FROM t. A null distinct counts as false.
     */
    public List<T> select(List<String> columns,
                          List<Predicate> predicates,
                          String orderBy,
                          Integer limit,
                          Boolean distinct) {
        int i = 0;
        final StringBuilder sb = new StringBuilder("SELECT ");

        if (columns == null) {
            sb.append("*");
        } else {
            for (String column : columns) {
                if (i > 0) {
                    sb.append(", ");
                }
                String end = "";

                if (distinct != null && distinct == true) {
                    sb.append("DISTINCT(");
                    end = ")";
                }
                sb.append(column).append(end);
                i++;
            }
        }
        sb.append(" FROM ").append(tableName);

        // Clauses are appended in the order SQL needs: WHERE, then ORDER BY, then LIMIT. orderBy
        // is raw text such as PRIORITY DESC.
        appendPredicates(sb, predicates);

        if (orderBy != null) {
            sb.append(" ORDER BY ").append(orderBy);
        }

        if (limit != null) {
            sb.append(" LIMIT ").append(limit);
        }

        SimpleSQLiteQuery sq = new SimpleSQLiteQuery(sb.toString());

        return dao.selectMany(sq);
    }

    public T selectSingle(List<Predicate> predicates) {
        // LIMIT 1 loads at most one row; with no match the method returns null rather than
        // throwing.
        List<T> entities = select(predicates, null, 1);
        T entity = null;

        if (!entities.isEmpty()) {
            entity = entities.get(0);
        }
        return entity;
    }

    public void update(T entity) {
        dao.update(entity);
    }
}
