package poker;

/**
 * the frame of the poker module; holds the exceptionsclass for indexes out of the bounds of its arrays
 */
public class PokerFrame
{
    /**
     * the exceptionsclass for indexes out of the bounds of an array of PokerFrame
     */
    public static class ArrayOutOfBoundsException extends RuntimeException
    {
    
    }
}
