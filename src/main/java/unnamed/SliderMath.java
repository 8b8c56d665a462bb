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
        	float temp;
            if (power > 0.0F){
            	 temp = normalizedvariable * minoffset/ power;
            }else
            	 temp = 0.0F;
            return Math.round(temp);
        }
        float temp2 = 1.0F - power;
        float temp;
        if (temp2 > 0.0F){
           temp = (normalizedvariable - power) * (maxoffset - minoffset) / temp2;
        }else
        	temp = 0;

        
        return Math.round(temp + minoffset);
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
                double d = 1.0D / ((double) minoffset / maxoffset) - 1.0D;
                double d1 = Math.log(d * d);
                return (int) Math
                                     .round((Math.exp(normalizedvariable * d1) - 1.0D) / (Math.exp(d1) - 1.0D) * (double) maxoffset);
            }
        }
        catch (SliderInterpolatorException sliderinterpolatorexception)
        {
            return 0;
        }
    }
    
}
