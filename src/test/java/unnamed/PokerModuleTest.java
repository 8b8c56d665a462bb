/*
 * Runs the module as the client would: it loads the module into a channel, opens its bet panel at
 * a size, feeds game server protocols through Server.receive, then clicks and types in the window.
 * Standard output and error are captured for each test, because messages sent to the channel and
 * error reports end up there. Components are found through the panel's sprite ids, and a control's
 * label is read at its id plus one. Protocols that no treatment takes are recorded by the loaded
 * module's treat.
 */
package unnamed;

import static org.junit.Assert.*;

import ani.Sprite;

import base.GraphicalButton;
import base.instantwhois.InstantWhoisTarget;
import base.module.Channel;
import base.module.GameServer;
import base.module.Protocol;
import base.module.Server;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import poker.PokerModule;

/**
 * the module as the client joins it: loaded into a channel, its window opened with a size, the
 * game server's protocols handed to Server.receive, and the player clicking and typing in the window
 */
public class PokerModuleTest
{
    /**
     * Sprite ids of the bet buttons as TableStateModule names them; the label beside each is at
     * its id plus one.
     */
    private static final int FOLD = TableStateModule.CODE_FRAME_B, CHECK = TableStateModule.CODE_FRAME_C, CALL = TableStateModule.CODE_FRAME_E;
    private static final int BET = TableStateModule.CODE_FRAME_F, RAISE = TableStateModule.CODE_FRAME_G;
    private static final int MINUS = TableStateModule.CODE_TREND_SECOND, PLUS = TableStateModule.CODE_TREND_THIRD;
    private static final int SLIDER = TableStateModule.CODE_FRAME_D, FIELD = TableStateModule.CODE_FRAME_I;
    private static final int MIN_CHIP = TableStateModule.CODE_TREND_FOURTH, MAX_CHIP = TableStateModule.CODE_TREND_ELEVENTH;
    /**
     * Player lines start at FIRST_LINE and go on at FIRST_LINE + 1, + 2 and so on.
     */
    private static final int LINES = TableStateModule.CODE_LAYOUT_A, FIRST_LINE = TableStateModule.CODE_LAYOUT_B, ONLINE = TableStateModule.CODE_LAYOUT_E;
    /**
     * Three suggested-bet chips each for no-limit and fixed-limit; only the set of the current
     * hand's limit is shown.
     */
    private static final int[] NO_LIMIT_CHIPS = { TableStateModule.CODE_TREND_FIFTH, TableStateModule.CODE_TREND_SIXTH, TableStateModule.CODE_TREND_SEVENTH };
    private static final int[] FIXED_LIMIT_CHIPS = { TableStateModule.CODE_TREND_EIGHTH, TableStateModule.CODE_TREND_NINTH, TableStateModule.CODE_TREND_TENTH };
    /**
     * Button labels and colours in the order the table protocol gives them, so fold is labelled
     * "fold" and painted red.
     */
    private static final String[] LABELS = { "fold", "check", "call", "bet", "raise" };
    private static final Color[] COLOURS = { Color.red, Color.blue, Color.cyan, Color.green, Color.orange };

    private final PrintStream stdout = System.out, stderr = System.err;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    /**
     * Filled by the loaded module's treat with every protocol no treatment took.
     */
    private final List<Protocol> passedOn = new ArrayList<>();
    private final Server server = new Server();
    private final Channel channel = new Channel("#t");
    private PokerModule module;
    private BetPanel panel;

    private static String key(int index)
    {
        // The key the module uses for its hidden string number 'index'.
        return Start.getChars("", index);
    }

    private PokerModule load(Channel on)
    {
        // Loading needs the texts under hidden strings 82 and 80; the loading test expects them
        // printed back.
        Hashtable<String, String> texts = new Hashtable<>();
        texts.put(key(82), "images");
        texts.put(key(80), "texts");
        // Overriding treat records protocols that reach the module untreated instead of dropping
        // them.
        PokerModule loaded = new PokerModule()
        {
            @Override
            public void treat(Protocol protocol)
            {
                passedOn.add(protocol);
            }
        };
        loaded.init("poker", server, on, null, texts);
        return loaded;
    }

