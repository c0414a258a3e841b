package hours.rules;

/**
 * Duty cycles; DutyCycleTracker reads them by ordinal: US 60 h in 7 days, US 70 h in 8 days,
 * Canada 70 h in 7 days, Canada 120 h in 14 days.
 */
public enum CycleType
{
  C60H7DAYS("US"),
  C70H8DAYS("US"),
  CA_C70H7DAYS("CA"),
  CA_C120H14DAYS("CA");

  public final String region;

  CycleType(String region)
  {
    this.region = region;
  }
}
