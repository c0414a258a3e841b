package rules;

/**
 * Daily restarts: the 30 min break, the 10 h rest (or a sleeper-berth split) before a new 14 h
 * window, and the passenger-carrier 8 h rest.
 */
public enum RestartType
{
  OFF_30_MINUTES_RESTART,
  DRIVING_WINDOW_BASIC_RESTART,
  DRIVING_WINDOW_CONTROL_POINT_RESTART,
  DRIVING_PASSENGER_RESTART,
  WORK_SHIFT_CONSECUTIVE_EIGTH_HOUR_OFFDUTY_RESTART
}