    @Before
    public void open()
    {
        // Streams are replaced before loading, since loading already prints.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        module = load(channel);
        // Creating the module gives the bet panel, which only gets its sprites once buildLayout
        // has a size.
        panel = (BetPanel) module.createModule(null, new boolean[0], new boolean[0]);
        panel.buildLayout(new Dimension(1150, 860), server, channel, module.moduleId, null, null);
        // The table comes first so the buttons have labels and colours before any hand.
        server.receive(channel, GameServer.table(LABELS, COLOURS));
    }

    @After
    public void close()
    {
        // Disposing the panel also stops ProtocolTreatment.findState from finding it in the next
        // test.
        panel.dispose();
        System.setOut(stdout);
        System.setErr(stderr);
    }

    private void hand(long call, long stack, long min, long max, boolean allIn, boolean fixedLimit, int displayMode)
    {
        // Hand id 7, so every sent action starts with "7 ".
        server.receive(channel, GameServer.hand(7, call, stack, min, max, allIn, 10, 10, 200L, fixedLimit, displayMode));
    }

    private Component component(int id)
    {
        Sprite sprite = panel.getSprite(id);
        // Button sprites are unwrapped to the Swing control the player uses.
        return sprite instanceof ButtonSprite ? ((ButtonSprite) sprite).getWrappedComponent() : sprite.getComponent();
    }

    private boolean shown(int id)
    {
        return component(id).isVisible();
    }

    private void click(int id)
    {
        Component c = component(id);
        // Buttons are clicked directly; image sprites get a mouse click at (1, 1), which
        // SpriteCanvas turns into an action.
        if (c instanceof GraphicalButton)
            ((GraphicalButton) c).doClick();
        else
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    private String text(int id)
    {
        Component c = component(id);
        return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText();
    }

    private JTextField field()
    {
        return (JTextField) component(FIELD);
    }

    private void type(String amount, boolean enter)
    {
        field().setText(amount);
        // Releasing Enter commits the typed amount; any other key stands for typing still going
        // on, using the last character typed.
        field().dispatchEvent(new KeyEvent(field(), KeyEvent.KEY_RELEASED, 0, 0,
                enter ? KeyEvent.VK_ENTER : KeyEvent.VK_0, enter ? '\n' : amount.charAt(amount.length() - 1)));
    }

    /** the labels shown on the canvas */
    private List<String> labels()
    {
        // Only visible labels count, so hidden or removed lines are missing from the list.
        List<String> labels = new ArrayList<>();
        for (Component c : panel.canvas.getComponents())
            if (c instanceof JLabel && c.isVisible())
                labels.add(((JLabel) c).getText());
        return labels;
    }

    private String sent()
    {
        // What was sent: the tests expect each message printed as a line of channel, colon and
        // message.
        return out.toString();
    }

    private void waitForLabel(int id, String expected) throws InterruptedException
    {
        // The label may arrive after the call returns, so this polls every 100 ms for up to 40
        // rounds, about four seconds, before asserting.
        for (int i = 0; i < 40 && (panel.getSprite(id) == null || !expected.equals(text(id))); i++)
            Thread.sleep(100);
        assertEquals(expected, text(id));
    }

    // __________ loading

    @Test
    public void loadingPrintsTheResourcesAndRegistersTheModule()
    {
        // Loading prints the image and text resources between hidden strings 37 and 65.
        assertTrue(sent().contains(key(37) + "images" + key(65) + "texts"));
        assertSame(module, server.getRegistry().getModule(server.getRegistry().getModuleId(channel)));

        PokerModule copy = new PokerModule();
        // The copy gets the attribute under hidden string 100 and the source's texts, the source's
        // table stays unchanged, and the module id now leads to the copy.
        copy.copyWithAttribute(module, "attribute");
        assertEquals("attribute", copy.textsAndItems.get(key(100)));
        assertEquals("images", copy.textsAndItems.get(key(82)));
        assertNull(module.textsAndItems.get(key(100)));
        assertSame(copy, server.getRegistry().getModule(module.moduleId));
    }

    // __________ the window

    @Test
    public void theWindowHasItsControlsAndAnOnlineLabel() throws InterruptedException
    {
        assertTrue(component(SLIDER) instanceof JSlider);
        assertNotNull(field());
        for (int[] ids : new int[][] { { MINUS, PLUS, MIN_CHIP, MAX_CHIP, LINES }, NO_LIMIT_CHIPS, FIXED_LIMIT_CHIPS })
            for (int id : ids)
                assertNotNull(panel.getSprite(id));
        // The online label shows hidden string 17 while online and 103 after the server goes
        // offline.
        waitForLabel(ONLINE, key(17));
        server.setOnline(false);
        waitForLabel(ONLINE, key(103));
    }

    // __________ the protocols

    @Test
    public void theTableGivesTheButtonsTheirLabelsAndColours()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        assertTrue(labels().containsAll(List.of("fold", "call", "raise")));
        GraphicalButton fold = (GraphicalButton) component(FOLD);
        BufferedImage image = new BufferedImage(fold.getWidth(), fold.getHeight(), BufferedImage.TYPE_INT_RGB);
        fold.paint(image.getGraphics());
        // The middle pixel of the fold button is painted in the first colour of the table.
        assertEquals(Color.red.getRGB(), image.getRGB(fold.getWidth() / 2, fold.getHeight() / 2));
    }

