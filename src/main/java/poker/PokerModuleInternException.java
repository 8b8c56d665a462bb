package poker;

/**
 * an exceptionsclass for events in the internal system of a poker module
 */
public class PokerModuleInternException extends RuntimeException
{

}
