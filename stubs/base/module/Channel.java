// Stand-in for the chat client: a chat channel, known by its name.
package base.module;

public class Channel
{
    private final String name;

    public Channel(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