    @Test
    public void aMissingSectionIsReportedAndTheRestTreated()
    {
        Protocol table = GameServer.table(new String[] { "f", "c", "new call", "b", "r" }, COLOURS);
        // A table with entries in two sections nulled out and a player list put into a third
        // section.
        table.get(key(42)).get(key(103)).put(key(47), null);
        table.get(key(42)).get(key(72)).put(key(60), null);
        table.get(key(83)).putArray(key(64), GameServer.playerList(new String[] { "anna" }, new boolean[] { false }).getArray(key(64)));
        server.receive(channel, table);
        // Each missing entry is reported on standard error with its section's key, while the rest
        // is still treated, so the new call label and the player show.
        assertTrue(err.toString().contains(key(126) + key(103)));
        assertTrue(err.toString().contains(key(107) + key(72)));
        hand(20, 1000, 40, 1000, false, false, 0);
        assertTrue(labels().containsAll(List.of("fold", "new call", "raise", "anna")));

        server.receive(channel, new Protocol(key(41)));
        // A protocol carrying only its name is reported twice, under hidden strings 27 and 32.
        assertTrue(err.toString().contains(key(27) + key(41)));
        assertTrue(err.toString().contains(key(32) + key(41)));
    }

    @Test
    public void thePlayerListMakesOneLinePerPlayerAndTrimsTheRest()
    {
        server.receive(channel, GameServer.playerList(new String[] { "anna", "bert", "carl" }, new boolean[] { true, false, false }));
        assertTrue(labels().containsAll(List.of("anna", "bert", "carl")));
        // A line whose flag is true shows hidden string 7, one whose flag is false shows 28.
        assertEquals(key(7), ((GraphicalButton) component(FIRST_LINE)).getText());
        assertEquals(key(28), ((GraphicalButton) component(FIRST_LINE + 1)).getText());

        server.receive(channel, GameServer.playerList(new String[] { "dora" }, new boolean[] { false }));
        // A shorter list removes the extra lines' sprites and labels instead of leaving them
        // hidden.
        assertNull(panel.getSprite(FIRST_LINE + 1));
        assertNull(panel.getSprite(FIRST_LINE + 2));
        assertTrue(labels().contains("dora"));
        assertFalse(labels().contains("bert"));
    }

    @Test
    public void theHandActivatesThePanel()
    {
        // Before a hand the controls are hidden.
        assertFalse(shown(SLIDER));
        hand(20, 1000, 40, 1000, false, false, 0);
        assertTrue(shown(SLIDER) && shown(FIELD) && shown(FOLD) && shown(MIN_CHIP));
        // A hand puts the minimum raise, 40, into the field and the stack, 1000, beside the call
        // button.
        assertEquals("40", field().getText());
        assertEquals("1000", text(CALL + 1));
        click(FOLD);
        // Fold sends amount -1 for hand 7, and the hand itself never reaches the module's treat.
        assertTrue(sent().contains("#t: 7 -1"));
        assertTrue(passedOn.isEmpty());
    }

