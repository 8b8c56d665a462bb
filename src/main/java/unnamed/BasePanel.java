/*
 * Base for a module window whose sprites are addressed by integer ids, turned into string keys for
 * a SpriteCanvas that is the content pane. Groups are plain sprites with no component, and linking
 * a sprite to one makes its place relative to the group's. Every change of place or grouping ends
 * in canvas.arrange, which sets bounds, stacking and visibility. Player actions become messages
 * sent through the state module's server on its channel, so stateModule must be set before
 * anything is sent or loaded.
 */
package unnamed;

import ani.GraphicalCheckboxButtonExtender;
import ani.Sprite;

import base.GroupChat;
import base.KImage;
import base.instantwhois.InstantWhoisTarget;
import base.module.Channel;
import base.module.Protocol;
import base.module.Server;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JFrame;

/**
 * a baseclass for the window of a module: its sprites, known by number, lie on a {@link SpriteCanvas};
 * what the player does goes through the state module's server to its channel.
 */
public abstract class BasePanel extends JFrame implements ActionListener, ItemListener, ComponentListener
{
    /**
     * the linkId of a sprite that belongs to no group
     */
    private static final int NO_GROUP = -32769;
    
    /**
     * Set through setResourceTrend; the trend's key is not stored with it.
     */
    public Color[] buttonTrend;
    public boolean[] visibleFlags;
    public boolean[] enabledFlags;
    /**
     * Null until a subclass sets it; getSession then gives null, and send, loadImage and
     * applyChannelResource need it set.
     */
    public StateModule stateModule;
    public SpriteCanvas canvas;
    private final GroupChat parentChat = new GroupChat();
    private String[] lineResources;
    
    
    
    /**
     * With the canvas as content pane, every sprite component added to the canvas is laid out by
     * arrange rather than by a layout manager.
     */
    public BasePanel()
    {
        canvas = new SpriteCanvas();
        setContentPane(canvas);
    }
    
    
    
    /**
     * lays the panel out at 'size'; without a size only its state module is made
     */
    public abstract void buildLayout(Dimension size, Server server, Channel channel, String name,
            Protocol protocol, Renderer renderer);
    
    
    
    // __________ sprites by number
    
    public String spriteKey(int id)
    {
        // The decimal string of the id, so the int 7 and the key "7" name the same sprite; group
        // ids are stored in the same form.
        return String.valueOf(id);
    }
    
    
    
    public Sprite getSprite(int id)
    {
        return canvas.getSprite(spriteKey(id));
    }
    
    
    
    public void addSprite(Sprite sprite)
    {
        canvas.addSprite(sprite);
    }
    
    
    
    public void removeSprite(int id)
    {
        canvas.removeSprite(spriteKey(id));
    }
    
    
    
    public void createGroup(int id)
    {
        // A group has no component and a size of 0, so arrange only uses its place and alpha when
        // working out its members' places and visibility.
        addSprite(new Sprite(spriteKey(id), 0, null, 0, 0));
    }
    
    
    
    /**
     * puts the sprite 'id' into the group 'group'; false if either is missing
     */
    public boolean linkToGroup(int group, int id)
    {
        // Both ends must already exist; a missing group or member leaves the grouping as it was.
        Sprite sprite = getSprite(id);
        if (sprite == null || getSprite(group) == null)
        {
            return false;
        }
        sprite.setGroupID(spriteKey(group));
        // Re-arranging at once moves the member to its place relative to the new group.
        canvas.arrange();
        return true;
    }
    
    
    
    public void placeSprite(int id, int step, int x, int y, int alpha, float scale, int delay, boolean flag)
    {
        Sprite sprite = getSprite(id);
        // An unknown id is ignored; otherwise place, alpha and scale change and the canvas is laid
        // out again.
        if (sprite != null)
        {
            sprite.place(x, y, alpha, scale);
            canvas.arrange();
        }
    }
    
    
    
    public void addImageSprite(int id, int order, KImage image, KImage highlight, KImage disabled, String command,
            int linkId)
    {
        addSprite(new ImageSprite(spriteKey(id), order, image, command));
        // NO_GROUP leaves the sprite ungrouped; any other linkId is linked, and the link does
        // nothing if that group sprite does not exist.
        if (linkId != NO_GROUP)
        {
            linkToGroup(linkId, id);
        }
    }
    
    
    
    public void setSpriteLabel(int id, String text)
    {
        Sprite sprite = getSprite(id);
        // Only text sprites take a label; a missing id or another sprite type is left unchanged.
        if (sprite instanceof TextSprite)
        {
            ((TextSprite) sprite).setText(text);
        }
    }
    
    
    
