package com.pellenex.arc.fleetarceld.localService.hos.impl;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.localService.hos.HosRuleService;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.hos.ComplianceCalculator;

import app.locator.ServiceRegistry;

import app.rules.DutyStatusValues;

import hours.rules.ComplianceResult;
import hours.rules.DutyEvent;
import hours.rules.SummaryRecord;
import hours.rules.Violation;

import duty.DutyStatusResolver;

import app.eld.event.EldEventEditor;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Evaluates a user's HOS events, stored and temp, with ComplianceCalculator, and converts limits
 * into percentages.
 */
public class HosRuleServiceImpl implements HosRuleService
{
    // PRIVATE FIELDS

    private DutyStatusResolver eldEventFacade;


    // PUBLIC CONSTRUCTORS

    public HosRuleServiceImpl ()
    {
        this.eldEventFacade = ServiceRegistry.storageService;
    }


    // PUBLIC METHODS

    /**
     * Returns how far, in percent, the user is toward the break required limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    @Override
    public int getBreakRequiredLimitProgress (ComplianceResult result)
    {
        // Both used and limit are cut to int before a float division, then scaled and rounded.
        // Example: used 450, limit 600 gives 0.75, then 75. Nothing caps the result, so used above
        // the limit gives more than 100.
        return result.getBreakRequired().limit == null ? 0 : Math.round((result.getBreakRequired().used.intValue() / (float) result.getBreakRequired().limit.intValue()) * 100f);
    }

    /**
     * Returns how far, in percent, the user is toward the cycle rule limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    @Override
    public int getCycleRuleLimitProgress (ComplianceResult result)
    {
        return result.getCycleRule().limit == null ? 0 : Math.round((result.getCycleRule().used.intValue() / (float) result.getCycleRule().limit.intValue()) * 100f);
    }

    /**
     * Returns how far, in percent, the user is toward the driving limit of this hos rule. Where 0 means not near the limit,
     * 100 reached
     */
    @Override
    public int getDrivingLimitProgress (ComplianceResult result)
    {
        return result.getDriving().limit == null ? 0 : Math.round((result.getDriving().used.intValue() / (float) result.getDriving().limit.intValue()) * 100f);
    }

    /**
     * Returns how far, in percent, the user is toward the work shift limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    @Override
    public int getWorkShiftLimitProgress (ComplianceResult result)
    {
        return result.getWorkShift().limit == null ? 0 : Math.round((result.getWorkShift().used.intValue() / (float) result.getWorkShift().limit.intValue()) * 100f);
    }

    @Override
    public HosRuleVO processEventsEvaluation (AccountUser user)
    {
        // Account id, user id and both cycle rules are all required. A null in any of them throws
        // IllegalArgumentException before any event is read.
        if (user.getAccountId() == null)
        {
            throw new IllegalArgumentException("ACCOUNT ID must not be NULL");
        }
        if (user.getUserId() == null)
        {
            throw new IllegalArgumentException("USER ID must not be NULL");
        }
        if (user.getCycleRule() == null)
        {
            throw new IllegalArgumentException("CYCLE RULE must not be NULL");
        }
        if (user.getCycleRuleCanada() == null)
        {
            throw new IllegalArgumentException("CYCLE RULE CANADA must not be NULL");
        }

        Long userId = user.getUserId();
        EldEventEditor editor = (EldEventEditor) eldEventFacade;
        Objects.requireNonNull(editor);
        List<EldEventBase> events = new ArrayList<EldEventBase>();
        // Stored and temp HOS events are merged into one list sorted by occurrence, because the
        // calculator takes a single chronological list. The sort is stable, so on equal dates
        // stored events stay ahead of temp ones.
        events.addAll(editor.eventService.findHosEvents(userId));
        events.addAll(editor.eventTempService.findHosEventsTemp(userId));
        Collections.sort(events, new Comparator<EldEventBase>()
        {
            @Override
            public int compare (EldEventBase event1, EldEventBase event2)
            {
                return event1.getDateOccurrence().compareTo(event2.getDateOccurrence());
            }
        });

        String cycleRule = user.getCycleRule();
        String ruleCA = user.getCycleRuleCanada();
        if(ruleCA==null){
            ruleCA = "CA_C70H7DAYS";
        }
        int homeTimezoneDiff = user.getStartingTimeInSeconds();
        ComplianceCalculator calculator = new ComplianceCalculator(cycleRule, ruleCA, homeTimezoneDiff);
        List<DutyEvent> calculatorEvents = new ArrayList<DutyEvent>();

        for (EldEventBase event : events)
        {
            // The duty-status enum name links the two value sets. Renaming a constant on either
            // side breaks the mapping.
            int status = DutyStatusValues.valueOf(EldEventCode.getDutyStatusByCode(event.getEventCode()).name());
            calculatorEvents.add(new DutyEvent(event.getDateOccurrence(), status));
        }

        Date now = new Date();
        // Now is printed and parsed back with a format that has no zone, to give the calculator
        // wall-clock time. If parsing fails, null is passed on.
        FastDateFormat dateFormat = DateUtils.dateTimeNoZoneFormat;
        String nowText = dateFormat.format(now);
        Date nowWithoutTimezone = null;
        try
        {
            nowWithoutTimezone = dateFormat.parse(nowText);
        }
        catch (Exception e)
        {
            // left null when parsing fails
        }

        ComplianceResult result;
        ArrayList<Violation> violations = new ArrayList<Violation>();
        ArrayList<SummaryRecord> summaries = new ArrayList<SummaryRecord>();
        try
        {
            // The calculator fills violations and summaries. Any exception it throws is rethrown
            // as IllegalStateException.
            result = calculator.calculate(calculatorEvents, nowWithoutTimezone, violations, summaries);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }

        return new HosRuleVO(result, violations, summaries);
    }

}
