// Stand-in for the chat client: its connection to the chat server. What the module sends to the game
// server is printed on standard output; images come from the module's resources or are blank placeholders.
package base.module;

import base.KImage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Server
{
    private final Registry registry = new Registry();
    private Class<?> resources = Server.class;
    private volatile boolean online = true;

    public void loadResources(Class<?> owner)
    {
        resources = owner;
    }

    /** the image name from the module's resources, or a blank 24x24 light-grey placeholder */
    public KImage getImage(String name)
    {
        URL url = resources.getResource(name);
        try
        {
            if (url != null)
                return new KImage(ImageIO.read(url));
        }
        catch (IOException e)
        {
            System.err.println(e);
        }
        BufferedImage blank = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics g = blank.getGraphics();
        g.setColor(Color.lightGray);
        g.fillRect(0, 0, 24, 24);
        g.dispose();
        return new KImage(blank);
    }

    public boolean isOnline()
    {
        return online;
    }

    public void setOnline(boolean online)
    {
        this.online = online;
    }

    public Registry getRegistry()
    {
        return registry;
    }

    /** hands a protocol that arrived on channel to the registry */
    public void receive(Channel channel, Protocol protocol)
    {
        protocol.setChannel(channel);
        registry.passOn(null, protocol);
    }

    public void send(Channel channel, String message)
    {
        System.out.println(channel + ": " + message);
    }
}
