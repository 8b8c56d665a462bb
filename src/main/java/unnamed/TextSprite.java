/*
 * Shows one line of bold text on the canvas, centred or left-aligned. A width of -1 follows the
 * text's preferred width, and the height always follows the label. Sprites made without a key get
 * one from a shared counter.
 */
package unnamed;

import ani.Sprite;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * a sprite showing a line of text; a width of -1 takes the width of the text
 */
public class TextSprite extends Sprite
{
    /**
     * Shared by every text sprite made without a key.
     */
    private static int count;
    
    
    
    public TextSprite(String key, int order, String text, int size, int align, Color foreground, Color background, int width)
    {
        // Align 1 centres the text, any other value aligns it left; the height passed is -1
        // because getHeight measures the label.
        super(key, order, new JLabel(text, align == 1 ? SwingConstants.CENTER : SwingConstants.LEFT), width, -1);
        JLabel label = getLabel();
        label.setFont(FontFactory.getFont(true, false, size));
        label.setForeground(foreground);
        label.setBackground(background);
    }
    
    
    
    public TextSprite(int order, String text, int size, int align, Color foreground, Color background, int width)
    {
        this(nextKey(), order, text, size, align, foreground, background, width);
    }
    
    
    
    private static synchronized String nextKey()
    {
        // "text0", "text1" and so on; synchronized so two threads never get the same key.
        return "text" + (count++);
    }
    
    
    
    private JLabel getLabel()
    {
        return (JLabel) getComponent();
    }
    
    
    
    public void setText(String text)
    {
        getLabel().setText(text);
    }
    
    
    
    /**
     * inverted text stands on its background colour
     */
    public void setInverted(boolean inverted)
    {
        // An opaque label paints its background colour behind the text, a transparent one does
        // not.
        getLabel().setOpaque(inverted);
    }
    
    
    
    @Override
    public int getWidth()
    {
        // A width of -1 follows the text, so arrange resizes the label when its text changes.
        return super.getWidth() == -1 ? getLabel().getPreferredSize().width : super.getWidth();
    }
    
    
    
    @Override
    public int getHeight()
    {
        return getLabel().getPreferredSize().height;
    }
}
