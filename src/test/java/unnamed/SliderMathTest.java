/*
 * Pins what SliderMath's linear and exponential slider mappings give for a maximum of 1000: at the
 * ends, at the power point and inside each piece.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SliderMathTest
{
    @Test
    public void linearInterpolationHasTwoPiecesAroundThePower()
    {
        // 0.25 is half of 0.5, so the result is half of 100; 0.75 is halfway from 0.5 to 1, so it
        // is halfway from 100 to 1000.
        assertEquals(50, SliderMath.interpolateLinear(0.25F, 1000, 0.5F, 100));
        assertEquals(550, SliderMath.interpolateLinear(0.75F, 1000, 0.5F, 100));
        assertEquals(0, SliderMath.interpolateLinear(0.0F, 1000, 0.0F, 100));
        assertEquals(100, SliderMath.interpolateLinear(1.0F, 1000, 1.0F, 100));
    }

    @Test
    public void exponentialInterpolationPassesMinAtTheMiddle()
    {
        assertEquals(0, SliderMath.interpolateExponential(0.0F, 1000, 100));
        assertEquals(100, SliderMath.interpolateExponential(0.5F, 1000, 100));
        assertEquals(1000, SliderMath.interpolateExponential(1.0F, 1000, 100));
        assertEquals(SliderMath.interpolateLinear(0.75F, 1000, 0.5F, 400), SliderMath.interpolateExponential(0.75F, 1000, 400));
    }
}
