/*
 * Base for treatments of protocols that the registry hands each protocol in turn. A treatment
 * finds the module id registered for the protocol's channel, finds an open panel whose state
 * module carries that id and that this treatment accepts, and either treats the protocol there or
 * hands it back to the registry with passOn so the next treatment, or in the end the module, gets
 * it.
 */
package unnamed;

import base.module.Protocol;
import base.module.Server;

import java.awt.Frame;

/**
 * a baseclass for treatments of protocols, which the registry hands each protocol in turn
 */
public abstract class ProtocolTreatment
{
    protected Server server;
    protected int time;
    
    
    
    public ProtocolTreatment(Server server, int time)
    {
        this.server = server;
        this.time = time;
    }
    
    
    
    public abstract void treatProtocol(Protocol protocol);
    
    public abstract boolean isTreatableState(BasePanel basestate);
    
    public abstract boolean isTreatableModule(BaseModule basemodule);
    
    
    
    /**
     * the id of the module registered for the channel the protocol arrived on
     */
    public String getTargetId(Protocol protocol)
    {
        // The registry maps each channel to the id of the module loaded on it.
        return server.getRegistry().getModuleId(protocol.getChannel());
    }
    
    
    
    /**
     * the open panel whose state module is named 'id', for a module this treatment handles; null if none
     */
    public BasePanel findState(String id)
    {
        // A null id, or a module this treatment does not accept, means no panel is looked for.
        if (id == null || !isTreatableModule(server.getRegistry().getModule(id)))
        {
            return null;
        }
        // Searches all frames of the application, so several open windows can hold panels for
        // different channels.
        for (Frame frame : Frame.getFrames())
        {
            // Disposed frames are not displayable and are skipped, so a closed panel never gets a
            // protocol.
            if (frame instanceof BasePanel && frame.isDisplayable())
            {
                BasePanel basestate = (BasePanel) frame;
                // The panel must have a state module whose name equals the id, and the treatment
                // must accept the panel itself.
                if (basestate.stateModule != null && id.equals(basestate.stateModule.name)
                        && isTreatableState(basestate))
                {
                    return basestate;
                }
            }
        }
        return null;
    }
    
    
    
    public void passOn(Protocol protocol)
    {
        // The registry decides who comes after this treatment, so a protocol not taken here is not
        // lost.
        server.getRegistry().passOn(this, protocol);
    }
    
    
    
    public void reportError(String message)
    {
        System.err.println(message);
    }
}
