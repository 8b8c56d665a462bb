/*
 * Shows an image on the canvas, stretched to the size arrange gives it and blended by the sprite's
 * alpha. A click on it becomes an action event with the sprite as source and the sprite's command.
 */
package unnamed;

import ani.Sprite;

import base.KImage;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * a sprite showing an image, stretched by its scale and drawn with its alpha. A click on it is an action
 * with the sprite as source and 'command' as its command.
 */
public class ImageSprite extends Sprite
{
    private final String command;
    
    
    
    public ImageSprite(String key, int order, KImage image, String command)
    {
        // The sprite's base size is the image's size; arrange multiplies it by the scale.
        super(key, order, new Picture(image), image.getWidth(), image.getHeight());
        ((Picture) getComponent()).sprite = this;
        this.command = command;
    }
    
    
    
    public String getCommand()
    {
        return command;
    }
    
    
    
    private static class Picture extends JComponent
    {
        private final KImage image;
        /**
         * A back-link set by the sprite's constructor so painting reads the sprite's alpha at that
         * moment.
         */
        private Sprite sprite;
        
        Picture(KImage image)
        {
            this.image = image;
        }
        
        @Override
        protected void paintComponent(Graphics g)
        {
            // Drawing on a copy keeps the alpha composite from reaching other painting; the copy
            // is disposed after.
            Graphics2D g2 = (Graphics2D) g.create();
            // Alpha from 0 to 255 becomes an opacity from 0 to 1, e.g. 128 gives about 0.5.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, sprite.getAlpha() / 255f));
            g2.drawImage(image.getImage(), 0, 0, getWidth(), getHeight(), null);
            g2.dispose();
        }
    }
}
