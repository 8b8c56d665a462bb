// Stand-in for the game server: builds the table, player list and hand protocols that it sends to the
// module, with the keys that Start.getChars gives for the numbers the module reads.
package base.module;

import java.awt.Color;
import java.util.Vector;

import unnamed.Start;

public class GameServer
{
    private static String key(int index)
    {
        return Start.getChars("", index);
    }

    private static Protocol section(int index, String valueKey, String value)
    {
        return new Protocol(key(index)).putString(valueKey, value);
    }

    private static Protocol trend(Color color)
    {
        Protocol colours = new Protocol(key(97));
        colours.putLong("0", color.brighter().getRGB()).putLong("1", color.getRGB()).putLong("2", color.darker().getRGB());
        return new Protocol(key(97)).put(key(97), colours);
    }

    /**
     * a table protocol: the labels and colours of the fold, check, call, bet and raise buttons, in this order
     */
    public static Protocol table(String[] labels, Color[] colours)
    {
        Protocol table = new Protocol(key(42));
        int[] actions = { 103, 76 };
        for (int i = 0; i < actions.length; i++)
            table.put(key(actions[i]), new Protocol(key(actions[i]))
                    .put(key(47), section(47, key(77), labels[i]).putString(key(100), labels[i])));
        int[] limits = { 25, 2, 72 };
        for (int i = 0; i < limits.length; i++)
            table.put(key(limits[i]), new Protocol(key(limits[i])).put(key(60), section(60, key(3), labels[2 + i])));
        Protocol seat = new Protocol(key(83));
        int[] buttons = { 115, 72, 1, 122, 86 };
        for (int i = 0; i < buttons.length; i++)
            seat.put(key(buttons[i]), trend(colours[i]));
        for (int other : new int[] { 84, 11, 125, 17, 58 })
            seat.put(key(other), trend(Color.gray));
        return new Protocol(key(41)).put(key(42), table).put(key(83), seat);
    }

    /**
     * a player list protocol: one player a name, marked or not; the player's on and off commands are the
     * name behind + and -
     */
    public static Protocol playerList(String[] names, boolean[] marked)
    {
        Vector<Protocol> players = new Vector<>();
        for (int i = 0; i < names.length; i++)
        {
            Protocol player = new Protocol(key(64)).putString(key(53), names[i]);
            player.putConst(key(75), marked[i] ? 1 : 0).defineConst(key(116), key(105), 1);
            player.put(key(39), section(39, key(55), "+" + names[i]));
            player.put(key(27), section(27, key(76), "-" + names[i]));
            player.putConst(key(27), 0).defineConst(key(46), key(33), 1);
            players.add(player);
        }
        return new Protocol(key(7)).putArray(key(64), players);
    }

    /**
     * a hand protocol; without a suggested bet (null) the module suggests 'steps'. The display mode is
     * 0 (cents), 1 (with suffix) or 2 (plain).
     */
    public static Protocol hand(long handId, long call, long stack, long minRaise, long maxRaise, boolean allIn,
            long steps, long smallStep, Long suggested, boolean fixedLimit, int displayMode)
    {
        Protocol hand = new Protocol(key(95));
        hand.put(key(42), new Protocol(key(42)).putLong(key(101), call));
        hand.put(key(120), new Protocol(key(120)).putLong(key(110), stack));
        hand.put(key(18), new Protocol(key(18)).putLong(key(18), minRaise));
        hand.put(key(125), new Protocol(key(125)).putLong(key(90), maxRaise));
        hand.put(key(113), new Protocol(key(113)).putLong(key(100), steps));
        hand.put(key(13), new Protocol(key(13)).putLong(key(28), smallStep));
        if (suggested != null)
            hand.put(key(37), new Protocol(key(37)).putLong(key(99), suggested));
        hand.putBoolean(key(77), allIn).putLong(key(55), handId);
        hand.putConst(key(10), fixedLimit ? 1 : 0).defineConst(key(16), key(117), 1);
        hand.putConst(key(77), displayMode).defineConst(key(99), key(109), 2).defineConst(key(25), key(42), 1);
        return hand;
    }
}
