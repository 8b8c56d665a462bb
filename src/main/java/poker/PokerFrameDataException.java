package poker;

/**
 * the exceptionsclass for data errors in PokerFrame
 */
public class PokerFrameDataException extends RuntimeException
{

}
