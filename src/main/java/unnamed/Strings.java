/*
 * Returns the key of the module's string by number, with an empty prefix.
 */
package unnamed;

/**
 * the module's strings by number
 */
public class Strings
{
    public static String get(int index)
    {
        return Start.getChars("", index);
    }
}
