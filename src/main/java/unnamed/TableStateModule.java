/*
 * Declares the numeric codes, flags, modes and kinds that poker code uses to address buttons and
 * set display state on a table panel. Construction goes straight to StateModule. ModuleTreatment
 * uses several frame codes for action and limit buttons, the trend codes for colour trends, and
 * the MODE and KIND values for the display mode and player lines.
 */
package unnamed;

import base.module.Channel;
import base.module.Protocol;
import base.module.Server;

/**
 * a baseclass for further modules having a state of handling a table of players.
 */
public class TableStateModule extends StateModule
{
    /*
     * action codes
     */
    public static final int CODE_FRAME_A = 32774;
    /**
     * Frame codes are not evenly spaced (B is 32868, C 32870, D 32871), so adding a fixed step to
     * one code does not reach the next.
     */
    public static final int CODE_FRAME_B = 32868;
    public static final int CODE_FRAME_C = 32870;
    public static final int CODE_FRAME_D = 32871;
    public static final int CODE_FRAME_E = 32872;
    public static final int CODE_FRAME_F = 32874;
    public static final int CODE_FRAME_G = 32876;
    public static final int CODE_FRAME_H = 32878;
    public static final int CODE_FRAME_I = 32879;
    public static final int CODE_FRAME_J = 32880;
    /*
     * trend codes, spaced by two
     */
    public static final int CODE_TREND_FIRST = 32917;
    /**
     * ModuleTreatment.treatTrendProtocol depends on this spacing of two: CODE_TREND_FIRST plus 2,
     * 4, 6 and 8 gives SECOND through FIFTH. Changing these values changes which buttons that
     * fan-out colours.
     */
    public static final int CODE_TREND_SECOND = 32919;
    public static final int CODE_TREND_THIRD = 32921;
    public static final int CODE_TREND_FOURTH = 32923;
    public static final int CODE_TREND_FIFTH = 32925;
    public static final int CODE_TREND_SIXTH = 32927;
    public static final int CODE_TREND_SEVENTH = 32929;
    public static final int CODE_TREND_EIGHTH = 32931;
    public static final int CODE_TREND_NINTH = 32933;
    public static final int CODE_TREND_TENTH = 32935;
    public static final int CODE_TREND_ELEVENTH = 32937;
    /*
     * layout codes
     */
    public static final int CODE_LAYOUT_A = 33067;
    public static final int CODE_LAYOUT_B = 33068;
    public static final int CODE_LAYOUT_C = 33166;
    public static final int CODE_LAYOUT_D = 132767;
    public static final int CODE_LAYOUT_E = 132768;
    
    /**
     * FLAG_DEFAULT and FLAG_FIRST share the value 1, so they cannot be told apart by value.
     */
    public static final int FLAG_DEFAULT = 1;
    public static final int FLAG_SECOND = 2;
    public static final int FLAG_TEN = 10;
    public static final int FLAG_FIRST = 1;
    /**
     * MODE values are what setDisplayMode receives after the display-type comparison in
     * ModuleTreatment. KIND values mark whether a player line matched the first kind.
     */
    public static final byte MODE_NONE = 0;
    public static final byte MODE_FIRST = 1;
    public static final byte MODE_SECOND = 2;
    public static final byte KIND_NONE = 0;
    public static final byte KIND_FIRST = 1;
    /**
     * empty text
     */
    public static final String EMPTY_TEXT = "";
    
    
    /**
     * creates an instance, passing all arguments to the baseclass
     */
    public TableStateModule(Channel channel, Server server, String name, Protocol protocol, Renderer renderer)
    {
        super(channel, server, name, protocol, renderer);
    }
}
