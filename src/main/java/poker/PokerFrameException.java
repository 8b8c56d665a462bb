package poker;

/**
 * the exceptionsclass for PokerFrame
 */
public class PokerFrameException extends RuntimeException
{

}
