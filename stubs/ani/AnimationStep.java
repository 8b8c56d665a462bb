// Stand-in for the chat client's animation library: one step of a sprite's animation, the place it goes to.
package ani;

public class AnimationStep
{
    final int x;
    final int y;

    public AnimationStep(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
