// Stand-in for the chat client: its registry of modules, their channels and the protocol treatments.
// A received protocol goes to the first treatment, each passes it on to the next, and after the last one
// it goes to the module registered for the protocol's channel.
package base.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseModule;
import unnamed.ProtocolTreatment;

public class Registry
{
    private final List<ProtocolTreatment> treatments = new ArrayList<>();
    private final Map<String, BaseModule> modules = new HashMap<>();
    private final Map<Channel, String> channels = new HashMap<>();

    public void addTreatment(ProtocolTreatment treatment)
    {
        treatments.add(treatment);
    }

    public void addModule(String id, BaseModule module)
    {
        modules.put(id, module);
    }

    public void addChannel(Channel channel, String id)
    {
        channels.put(channel, id);
    }

    public BaseModule getModule(String id)
    {
        return modules.get(id);
    }

    /** the id of the module registered for channel, null when there is none */
    public String getModuleId(Channel channel)
    {
        return channels.get(channel);
    }

    /** hands protocol to the treatment after from (the first one when from is null), or to its module */
    public void passOn(ProtocolTreatment from, Protocol protocol)
    {
        int next = treatments.indexOf(from) + 1;
        if (next < treatments.size())
        {
            treatments.get(next).treatProtocol(protocol);
        }
        else
        {
            BaseModule module = modules.get(getModuleId(protocol.getChannel()));
            if (module != null)
                module.treat(protocol);
        }
    }
}
