/*
 * Builds the keys of hidden strings from a prefix and a number, such as prefix "p" and 9 giving
 * "p#9".
 */
package unnamed;

/**
 * the start of the module's strings. A hidden string is known by its number only.
 */
public class Start
{
    /**
     * the key of the hidden string number 'index', behind 'prefix': the same wherever the same number is used
     */
    public static String getChars(String prefix, int index)
    {
        return prefix + "#" + index;
    }
}
