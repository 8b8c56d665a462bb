package poker;

/**
 * an exceptionsclass for events having occured during parsing data in a poker module
 */
public class PokerModuleParseException extends RuntimeException
{

}
