package hours.rules;

/**
 * Cycle restarts: the US 34 h, and the Canadian 36 h and 72 h consecutive rests.
 */
public enum RestartRule
{
  DRIVING_CYCLE_RULE_RESTART,
  CONSECUTIVE_36H_CONSECUTIVE_REST_RESTART,
  CONSECUTIVE_72H_CONSECUTIVE_REST_RESTART
}
