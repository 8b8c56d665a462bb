/*
 * Puts a Swing component such as a button, slider or text field on the canvas as a sprite, and
 * hands it back so event sources can be matched.
 */
package unnamed;

import ani.Sprite;

import java.awt.Component;

/**
 * a sprite wrapping a component such as a button, a slider or a text field
 */
public class ButtonSprite extends Sprite
{
    public ButtonSprite(int order, SpriteCanvas canvas, String key, int width, int height, Component component)
    {
        // The component becomes the sprite's component, which the canvas adds and sizes.
        super(key, order, component, width, height);
    }
    
    
    
    public Component getWrappedComponent()
    {
        return getComponent();
    }
}
