/*
 * Fills a rectangle with one colour behind another sprite by joining that sprite's group, so it
 * moves, hides and is removed with it.
 */
package unnamed;

import ani.AnimationStep;
import ani.Sprite;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * a sprite filled with a colour, standing behind another sprite
 */
public class ColorSprite extends Sprite
{
    public ColorSprite(int order, String id, Color color, int width, int height, Sprite behind)
    {
        super(id, order, new Fill(color), width, height);
        // Taking the front sprite's id as group makes this place relative to it, and removing the
        // front sprite also removes this one.
        setGroupID(behind.getID());
    }
    
    
    
    /**
     * moves the colour 'left' and 'top' out from under the sprite in front and fills it with 'alpha'
     */
    public void setPadding(int left, int top, int alpha)
    {
        // A step of minus the padding, e.g. left 4 and top 2 give (-4, -2), so the colour shows
        // around the front sprite.
        addAnimationStep(new AnimationStep(-left, -top));
        Color color = getComponent().getForeground();
        // The same red, green and blue with the new alpha from 0 to 255, which Fill paints as the
        // rectangle's colour.
        getComponent().setForeground(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
    }
    
    
    
    private static class Fill extends JComponent
    {
        Fill(Color color)
        {
            setForeground(color);
        }
        
        @Override
        protected void paintComponent(Graphics g)
        {
            g.setColor(getForeground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