    @Test
    public void otherProtocolsAndChannelsWithoutAPanelArePassedOn()
    {
        Protocol other = new Protocol(key(1));
        server.receive(channel, other);
        Channel elsewhere = new Channel("#other");
        load(elsewhere);
        Protocol hand = GameServer.hand(7, 20, 1000, 40, 1000, false, 10, 10, null, false, 0);
        server.receive(elsewhere, hand);
        // An unknown protocol, and a hand on a channel whose module has no open panel, both reach
        // the module's treat in arrival order.
        assertEquals(List.of(other, hand), passedOn);
    }

    // __________ the player

    @Test
    public void thePlayerChoosesTheAmount()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        ((JSlider) component(SLIDER)).setValue(((JSlider) component(SLIDER)).getMaximum());
        // Slider at its maximum puts the maximum raise, 1000, into the field.
        assertEquals("1000", field().getText());
        click(MINUS);
        // Minus lowers the amount by 10: 1000 becomes 990.
        assertEquals("990", field().getText());
        click(MIN_CHIP);
        click(PLUS);
        // The minimum chip sets 40 and plus adds 10, giving 50.
        assertEquals("50", field().getText());
        Component slider = component(SLIDER);
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_CLICKED, 0, 0, slider.getWidth() - 1, 5, 1, false));
        // A click near the slider's right end moves one step up, from 50 to 60.
        assertEquals("60", field().getText());
        type("300", true);
        assertEquals("300", field().getText());
        click(FIELD);
        // A click on the field selects all its text.
        assertEquals("300", field().getSelectedText());
    }

    @Test
    public void theAmountStaysBetweenMinAndMaxRaise()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        type("5000", true);
        // 5000 is above the maximum raise and becomes 1000; plus at the maximum stays 1000.
        assertEquals("1000", field().getText());
        click(PLUS);
        assertEquals("1000", field().getText());
        type("7", true);
        // 7 is below the minimum raise and becomes 40; minus at the minimum stays 40.
        assertEquals("40", field().getText());
        click(MINUS);
        assertEquals("40", field().getText());
    }

    @Test
    public void whileTypingTheFieldIsLeftAlone()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        type("5", false);
        // Without Enter the typed "5" is left in the field, but the raise sends the minimum 40.
        assertEquals("5", field().getText());
        click(RAISE);
        assertTrue(sent().contains("#t: 7 40"));
    }

    @Test
    public void theChipsSelectTheSuggestedBetsOfTheirLimit()
    {
        // The amounts the three chips put into the field, first for no-limit, then for
        // fixed-limit.
        int[][] expected = { { 200, 266, 333 }, { 200, 300, 400 } };
        for (boolean fixed : new boolean[] { false, true })
        {
            hand(20, 1000, 40, 1000, false, fixed, 0);
            int[] chips = fixed ? FIXED_LIMIT_CHIPS : NO_LIMIT_CHIPS;
            for (int i = 0; i < 3; i++)
            {
                assertTrue(shown(chips[i]));
                assertFalse(shown((fixed ? NO_LIMIT_CHIPS : FIXED_LIMIT_CHIPS)[i]));
                click(chips[i]);
                assertEquals(String.valueOf(expected[fixed ? 1 : 0][i]), field().getText());
            }
            click(MAX_CHIP);
            assertEquals("1000", field().getText());
            click(MIN_CHIP);
            assertEquals("40", field().getText());
        }
    }

    @Test
    public void theBetButtonsSendTheirAmounts()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        // With 20 to call, call and raise are shown; with nothing to call, check and bet are shown
        // instead.
        assertTrue(shown(CALL) && shown(RAISE) && !shown(CHECK) && !shown(BET));
        click(CALL);
        type("300", true);
        click(RAISE);
        // Call sends the amount to call, 20; raise sends the committed field amount, 300.
        assertTrue(sent().contains("#t: 7 20\n") && sent().contains("#t: 7 300\n"));

        hand(0, 1000, 40, 1000, false, false, 0);
        assertTrue(shown(CHECK) && shown(BET) && !shown(CALL) && !shown(RAISE));
        click(CHECK);
        type("500", true);
        click(BET);
        assertTrue(sent().contains("#t: 7 0\n") && sent().contains("#t: 7 500\n"));
    }

    @Test
    public void theLabelsShowTheAmountsInTheDisplayMode()
    {
        // Mode 0 shows plain digits; modes 1 and 2 put hidden string 9 after the first digit, with
        // a trailing or a leading space.
        String[] amounts = { "205", "2" + key(9) + "5 ", " 2" + key(9) + "5" };
        for (int mode = 0; mode < 3; mode++)
        {
            hand(20, 1000, 205, 1000, false, false, mode);
            assertEquals(amounts[mode], field().getText());
            assertEquals(key(57) + amounts[mode], text(RAISE + 1));
        }
    }

    @Test
    public void allInShowsTheAllInTextsAndHidesTheSlider()
    {
        hand(1000, 1000, 1000, 1000, true, false, 0);
        // All-in labels wrap the amount in hidden strings, and the slider and its plus and minus
        // are hidden.
        assertEquals(key(125) + "1000" + key(107), text(RAISE + 1));
        assertEquals("1000" + key(44), text(BET + 1));
        assertEquals("1000" + key(39), text(CALL + 1));
        assertFalse(shown(SLIDER) || shown(MINUS) || shown(PLUS));

        hand(20, 0, 40, 1000, false, false, 0);
        // With an empty stack the call label is hidden string 36 alone.
        assertEquals(key(36), text(CALL + 1));
    }

    @Test
    public void togglingAPlayerLineSendsItsCommand()
    {
        server.receive(channel, GameServer.playerList(new String[] { "anna", "bert" }, new boolean[] { true, false }));
        click(FIRST_LINE + 1);
        click(FIRST_LINE + 1);
        // The first click sends "+" and the player's name, the second "-" and the name, and the
        // line shows the off text again.
        assertTrue(sent().contains("#t: +bert\n#t: -bert\n"));
        assertEquals(key(28), ((GraphicalButton) component(FIRST_LINE + 1)).getText());
    }

    // __________ the panel's other public calls

    @Test
    public void theClientsCallsOnThePanel()
    {
        panel.addActionButtons();
        int[] ids = { FOLD, CALL, CHECK, RAISE, BET };
        // Hidden string numbers of the action commands of fold, call, check, raise and bet.
        int[] commands = { 79, 15, 110, 11, 34 };
        for (int i = 0; i < ids.length; i++)
            assertEquals(key(commands[i]), ((GraphicalButton) component(ids[i])).getActionCommand());
        panel.addInfoSprites();
        click(32791);
        // Clicking info sprite 32791 sends hidden string 122.
        assertTrue(sent().contains("#t: " + key(122)));

        panel.addLine("eve", false, "on", "off", (byte) 0);
        panel.addLine("finn", false, "on", "off", (byte) 0);
        assertNotNull(panel.getSprite(FIRST_LINE + 1));
        // Clearing removes every line's sprite and label.
        panel.clearLines();
        assertNull(panel.getSprite(FIRST_LINE));
        assertFalse(labels().contains("eve"));

        assertEquals(new Dimension(30, 20), panel.addButtonSized(33200, 5, null, "x", "y", new Dimension(30, 20), false, false, null, null).getComponent().getSize());
        assertNotNull(panel.createButtonSized(33201, 5, null, "x", "y", new Dimension(30, 20), false, false, null, null));
        assertTrue(panel.addChipSprite(33202, 10, Color.black, 128, 50, 20, 32772, 2));
        // The chip's colour sprite is kept under the chip's key followed by hidden string 71.
        assertTrue(panel.canvas.getSprite(panel.spriteKey(33202) + key(71)) instanceof ColorSprite);

        Component c = component(SLIDER);
        panel.addInstantWhois(c, null);
        assertTrue(InstantWhoisTarget.isRegistered(c));
        assertSame(panel.canvas.getTreeLock(), panel.getPaintLock());
    }

    @Test
    public void deactivatingOrSwitchingAwayHidesTheControls()
    {
        hand(20, 1000, 40, 1000, false, false, 0);
        // Deactivating hides the slider and the fold button.
        panel.deactivate();
        assertFalse(shown(SLIDER) || shown(FOLD));
        hand(20, 1000, 40, 1000, false, false, 0);
        // Switching to group 32773 shows sprite 32775; refreshing hides the controls again, and
        // switching to group 32772 shows fold again.
        panel.switchGroup(32773);
        assertTrue(shown(32775));
        panel.refresh();
        assertFalse(shown(SLIDER) || shown(FOLD));
        panel.switchGroup(32772);
        assertTrue(shown(FOLD));
    }
}
