/*
 * A named condition with a PredicateType (EQ by default) and a value, whose getConvertedValue
 * turns the value into the form a query string expects. Strings become quoted literals,
 * collections become parenthesized comma lists, Date and Calendar become epoch milliseconds,
 * Boolean becomes 1 or 0, IntCodeable becomes its code, and anything else passes through
 * unchanged.
 */
package com.pellenex.arc.fleetarceld.model.persistence;

import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Predicate {

    private String name;

    private PredicateType type;

    private Object value;

    /**
     * The value stays null here, so getConvertedValue returns null for this predicate.
     */
    public Predicate(String name, PredicateType type) {
        this.name = name;
        this.type = type;
    }

    public Predicate(String name, Object value) {
        this(name, value, PredicateType.EQ);
    }

    public Predicate(String name, Object value, PredicateType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    /**
     * Returns a mutable one-element ArrayList holding an EQ predicate.
     */
    public static List<Predicate> createList(String name, Object value) {
        ArrayList<Predicate> result = new ArrayList<Predicate>();

        result.add(new Predicate(name, value));

        return result;
    }

    /**
     * The instanceof checks run in order, and a null value matches none of them, so it falls
     * through to the last branch and null is returned.
     */
    public Object getConvertedValue() {
        if (this.getValue() instanceof String) {
            // Single quotes are doubled so the value stays inside the SQL string literal
            return ("'" + ((String) this.getValue()).replace("'", "''") + "'");
        } else if (this.getValue() instanceof Collection) {
            Collection values = (Collection) this.getValue();
            StringBuilder csString = new StringBuilder();

            // Each element is converted on its own: IntCodeable gives its code, a String is quoted
            // with doubled single quotes, and anything else goes through append, so a null element
            // prints as null and a Date element is not turned into milliseconds. For example the
            // elements 3 and a'b yield (3, 'a''b'); an empty collection yields ().
            for (Object object : values) {
                if (csString.length() > 0) {
                    csString.append(", ");
                }

                if (object instanceof IntCodeable) {
                    csString.append(((IntCodeable) object).getCode());
                } else if (object instanceof String) {
                    csString.append("'").append(((String) object).replace("'", "''")).append("'");
                } else {
                    csString.append(object);
                }
            }

            return ("(" + csString + ")");
        } else if (this.getValue() instanceof Date) {
            return (((Date) this.getValue()).getTime());
        } else if (this.getValue() instanceof Calendar) {
            return (((Calendar) this.getValue()).getTime().getTime());
        } else if (this.getValue() instanceof Boolean) {
            return (((Boolean) this.getValue()) ? 1 : 0);
        } else if (this.getValue() instanceof IntCodeable) {
            return (((IntCodeable) this.getValue()).getCode());
        } else {
            return (this.getValue());
        }
    }

    public String getName() {
        return this.name;
    }

    public PredicateType getType() {
        return this.type;
    }

    public Object getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(PredicateType type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
