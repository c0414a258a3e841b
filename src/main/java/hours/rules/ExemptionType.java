package hours.rules;

import java.util.EnumSet;
import java.util.Set;

/**
 * The rests the rules count down to, each for the region "US" or "CA".
 */
public enum ExemptionType
{
  US_BREAK_REQUIRED_30M("US"),
  US_BREAK_REQUIRED_BASIC_WINDOW("US"),
  US_BREAK_REQUIRED_BASIC_PASSENGES("US"),
  US_BREAK_REQUIRED_CYCLE("US"),
  CA_BREAK_REQUIRED_CYCLE_36H("CA"),
  CA_BREAK_REQUIRED_CYCLE_72H("CA");

  public final String region;

  ExemptionType(String region)
  {
    this.region = region;
  }

  public static Set<ExemptionType> forRegion(String region)
  {
    Set<ExemptionType> types = EnumSet.noneOf(ExemptionType.class);
    for (ExemptionType type : values()) {
      if (type.region.equals(region)) {
        types.add(type);
      }
    }
    return types;
  }
}
