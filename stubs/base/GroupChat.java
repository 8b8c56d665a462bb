// Stand-in for the chat client: the chat window that a module's panel belongs to.
package base;

public class GroupChat
{
}
