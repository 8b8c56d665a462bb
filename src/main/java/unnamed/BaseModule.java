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
    
    
    
    public boolean init(String name, Server server, Channel beancontext, Protocol conststable, Hashtable textsanditems)
    {
        this.name = name;
        this.server = server;
        this.channel = beancontext;
        this.constProtocol = conststable;
        this.textsAndItems = textsanditems;
        this.moduleId = name + "@" + beancontext;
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
    public void treat(Protocol conststable)
    {
    }
}
