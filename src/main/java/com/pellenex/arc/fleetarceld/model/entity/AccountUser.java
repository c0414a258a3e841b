/*
 * Holds one user's settings within an account: active and exempt flags, personal-use and yard-move
 * permissions, a timezone id, a primary and a Canadian cycle rule, and a starting time string.
 * Beyond its accessors, it converts the starting time into seconds after a parsed midnight
 * reference, and it picks a cycle rule from a country id.
 */
package com.pellenex.arc.fleetarceld.model.entity;

import app.ui.DateUtils;

import java.util.Date;

public class AccountUser implements BaseEntity {
    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "ACCOUNT_USER";

    private Boolean active;
    private Boolean allowPersonalUse;
    private Boolean allowYardMoves;
    private Boolean exempt;

    private Long id;

    private Long accountId;
    private Long userId;
    private Long timezoneId;

    private String cycleRule;
    private String cycleRuleCanada;
    private String startingTime;

    /**
     * Parses the starting time and the fixed string "000000" with the same DateUtils format and
     * returns the difference in seconds. Any failure, such as a null or unparsable starting time,
     * leaves a Date null, so the subtraction throws. The outer catch swallows that and 0 is
     * returned, the same value a real midnight start gives.
     */
    public int getStartingTimeInSeconds() {
        int secondsFromMidnight = 0;
        try {
            final String st = getStartingTime();
            Date startingTimeMoment = null;
            try {
                startingTimeMoment = DateUtils.compactTimeFormat.parse(st);
            } catch (Exception ex) {
                //ignore
            }

            Date midnightMoment = null;
            try {
                midnightMoment = DateUtils.compactTimeFormat.parse("000000");
            } catch (Exception e) {
                //ignore
            }

            long difMilliSeconds = startingTimeMoment.getTime() - midnightMoment.getTime();
            // The cast applies to the millisecond difference before the division, and integer
            // division then drops any leftover milliseconds: 5,400,500 ms gives 5400.
            secondsFromMidnight = (int) difMilliSeconds / 1000;
        } catch (Exception ex) {
            // ignore
        }
        return secondsFromMidnight;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getAllowPersonalUse() {
        return allowPersonalUse;
    }

    public Boolean getAllowYardMoves() {
        return allowYardMoves;
    }

    public String getCycleRule() {
        return cycleRule;
    }

    /**
     * countryId must be non-null, since longValue() is called on it directly.
     */
    public String getCycleRuleByCountry(final Long countryId) {
        // Country id 1 uses the primary cycle rule, any other the Canadian one
        if (countryId.longValue() == 1L) {
            return getCycleRule();
        }
        return getCycleRuleCanada();
    }

    public String getCycleRuleCanada() {
        return cycleRuleCanada;
    }

    public Boolean getExempt() {
        return exempt;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getStartingTime() {
        return startingTime;
    }

    public Long getTimezoneId() {
        return timezoneId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAccountId(final Long accountId) {
        this.accountId = accountId;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setAllowPersonalUse(final Boolean allowPersonalUse) {
        this.allowPersonalUse = allowPersonalUse;
    }

    public void setAllowYardMoves(final Boolean allowYardMoves) {
        this.allowYardMoves = allowYardMoves;
    }

    public void setCycleRule(final String cycleRule) {
        this.cycleRule = cycleRule;
    }

    public void setCycleRuleCanada(final String cycleRuleCanada) {
        this.cycleRuleCanada = cycleRuleCanada;
    }

    public void setExempt(final Boolean exempt) {
        this.exempt = exempt;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setStartingTime(final String startingTime) {
        this.startingTime = startingTime;
    }

    public void setTimezoneId(final Long timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }
}