    /**
     * true if 'source' is the sprite, its wrapped component or that component's checkbox extender
     */
    public boolean isSourceOf(Object source, Sprite sprite)
    {
        if (sprite == null)
        {
            return false;
        }
        // Image sprites fire their actions with the sprite itself as source, which is caught here.
        if (source == sprite)
        {
            return true;
        }
        if (!(sprite instanceof ButtonSprite))
        {
            return false;
        }
        // Button sprites fire from the Swing component they wrap, or from a checkbox extender
        // whose button is that component.
        Component c = ((ButtonSprite) sprite).getWrappedComponent();
        return source == c || source instanceof GraphicalCheckboxButtonExtender
                && ((GraphicalCheckboxButtonExtender) source).getButton() == c;
    }
    
    
    
    public void switchGroup(int id)
    {
        Sprite group = getSprite(id);
        if (group != null)
        {
            // Placing the group again where it stands, with full alpha 255 and its current scale,
            // makes it and, through arrange's group walk, its members visible.
            placeSprite(id, 0, group.getX(), group.getY(), 255, group.getScale(), 0, false);
        }
    }
    
    
    
    public void refresh()
    {
        canvas.arrange();
    }
    
    
    
    public void deactivate()
    {
        refresh();
    }
    
    
    
    // __________ the session
    
    public Server getSession()
    {
        // Null-safe only for the lookup itself; callers that use the result need stateModule set.
        return stateModule == null ? null : stateModule.server;
    }
    
    
    
    public KImage loadImage(String name)
    {
        return getSession().getImage(name);
    }
    
    
    
    private void send(String message)
    {
        // Every message goes to the channel of the state module, whatever window or control it
        // came from.
        getSession().send(stateModule.channel, message);
    }
    
    
    
    public void sendAction(long handId, int amount)
    {
        // The hand id and amount separated by a space, e.g. hand 7 and amount -1 give "7 -1".
        send(handId + " " + amount);
    }
    
    
    
    /**
     * sends the on or off command of a checkbox line; false for any other action
     */
    public boolean handleCommonAction(ActionEvent e)
    {
        // Only actions from a checkbox extender are taken here; all others return false so the
        // caller can treat them.
        if (!(e.getSource() instanceof GraphicalCheckboxButtonExtender))
        {
            return false;
        }
        // The extender's action command is sent unchanged as the message.
        send(e.getActionCommand());
        return true;
    }
    
    
    
    public void handleOtherAction(ActionEvent e)
    {
        String command = e.getActionCommand();
        // A null or empty command is dropped, so controls without a command send nothing.
        if (command != null && command.length() > 0)
        {
            send(command);
        }
    }
    
    
    
    // __________ the window
    
    public void setPanelSize(Dimension size)
    {
        setSize(size);
    }
    
    
    
    public void setMinimumBounds(int width, int height)
    {
        setMinimumSize(new Dimension(width, height));
    }
    
    
    
    public void setMaximumBounds(int width, int height)
    {
        setMaximumSize(new Dimension(width, height));
    }
    
    
    
    public GroupChat getParentChat()
    {
        return parentChat;
    }
    
    
    
    public void addInstantWhois(Component[] components)
    {
        for (Component c : components)
        {
            InstantWhoisTarget.register(c);
        }
    }
    
    
    
    public void applyChannelResource(String key)
    {
        // The title is the channel's string form, a space and the key.
        setTitle(stateModule.channel + " " + key);
    }
    
    
    
    public void setResourceTrend(String key, Color[] trend)
    {
        buttonTrend = trend;
    }
    
    
    
    public void setupAccessors()
    {
        // Reads the title at call time, so it must run after the title is set.
        getAccessibleContext().setAccessibleName(getTitle());
    }
    
    
    
    public void loadResource(String key)
    {
        // Needs a session and an image under that name to set the window's icon.
        setIconImage(loadImage(key).getImage());
    }
    
    
    
    public void updateFocusState()
    {
        canvas.repaint();
    }
    
    
    
    public void setLineResources(String normal, String highlight, String marked, String disabled)
    {
        // Stored in the fixed order normal, highlight, marked, disabled, so readers must use the
        // same indexes.
        lineResources = new String[] { normal, highlight, marked, disabled };
    }
    
    
    
    public void layoutInfo()
    {
        canvas.arrange();
    }
    
    
    
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // A checkbox change only needs a repaint, as places are unchanged.
        canvas.repaint();
    }
    
    
    
    @Override
    public void componentResized(ComponentEvent e)
    {
        // A resize lays all sprites out again.
        canvas.arrange();
    }
    
    
    
    @Override
    public void componentMoved(ComponentEvent e)
    {
    }
    
    
    
    @Override
    public void componentShown(ComponentEvent e)
    {
    }
    
    
    
    @Override
    public void componentHidden(ComponentEvent e)
    {
    }
}
