package canada;

import java.io.Serializable;

/**
 * Canadian deadlines of an HOS evaluation. The calculator evaluates the US rules only, so none is
 * ever made and HosRuleVO carries null.
 */
public class CanadaDeadline implements Serializable
{
}
