package hours.rules;

/**
 * Property-carrying or passenger-carrying operation.
 */
public enum CarrierType
{
  PROPERTIES,
  PASSENGERS
}
