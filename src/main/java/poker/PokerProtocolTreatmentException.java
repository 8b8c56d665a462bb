package poker;

/**
 * an exceptionsclass for events having occured during treating poker protocols in {@link unnamed.ModuleTreatment}.
 */
public class PokerProtocolTreatmentException extends RuntimeException
{

}
