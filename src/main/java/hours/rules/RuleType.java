/*
 * Lists the limits the rule engine reports, each tagged with a region code so forRegion can pick
 * out the US or the Canadian set.
 */
package hours.rules;

import java.util.EnumSet;
import java.util.Set;

/**
 * The limits the rules report, each for the region "US" or "CA".
 */
public enum RuleType
{
  US_DRIVE_11H("US"),
  US_DRIVE_8H("US"),
  US_ON_DUTY_14H("US"),
  US_CYCLE("US"),
  US_PASSENGER_DRIVE_10H("US"),
  US_PASSENGER_ON_DUTY_15H("US"),
  CA_70H_7DAYS_CYCLE_LEFT("CA"),
  CA_120H_14DAYS_CYCLE_LEFT("CA"),
  CA_10H_SLEEPER_BERTH_REST_REQUIRED("CA");

  public final String region;

  RuleType(String region)
  {
    this.region = region;
  }

  /**
   * Linear scan over the values; an unknown or null region matches nothing and yields an empty
   * set.
   */
  public static Set<RuleType> forRegion(String region)
  {
    Set<RuleType> types = EnumSet.noneOf(RuleType.class);
    for (RuleType type : values()) {
      if (type.region.equals(region)) {
        types.add(type);
      }
    }
    return types;
  }
}
