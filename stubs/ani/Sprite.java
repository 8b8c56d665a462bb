// Stand-in for the chat client's animation library: a sprite, a component with a key, a group it belongs
// to, an order in the stack, a place relative to its group's, an alpha and a scale. It does not animate:
// an animation step moves it to the step's place at once.
package ani;

import java.awt.Component;

public class Sprite
{
    private final String id;
    private final int order;
    private final Component component;
    private final int width;
    private final int height;
    private String groupId;
    private int x;
    private int y;
    private int alpha = 255;
    private float scale = 1.0f;

    /** a sprite showing component (none for a group) at width x height */
    public Sprite(String id, int order, Component component, int width, int height)
    {
        this.id = id;
        this.order = order;
        this.component = component;
        this.width = width;
        this.height = height;
    }

    public String getID()
    {
        return id;
    }

    public String getGroupID()
    {
        return groupId;
    }

    public void setGroupID(String groupId)
    {
        this.groupId = groupId;
    }

    public void addAnimationStep(AnimationStep step)
    {
        x = step.x;
        y = step.y;
    }

    public void place(int x, int y, int alpha, float scale)
    {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.scale = scale;
    }

    public int getOrder()
    {
        return order;
    }

    public Component getComponent()
    {
        return component;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getAlpha()
    {
        return alpha;
    }

    public float getScale()
    {
        return scale;
    }
}
