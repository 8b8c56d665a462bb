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
    
    
    
    public void copyWithAttribute(BasePokerModule basepokermodule, String s)
    {
        try
        {
            Hashtable temp = new Hashtable(basepokermodule.textsAndItems);
            temp.put(Start.getChars("", 100), s);
            init(basepokermodule.name, basepokermodule.server, basepokermodule.channel,
                    basepokermodule.constProtocol, temp);
        }
        catch (PokerModuleInternException pokermoduleinternexception)
        {
        }
    }
    
    
    
    @Override
    public boolean init(String name, Server server, Channel beancontext, Protocol conststable, Hashtable textsanditems)
    {
        super.init(name, server, beancontext, conststable, textsanditems);
        super.server.loadResources(getClass());
        logResourceNames();
        if (!registersTreatment())
        {
            return true;
        }
        else
        {
            super.registry.addTreatment(new ModuleTreatment(server, getTreatmentTime()));
            super.registry.addModule(super.moduleId, this);
            super.registry.addChannel(beancontext, super.moduleId);
            return true;
        }
    }
    
    
    
    public void treat(Protocol conststable) {}
    
    
    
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
        catch (PokerModuleInternException pokermoduleinternexception) {}
    }
    
    
    
    public BasePanel createModule(Renderer method, boolean abool[], boolean abool1[])
    {
        try
        {
            return new BetPanel(super.server, super.channel, super.moduleId, super.constProtocol, method, abool1, abool);
        }
        catch (PokerModuleInternException pokermoduleinternexception)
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
