/*
 * Gives a module loaded into a channel its name, server, channel, protocol and table of texts and
 * items. The registry is taken from the server. The default treatment hooks register a treatment,
 * take no time and leave untreated protocols alone.
 */
package unnamed;

import base.module.Channel;
import base.module.Protocol;
import base.module.Registry;
import base.module.Server;

import java.util.Hashtable;

/**
 * a baseclass for modules which the client loads into a channel
 */
public class BaseModule
{
    public String name;
    public Server server;
    public Channel channel;
    public Protocol constProtocol;
    public Hashtable textsAndItems;
    public String moduleId;
    public Registry registry;
    
    
    
    public boolean init(String name, Server server, Channel channel, Protocol protocol, Hashtable textsAndItems)
    {
        this.name = name;
        this.server = server;
        this.channel = channel;
        this.constProtocol = protocol;
        this.textsAndItems = textsAndItems;
        // The id joins the name and the channel's string form with "@", so one name loaded on two
        // channels gets two ids.
        this.moduleId = name + "@" + channel;
        // init must run before any field is read, since all of them stay null until this call, and
        // it always returns true.
        this.registry = server.getRegistry();
        return true;
    }
    
    
    
    public boolean registersTreatment()
    {
        return true;
    }
    
    
    
    public int getTreatmentTime()
    {
        return 0;
    }
    
    
    
    /**
     * treats a protocol that no treatment has taken; a plain module leaves it
     */
    public void treat(Protocol protocol)
    {
    }
}
