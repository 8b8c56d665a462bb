// Stand-in for the chat client: its instant whois, which tells who a user is when the mouse rests on a
// component that shows the user. Components are registered here.
package base.instantwhois;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InstantWhoisTarget
{
    private static final List<Component> targets = new ArrayList<>();

    /** makes the wrapper that the instant whois puts around a component */
    public interface InstantWhoisComponentWrapperFactory
    {
    }

    public static synchronized void register(Component component)
    {
        targets.add(component);
    }

    public static synchronized boolean isRegistered(Component component)
    {
        return targets.contains(component);
    }
}
