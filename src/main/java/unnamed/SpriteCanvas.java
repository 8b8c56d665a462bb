/*
 * The canvas that shows sprites' components at places they get from arrange. Sprites live in an
 * insertion-ordered map by key under the component tree lock. A sprite's place is its own plus
 * those of all groups above it. A sprite is hidden when its alpha or scale is 0 or any group above
 * it has alpha 0. Removing a sprite removes its group's members too, and clicks on image sprites
 * are passed to the action listener.
 */
package unnamed;

import ani.AnimationStep;
import ani.Sprite;

import base.CommonTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * the canvas of a panel: shows the components of its sprites at their places, a sprite's place being
 * relative to its group's, stacked by their order, and hides those whose alpha or scale or whose
 * group's alpha is 0. A click on an image sprite goes to the action listener.
 */
public class SpriteCanvas extends JPanel
{
    /**
     * Insertion order is kept, which decides stacking among sprites of the same order.
     */
    private final Map<String, Sprite> sprites = new LinkedHashMap<>();
    private ActionListener actionListener;
    
    
    
    public SpriteCanvas()
    {
        // No layout manager: arrange sets every bound itself.
        super(null);
        setBackground(Color.darkGray);
    }
    
    
    
    /**
     * the lock the sprites are changed and painted under: the tree lock of the components
     */
    public Object getPaintLock()
    {
        // The same lock guards the map and Swing's component tree, so changing sprites and laying
        // them out do not interleave.
        return getTreeLock();
    }
    
    
    
    public void setActionListener(ActionListener listener)
    {
        actionListener = listener;
    }
    
    
    
    public Sprite getSprite(String key)
    {
        synchronized (getTreeLock())
        {
            // A null key, as from a sprite without a group, finds nothing, which ends the group
            // walk in arrange.
            return key == null ? null : sprites.get(key);
        }
    }
    
    
    
    /**
     * adds a sprite in place of the one with the same key
     */
    public void addSprite(final Sprite sprite)
    {
        synchronized (getTreeLock())
        {
            // Removing the old sprite under this key first also removes every sprite grouped under
            // that key, so replacing a group drops its members.
            removeSprite(sprite.getID());
            sprites.put(sprite.getID(), sprite);
            Component c = sprite.getComponent();
            if (c != null)
            {
                add(c);
            }
            if (sprite instanceof ImageSprite)
            {
                // Image sprites only; the listener is read at click time, so one set later still
                // gets the clicks.
                c.addMouseListener(new MouseAdapter()
                {
                    @Override
                    public void mouseClicked(MouseEvent e)
                    {
                        if (actionListener != null)
                        {
                            actionListener.actionPerformed(new ActionEvent(sprite, ActionEvent.ACTION_PERFORMED,
                                    ((ImageSprite) sprite).getCommand()));
                        }
                    }
                });
            }
        }
        // The new sprite gets its place, stacking and visibility at once.
        arrange();
    }
    
    
    
    /**
     * removes the sprite 'key' with the sprites of its group
     */
    public void removeSprite(String key)
    {
        synchronized (getTreeLock())
        {
            Sprite sprite = sprites.remove(key);
            if (sprite != null)
            {
                if (sprite.getComponent() != null)
                {
                    remove(sprite.getComponent());
                }
                // Recursion reaches members of members, so a whole subtree goes.
                removeSpritesOfGroup(key);
            }
        }
        repaint();
    }
    
    
    
    public void removeSpritesOfGroup(String key)
    {
        synchronized (getTreeLock())
        {
            // Iterating a copy, since every removeSprite call changes the map.
            for (Sprite sprite : new ArrayList<>(sprites.values()))
            {
                if (key.equals(sprite.getGroupID()))
                {
                    removeSprite(sprite.getID());
                }
            }
        }
    }
    
    
    
    public CommonTextField addTextFieldSprite(int order, String key, String text, int columns, int width, int height,
            AnimationStep step, boolean flag)
    {
        // The text field is returned so the caller can read and set its text; the sprite gets the
        // given step before it is laid out.
        CommonTextField field = new CommonTextField(text, columns);
        ButtonSprite sprite = new ButtonSprite(order, this, key, width, height, field);
        sprite.addAnimationStep(step);
        addSprite(sprite);
        return field;
    }
    
    
    
    /**
     * lays the sprites' components out at their places, shown or hidden, the highest order on top and
     * the latest of the same order above the others
     */
    public void arrange()
    {
        synchronized (getTreeLock())
        {
            List<Sprite> stack = new ArrayList<>();
            for (Sprite sprite : sprites.values())
            {
                if (sprite.getComponent() != null)
                {
                    stack.add(sprite);
                }
            }
            // A stable sort ascending by order; ties keep insertion order.
            stack.sort((a, b) -> a.getOrder() - b.getOrder());
            // Z counts down, so the first sprite gets the highest index, which Swing paints at the
            // bottom. Example: orders 1, 2, 2 added as A, B, C get z 2, 1 and 0, leaving C on top.
            int z = stack.size();
            for (Sprite sprite : stack)
            {
                Component c = sprite.getComponent();
                int x = sprite.getX();
                int y = sprite.getY();
                boolean shown = sprite.getAlpha() > 0 && sprite.getScale() > 0;
                // Walks up the group chain, adding each group's place and requiring each group's
                // alpha above 0.
                for (Sprite group = getSprite(sprite.getGroupID()); group != null; group = getSprite(group.getGroupID()))
                {
                    x += group.getX();
                    y += group.getY();
                    shown &= group.getAlpha() > 0;
                }
                setComponentZOrder(c, --z);
                // The size is scaled and rounded, e.g. width 101 at scale 0.5 becomes 51.
                c.setBounds(x, y, Math.round(sprite.getWidth() * sprite.getScale()),
                        Math.round(sprite.getHeight() * sprite.getScale()));
                c.setVisible(shown);
            }
        }
        repaint();
    }
    
    
    
    @Override
    public void doLayout()
    {
        // Swing's own layout passes run arrange too, so bounds are not overwritten by a resize.
        arrange();
    }
    
    
    
    @Override
    public boolean isOptimizedDrawingEnabled()
    {
        // Sprites overlap, so Swing must not assume children can be painted without regard to one
        // another.
        return false;
    }
}
