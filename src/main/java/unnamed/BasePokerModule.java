/*
 * Gives poker modules their setup and their panel. init runs the base setup, loads the class's
 * resources through the server and logs two entries from the texts table. If registersTreatment
 * allows it, init also registers a ModuleTreatment, this module and its channel in the registry.
 * createModule builds the BetPanel that ModuleTreatment later finds and updates. copyWithAttribute
 * runs init again with another module's settings plus one extra text entry.
 */
package unnamed;

import base.module.Channel;
import base.module.Protocol;
import base.module.Server;

import java.util.Hashtable;

import poker.PokerModuleInternException;

public class BasePokerModule extends BaseModule
{
    public boolean ignoreForReuseWindowCount()
    {
        return false;
    }
    
    
    
    /**
     * Builds a new Hashtable from the other module's texts so that the put leaves the other table
     * as it was. It adds the attribute under a key from Start.getChars, then calls init with the
     * other module's name, server, channel and constant protocol.
     */
    public void copyWithAttribute(BasePokerModule other, String attribute)
    {
        try
        {
            Hashtable texts = new Hashtable(other.textsAndItems);
            texts.put(Start.getChars("", 100), attribute);
            init(other.name, other.server, other.channel,
                    other.constProtocol, texts);
        }
        catch (PokerModuleInternException e)
        {
        }
    }
    
    
    
    @Override
    public boolean init(String name, Server server, Channel channel, Protocol protocol, Hashtable textsAndItems)
    {
        super.init(name, server, channel, protocol, textsAndItems);
        super.server.loadResources(getClass());
        logResourceNames();
        // When registersTreatment is false, init stops here and does not register anything; both
        // branches return true.
        if (!registersTreatment())
        {
            return true;
        }
        else
        {
            // The registry receives a new ModuleTreatment built from the server and
            // getTreatmentTime, then this module under its moduleId, then the channel linked to
            // that same id.
            super.registry.addTreatment(new ModuleTreatment(server, getTreatmentTime()));
            super.registry.addModule(super.moduleId, this);
            super.registry.addChannel(channel, super.moduleId);
            return true;
        }
    }
    
    
    
    public void treat(Protocol protocol) {}
    
    
    
    public void logResourceNames()
    {
        try
        {
            System.out.println(
                                       Start.getChars("", 37) +
                                       super.textsAndItems.get(Start.getChars("", 82)) +
                                       Start.getChars("", 65) +
                                       super.textsAndItems.get(Start.getChars("", 80)));
        }
        catch (PokerModuleInternException e) {}
    }
    
    
    
    public BasePanel createModule(Renderer renderer, boolean enabled[], boolean visible[])
    {
        try
        {
            // BetPanel receives visible before enabled, the opposite of the order in this method's
            // own parameters.
            return new BetPanel(super.server, super.channel, super.moduleId, super.constProtocol, renderer, visible, enabled);
        }
        catch (PokerModuleInternException e)
        {
            return null;
        }
    }
    
    
    
    public boolean makesLayoutChanges()
    {
        return true;
    }



    public void setConnected(boolean connect) {
    }
}
