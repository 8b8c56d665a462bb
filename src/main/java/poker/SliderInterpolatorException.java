package poker;

/**
 * an exceptionsclass for events having occured during interpolating slider positions
 */
public class SliderInterpolatorException extends RuntimeException
{

}
