package unnamed;

import poker.SliderInterpolatorException;

public class SliderMath
{
    /**
     * piecewise linear interpolation: values up to 'power' are mapped linearly onto 0..'minoffset',
     * values above it onto 'minoffset'..'maxoffset'. The result is rounded to an integer.
     */
    public static int interpolateLinear(float normalizedvariable, int maxoffset, float power, int minoffset)
    {
    
        if (normalizedvariable <= power)
        {
        	float lower;
            if (power > 0.0F){
            	 lower = normalizedvariable * minoffset/ power;
            }else
            	 lower = 0.0F;
            return Math.round(lower);
        }
        float upperRange = 1.0F - power;
        float upper;
        if (upperRange > 0.0F){
           upper = (normalizedvariable - power) * (maxoffset - minoffset) / upperRange;
        }else
        	upper = 0;

        
        return Math.round(upper + minoffset);
    }
    
    
    
    /**
     * interpolates along an exponential curve from 0 to 'maxoffset' that passes 'minoffset' at 0.5.
     * If 'minoffset' times three exceeds 'maxoffset', the linear interpolation is used instead.
     */
    public static int interpolateExponential(float normalizedvariable, int maxoffset, int minoffset)
    {
        try
        {
            if (minoffset * 3 > maxoffset)
            {
                return interpolateLinear(normalizedvariable,
                                                 maxoffset, 0.5F, minoffset);
            }
            else
            {
                double ratio = 1.0D / ((double) minoffset / maxoffset) - 1.0D;
                double exponent = Math.log(ratio * ratio);
                return (int) Math
                                     .round((Math.exp(normalizedvariable * exponent) - 1.0D) / (Math.exp(exponent) - 1.0D) * maxoffset);
            }
        }
        catch (SliderInterpolatorException e)
        {
            return 0;
        }
    }
    
}
