/*
 * The state behind a module's panel: a module that is made ready on construction with an empty
 * table of texts and items.
 */
package unnamed;

import base.module.Channel;
import base.module.Protocol;
import base.module.Server;

import java.util.Hashtable;

/**
 * a baseclass for the state of a module's panel: the module named 'name' on a channel
 */
public class StateModule extends BaseModule
{
    public StateModule(Channel channel, Server server, String name, Protocol protocol, Renderer renderer)
    {
        // Calling init in the constructor means server, channel and registry are set as soon as
        // the object exists.
        init(name, server, channel, protocol, new Hashtable());
    }
}
