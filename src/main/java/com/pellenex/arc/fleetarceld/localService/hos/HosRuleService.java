package com.pellenex.arc.fleetarceld.localService.hos;

import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;

import hours.rules.ComplianceResult;

/**
 * Evaluates hours-of-service compliance for a user. It also reports, as percentages, how far the
 * user is toward each limit in a ComplianceResult.
 */
public interface HosRuleService
{
    /**
     * Returns how far, in percent, the user is toward the break required limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    int getBreakRequiredLimitProgress (ComplianceResult result);

    /**
     * Returns how far, in percent, the user is toward the cycle rule limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    int getCycleRuleLimitProgress (ComplianceResult result);

    /**
     * Returns how far, in percent, the user is toward the driving limit of this hos rule. Where 0 means not near the limit,
     * 100 reached
     */
    int getDrivingLimitProgress (ComplianceResult result);

    /**
     * Returns how far, in percent, the user is toward the work shift limit of this hos rule. Where 0 means not near the
     * limit, 100 reached
     */
    int getWorkShiftLimitProgress (ComplianceResult result);

    /**
     * Returns the result of events evaluation
     *
     * @param user   The user data
     *
     * @return the evaluation result
     */
    HosRuleVO processEventsEvaluation (AccountUser user);
}
