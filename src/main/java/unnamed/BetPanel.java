/*
 * Builds a fixed-size betting panel from sprites (a slider, an amount text field, action buttons,
 * step buttons, chip preset buttons and a stack of checkbox lines) and keeps one bet amount
 * clamped between minRaise and maxRaise. Value setters and user input all end in refresh(), which
 * sets each control's alpha from the call, stack, raise and limit state, and updateLabels(), which
 * rewrites button texts and the amount field. The slider, text field, step buttons and chips all
 * converge on adjustAmount or selectAmount. Action buttons pass handId with betAmount, callValue
 * or -1 to sendAction. Sprites exist only after buildLayout runs with a non-null size, and that
 * call also starts a background thread that polls the session once a second.
 */
package unnamed;

import ani.AnimationStep;
import ani.GraphicalCheckboxButtonExtender;
import ani.Sprite;

import base.CommonTextField;
import base.GraphicalButton;
import base.KImage;
import base.instantwhois.InstantWhoisTarget;
import base.module.Channel;
import base.module.Protocol;
import base.module.Server;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import poker.PokerFrame.ArrayOutOfBoundsException;

/**
 * Listens to the slider for changes, to the amount field for keys, and to both for mouse clicks;
 * button actions arrive through actionPerformed.
 */
public class BetPanel extends BasePanel  implements ChangeListener, KeyListener, MouseListener {


	// __________ member variables

	private byte    		displayMode;
	/**
	 * Slider position last turned into a bet in stateChanged; a change event with the same value
	 * is ignored.
	 */
	private int   			lastSliderValue;
	/**
	 * When true and betAmount equals maxRaise, updateLabels uses the alternate bet texts; it also
	 * brightens chip 32937.
	 */
	private boolean    		allIn;
	/**
	 * True while a keystroke is being applied, so updateLabels leaves the text field as the user
	 * typed it.
	 */
	private boolean    		syncingText;
	private int				callValue;
	private int 			stack;
	/**
	 * Amount added or removed by the step buttons and by clicks on the slider track.
	 */
	private int				smallStep;
	/**
	 * A maxRaise below 6*stepCount selects the plain slider mapping in adjustAmount and
	 * stateChanged.
	 */
	private int				stepCount;
	private int				maxRaise;
	private int				minRaise;
	private int				betAmount;
	/**
	 * Kept inside [minRaise, maxRaise] by setSuggestedBet; the chip presets are multiples of it.
	 */
	private int				suggestedBet;
	/**
	 * Selects which chip set refresh shows and which chips actionPerformed reacts to.
	 */
	private boolean			fixedLimit;
	private long    		handId;
	private boolean 		active;
	/**
	 * One past the highest line index added so far.
	 */
	public  int				lineCount;


	// __________ private constants

	private static final Color[] DEFAULT_TREND = {
		new Color(14661816),
		new Color(10780029),
		new Color(7884880)
	};


	// __________ construction section

	public BetPanel(Server srv, Channel cha, String moduleId, Protocol proto, Renderer renderer, boolean[] visible, boolean[] enabled) {
		buttonTrend = DEFAULT_TREND;

		// With a null size buildLayout only creates the table state, so the constructor makes no
		// sprites and starts no thread.
		buildLayout(null, srv, cha, moduleId, proto, renderer);

		visibleFlags = visible;
		enabledFlags = enabled;

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// The channel resource is applied only when a channel is given.
		if (cha != null)
			applyChannelResource(Start.getChars("", 31));

	}

	/**
	 * Creates the sprites in order: background group, slider, step buttons, amount field, info and
	 * helper groups, line group and chip buttons. It then starts a RefreshLoop; each call with a
	 * non-null size starts another thread.
	 */
	public void buildLayout(Dimension size, Server srv, Channel cha, String moduleId, Protocol proto, Renderer renderer) {

		try {

			// __________ Table state

			stateModule  = new TableStateModule(cha, srv, moduleId, proto, renderer);

			// without a size only the table state is created
			if (size == null)
				return;

			addComponentListener(this);

			setPanelSize(size);

			// Zeroes callValue and stack; minRaise and maxRaise also both become 0, which refresh
			// treats as all-in because they are equal.
			callValue  	=
			stack   	= 0;
			minRaise	=
			maxRaise	= 0;
			allIn   	= false;
			betAmount   = 0;
			lastSliderValue = 0;
			displayMode = TableStateModule.MODE_NONE;
			lineCount	= 0;

			// __________ background

			createGroup( 32772);

			// The background group starts at alpha 0 and stays hidden until refresh runs with
			// active set.
			placeSprite( 32772,0,0,0,0,0.0f,0,false);


			// Equal minimum and maximum bounds fix the panel at one size.
			setMinimumBounds( 284,855);
			setMaximumBounds( 284,855);


			placeImageSprites();

			// __________ slider

			Rectangle boundsSlider = getSpriteBounds(32871);

			// The large integer range gives fine resolution; adjustAmount maps bet amounts into it
			// and stateChanged maps positions back.
			JSlider slider = new JSlider(JSlider.HORIZONTAL, 0, 100000000, 0);
			slider.setOpaque(false);
			slider.addMouseListener(this);

			// getSlider finds the slider again by unwrapping the component of sprite 32871.
			ButtonSprite sS = new ButtonSprite(1000,canvas, spriteKey(32871),
					boundsSlider.width,
					boundsSlider.height,
					slider);

			slider.addChangeListener(this);

			addSprite(sS);



			linkToGroup(32772, 32871);
			placeSprite( 32871,0,boundsSlider.x,boundsSlider.y,255,1.0f,0,false);



			// __________ slider buttons

			addButton(32919,1000, null,"","",false,false,null,null);
			addButton(32921,1000, null,"","",false,false,null,null);



			// __________ amount

			Rectangle boundsAmount = getSpriteBounds(32879);

			// The placeholder sprite is removed, and the text field takes its key and bounds.
			removeSprite(32879);

			CommonTextField cF =
				canvas.addTextFieldSprite(
						1000,
						spriteKey(32879),
						"",
						15,
						boundsAmount.width,
						boundsAmount.height,
						new AnimationStep(0, 0),
						false);

			// The font, right alignment, input pattern and listeners are set only if the returned
			// field is a JTextField.
			if (cF instanceof JTextField) {
				Font f = FontFactory.getFont(true,false,16);
				cF.getComponent().setFont(f);
				cF.setAlignmentX(1.0f);
				// Key releases go to keyReleased, which parses the amount; clicks go to
				// mouseClicked, which selects all the text.
				cF.addKeyListener(this);
				cF.setValidationPattern(Start.getChars("", 73));
				cF.addMouseListener(this);
			}

			linkToGroup( 32772, 32879);
			placeSprite( 32879,0, boundsAmount.x,boundsAmount.y,255,1.0f,0,false);



			// __________ main buttons

			Rectangle boundsMainButtons = getSpriteBounds(32880);

			addImageSprite(32880, 2, loadImage(Start.getChars("", 59)),null,null,null,32772);

			placeSprite( 32880,0,boundsMainButtons.x,boundsMainButtons.y,255,1.0f,0,false);


			// __________ info object

			createGroup( 32773);

			// The info group is placed at alpha 0.
			placeSprite( 32773,0,0,0,0,0,0,false);

			addImageSprite( 32775,1,loadImage(Start.getChars("", 30)),null,null,null,32773);
			layoutInfo();


			// __________ helper info

			createGroup(32887);
			placeSprite(32887,0,23,16,255,1.0f,0,false);
			addImageSprite(32890,2,loadImage(Start.getChars("", 122)),null,null,"",32887);

			addImageSprite(32889,1000,loadImage(Start.getChars("", 94)),null,null,"",32887);
			addImageSprite(32888,1000,loadImage(Start.getChars("", 18)),null,null,"",32887);
			setVisible(true);

			setResourceTrend(Start.getChars("", 70), DEFAULT_TREND);
			setupAccessors();
			loadResource(Start.getChars("", 37));


			// Also called on every focus event through processFocusEvent.
			updateFocusState();


			// __________ lines

			createGroup(33067);
			setLineResources(Start.getChars("", 24), Start.getChars("", 96), Start.getChars("", 85), Start.getChars("", 17));

			// Ends with setFixedLimit(false), whose refresh gives every control alpha 0 because
			// active is still false.
			addChipButtons(1000);

			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			canvas.setActionListener(this);
			setVisible(true);

			// A new polling thread for every call that gets this far.
			new Thread(new RefreshLoop()).start();

		} catch (ArrayOutOfBoundsException ex) {

		}

	}

	private void placeImageSprites() {

		// __________ table location

		addImageSprite( 32774,1,loadImage(Start.getChars("", 75)),null,null,null,32772);

		placeSprite( 32774,0,200,583,255,1.0f,0,false);
	}



	/**
	 * Creates the five action buttons with colour trends. In actionPerformed, 32868 sends -1,
	 * 32872 and 32870 send callValue, and 32876 and 32874 send betAmount. The setters then leave
	 * callValue 200, minRaise 2000, maxRaise 2500 and allIn true, and each change refreshes the
	 * panel.
	 */
	public void addActionButtons() {

		try {

			Color[] red_trend = {
					Color.red.brighter(),
					Color.red,
					Color.red.darker(),
			};

			String sL = Start.getChars("", 79);
			addButton(32868, 1000, red_trend, sL, sL, false, false, null, null);

			Color[] blue_trend = {
					Color.blue.brighter(),
					Color.blue,
					Color.blue.darker(),
			};

			sL = Start.getChars("", 15);
			addButton(32872, 1000, blue_trend, sL, sL, false, false, null, null);


			Color[] cyan_trend = {
					Color.blue.brighter(),
					Color.blue,
					Color.blue.darker(),
			};

			sL = Start.getChars("", 110);
			addButton(32870, 1000, cyan_trend, sL, sL, false, false, null, null);

			Color[] green_trend = {
					Color.green.brighter(),
					Color.green,
					Color.green.darker(),
			};

			sL = Start.getChars("", 11);
			addButton(32876, 1000, green_trend, sL, sL, false, false, null, null);

			Color[] orange_trend = {
					Color.green.brighter(),
					Color.green,
					Color.green.darker(),
			};

			sL = Start.getChars("", 34);
			addButton(32874, 1000, orange_trend, sL, sL, false, false, null, null);


			setCallValue(1L);
			setCallValue(200L);
			setMinRaise(2000L);
			setMaxRaise(2500L);
			setAllIn(true);

		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	/**
	 * Fixed layout table for sprite ids. Ids not listed get an empty rectangle at the origin.
	 * Buttons that share a position (32872/32870, 32874/32876 and each no-limit/fixed-limit chip
	 * pair) are never shown together by refresh. Chips have zero size because only their position
	 * is used.
	 */
	private final Rectangle getSpriteBounds(int id) {

		try {

			int buttonHeight = 35 ;
			int buttonY = 637 ;
			int chipY= 571 ;
			int stepButtonY= 593 ;
			int buttonWidth = 124 ;

			switch (id) {
				case 32919: return (new Rectangle(131,stepButtonY,24,24));
				case 32921: return (new Rectangle(371,stepButtonY,24,24));
				case 32871: return (new Rectangle(252,593,210,30));
				case 32880: return (new Rectangle(57,592,79,26));
				case 32879: return (new Rectangle(58,595,79,26));

				case 32868: return (new Rectangle(74,buttonY,buttonWidth,buttonHeight));

				case 32872:
				case 32870: return (new Rectangle(201,buttonY,buttonWidth,buttonHeight));

				case 32874:
				case 32876: return (new Rectangle(327,buttonY,buttonWidth,buttonHeight));


				case 32923: return (new Rectangle(164,chipY,0,0));

				case 32925:
				case 32931: return (new Rectangle(207,chipY,0,0));

				case 32927:
				case 32933: return (new Rectangle(250,chipY,0,0));

				case 32929:
				case 32935: return (new Rectangle(293,chipY,0,0));

				case 32937: return (new Rectangle(336,chipY,0,0));

			}
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}

		return new Rectangle(0,0,0,0);
	}


	/**
	 * Takes the position and size from getSpriteBounds, so an unlisted id gets a zero-sized button
	 * at 0,0.
	 */
	public Sprite addButton(

			int buId,
			int order,

			Color[] trend,
			String icon,
			String title,
			boolean mark,
			boolean marked,
			String on,
			String off) {
		try {

			Rectangle bounds = getSpriteBounds(buId);

			return addPositionedButton(buId, order, trend, bounds.x, bounds.y, bounds.width, bounds.height, icon, title, mark, marked, on, off);
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}

	}


	/**
	 * Places at 0,0 with the given size; the caller positions the sprite later with placeSprite.
	 */
	public Sprite addButtonSized(
			int buId,
			int order,

			Color[] trend,
			String icon,
			String title,
			Dimension size,
			boolean mark,
			boolean marked,
			String on,
			String off) {

		try {
			return addPositionedButton(buId, order, trend, 0,0, size.width, size.height, icon, title, mark, marked, on, off);
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}


	/**
	 * Same as addButtonSized; addLineAt uses it and then places the line itself.
	 */
	public Sprite createButtonSized(

			int buId,
			int order,

			Color[] trend,
			String icon,
			String title,
			Dimension size,
			boolean mark,
			boolean marked,
			String on,
			String off) {

		try {
			return addPositionedButton(buId, order, trend, 0,0, size.width, size.height, icon, title, mark, marked, on, off);
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}

	}


	/**
	 * Links the new button to the background group 32772.
	 */
	public Sprite addPositionedButton(

			int buId,
			int order,

			Color[] trend,
			int x,
			int y,
			int w,
			int h,
			String icon,
			String title,
			boolean mark,
			boolean marked,
			String on,
			String off) {

		try {
			return addPositionedButtonWithId(buId, order, trend, x,y,w,h, icon, title, mark, marked, on, off, 32772);
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}


	/**
	 * Builds a button sprite plus a text label sprite tied to it, and links both to group linkId
	 * unless it is -32769.
	 */
	public Sprite addPositionedButtonWithId(

			int buId,
			int order,

			Color[] trend,
			int x,
			int y,
			int w,
			int h,
			String icon,
			String title,
			boolean mark,
			boolean marked,
			String on,
			String off,
			int linkId) {

		KImage icon_i = null;
		KImage hl_i   = null;
		KImage dis_i  = null;

		// Only the two step-button ids load images; any other id becomes a GraphicalButton wrapped
		// in a ButtonSprite.
		switch (buId) {

		case 32919: {
			icon_i = loadImage(Start.getChars("", 48));
			hl_i   = loadImage(Start.getChars("", 58));
			dis_i  = loadImage(Start.getChars("", 85));

		} break;
		case 32921: {
			icon_i = loadImage(Start.getChars("", 78));
			hl_i   = loadImage(Start.getChars("", 58));
			dis_i  = loadImage(Start.getChars("", 122));
		}
		break;
		}

		if (icon_i == null) {

			GraphicalButton bu = new GraphicalButton(
					getParentChat(),
					"",
					Color.white,
					Color.black,
					Color.black,
					Color.black);

			// The pressed state uses the reversed trend; a null trend keeps the constructor
			// colours.
			if (trend != null) {
				bu.setTrend(
						trend,
						trend,
						GraphicalButton.newReverseTrend(trend));
			}

			bu.setActionCommand(title);
			bu.useBuffer = false;

			ButtonSprite sB = new ButtonSprite(order,canvas, spriteKey(buId), w, h, bu);


			// The single animation step is what places the sprite at x,y.
			sB.addAnimationStep(new AnimationStep( x, y));



			// Checkbox buttons route item and action events through the extender, plain buttons
			// directly; both end in this panel's listeners.
			if (mark) {


				bu.centerLabelOnly();

				GraphicalCheckboxButtonExtender bc =
						new GraphicalCheckboxButtonExtender(bu, Start.getChars("", 7), Start.getChars("", 28), on, off, marked);
				bc.addItemListener(this);
				bc.addActionListener(this);


			} else {

				bu.addActionListener(this);
			}

			// line buttons only draw their content
			if (buId >= 33068 && buId <= 33166) {

				bu.setDrawButtonContentOnly(true);

			}


			addSprite(sB);
		}
		else {

			// Passes the same -32769 value that the end of this method treats as no group to link.
			addImageSprite(  buId, order, icon_i,hl_i,dis_i,"",-32769);

		}

		// The label shows the icon argument, not the title; title becomes only the action command.
		TextSprite label;

		switch (buId) {
		case 32872:
		case 32870:
		case 32876:
		case 32868:
		case 32874:
		case 32919:
		case 32921: {

			label =
					new TextSprite(order + 1,icon, 14, 1, Color.white, Color.black, w);

		} break;
		case 32788:
		case 32789: {

			label =
					new TextSprite(order + 1,icon, 12, 1, Color.white, Color.black, w);
		} break;
		default: {

			// Line labels use size 12, no background colour and 0 in place of the 1 used
			// elsewhere.
			if (buId >= 33068 && buId <= 33166) {
				label  = new TextSprite(order + 1, icon, 12, 0, Color.white, null, w);


			} else {

				label =
						new TextSprite(order + 1,icon, 14, 1, Color.white, Color.black, w);

			}
		}

		}



		// Labels of 32872, 32874 and 32876 are shifted up 6 pixels; all others keep offset 0.
		switch (buId) {
		case 32872:
		case 32874:

		case 32876: {

			label.addAnimationStep(new AnimationStep(0, -6));



		} break;


		case 32870:
		case 32919:
		case 32921:
		case 32868: {

			label.addAnimationStep(new AnimationStep(0, 0));

		} break;

		default: {
			label.addAnimationStep(new AnimationStep(0,0));
		}

		}

		// The label takes the button sprite's id as its group id.
		label.setGroupID(getSprite(buId).getID());
		canvas.addSprite(label);


		if (linkId != -32769)
			linkToGroup( linkId,buId);

		return getSprite(buId);
	}




	/**
	 * Only affects GraphicalButtons wrapped in ButtonSprites. A null trend is passed for all three
	 * states, otherwise the pressed state gets the reversed trend.
	 */
	public void setButtonTrend(final int id, final Color[] trend) {

		try {
			Sprite sS = getSprite(id);
			if (sS instanceof ButtonSprite) {
				Component c = ((ButtonSprite)sS).getWrappedComponent();
				if (c instanceof GraphicalButton) {
					if (trend == null) {
						((GraphicalButton)c)
						.setTrend(
								trend,
								trend,
								trend);
					} else {
						((GraphicalButton)c)
						.setTrend(
								trend,
								trend,
								GraphicalButton.newReverseTrend(trend));
					}
				}
			}
		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	/**
	 * The long is compared before the cast to int; refresh and relabel run only on a change, so
	 * setCallValue(200) twice refreshes once.
	 */
	public void setCallValue(final long value) {

		boolean refresh = callValue != value;

		callValue = (int) value;

		if (refresh) {
			refresh();
			updateLabels();
		}
	}



	public void setStack(final long value) {


		try {


			boolean refresh = stack != value;

			stack   = (int) value;

			if (refresh) {
				refresh();
				updateLabels();
			}
		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	/**
	 * Setting active first lets refresh make the background and the enabled controls visible.
	 */
	public void activate() {

		try {
			active  = true;

			refresh();
			updateLabels();

		} catch (ArrayOutOfBoundsException ex) {

		}


	}



	/**
	 * Recomputes every control's alpha from callValue, stack, minRaise, maxRaise, fixedLimit,
	 * suggestedBet and active. It then reclamps betAmount.
	 */
	public void refresh() {

		placeSprite( 32772,0,0,0,active ? 255 : 0,1f,0,false);

		int[] buttonIds = {32874, 32872, 32876, 32870, 32919, 32921, 32923, 32925, 32927, 32929, 32931, 32933, 32935, 32937, 32871};

		// No raise range: the step buttons and the slider are hidden.
		boolean all_in  = maxRaise == minRaise;
		boolean no_call = callValue == maxRaise;


		// Example: callValue 200, stack 5000, min 2000, max 2500 shows 32872 and 32876 and hides
		// 32870 and 32874; with callValue 0, 32870 shows and 32874 shows too while a raise range
		// exists.
		boolean always_off = callValue == 0 || stack == 0;

		for (int i = 0; i < buttonIds.length; i++) {

			boolean on;

			switch (buttonIds[i]) {

			case 32874:
				on = always_off && (!all_in || !no_call);
				break;

			case 32872: on = !always_off; break;
			case 32876: on = (!all_in || !no_call) && !always_off; break;
			case 32870: on = always_off; break;
			case 32919: on = !all_in; break;
			case 32921: on = !all_in; break;

			case 32923: on = true; break;
			case 32925: on = !fixedLimit; break;
			case 32927: on = !fixedLimit; break;
			case 32929: on = !fixedLimit; break;

			case 32931: on = fixedLimit; break;
			case 32933: on = fixedLimit; break;
			case 32935: on = fixedLimit; break;

			case 32937: on = true; break;

			case 32871: on = !all_in; break;

			default: on = false;
			}


			// A chip is fully bright (255) only when its derived amount lies strictly between
			// minRaise and maxRaise, otherwise dimmed (125). With suggestedBet 300, min 200 and
			// max 600, 32927 gives 1200/3=400 (bright) and 32935 gives 600 (dimmed, not below
			// max). actionPerformed uses the same strict bounds.
			int suggested_on;



			switch (buttonIds[i]) {

			case 32925:
				suggested_on = suggestedBet > minRaise && suggestedBet < maxRaise ? 255 : 125; break;

			case 32927:
				suggested_on = (suggestedBet << 2)/3 > minRaise && (suggestedBet << 2)/3 < maxRaise ? 255 : 125; break;

			case 32929:
				suggested_on = (suggestedBet*5)/3 > minRaise && (suggestedBet*5)/3 < maxRaise ? 255 : 125; break;

			case 32931:
				suggested_on = suggestedBet > minRaise && suggestedBet < maxRaise ? 255 : 125; break;

			case 32933:
				suggested_on = (suggestedBet*3)/2 > minRaise && (suggestedBet*3)/2 < maxRaise ? 255 : 125; break;

			case 32935:
				suggested_on = (suggestedBet << 1) > minRaise && (suggestedBet << 1) < maxRaise ? 255 : 125; break;

			case 32937:
				suggested_on = allIn && maxRaise != minRaise ? 255 : 125; break;

			default: suggested_on = 255; break;

			}

			// Hidden or inactive controls get alpha 0 whatever their brightness.
			setSpriteAlpha(buttonIds[i], on && active ? suggested_on : 0);

		}

		// Adding 0 reclamps betAmount to the new bounds and moves the slider without calling
		// refresh again.
		adjustAmount(0);
	}



	/**
	 * Re-places the sprite at its layout bounds; the float argument is 0 when hidden and 1
	 * otherwise.
	 */
	private final void setSpriteAlpha(final int buId, final int alpha) {
		Rectangle bounds = getSpriteBounds(buId);
		placeSprite(buId,0,bounds.x,bounds.y,alpha,alpha == 0 ? 0.0f : 1.0f,0,false);
	}



	public void setHandId(final long handId) {
		try {


			this.handId = handId;
		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	/**
	 * The text sprite lives at id + 1. A null text removes it. On first use it is created 7 pixels
	 * down and kept only if it can be linked to sprite id's group.
	 */
	public void setSpriteText(final int id, final String text) {

		Sprite sT = getSprite(id + 1);

		if (text == null) {
			removeSprite(id + 1);
		}
		else if (sT == null) {

			sT = new TextSprite(
					spriteKey(id + 1),
					1000,
					text,
					11,
					1,
					Color.white,
					Color.black,
					-1);

			addSprite( sT);

			if (!linkToGroup( id,id + 1))
				removeSprite( id + 1);

			sT.addAnimationStep(new AnimationStep(0, 7));
		}

		if (sT instanceof TextSprite)
			((TextSprite)sT).setText(text);
	}


	public void setMinRaise(final long value) {

		boolean refresh = minRaise != value;

		minRaise = (int) value;

		if (refresh) {
			refresh();
			updateLabels();
		}
	}



	public void setMaxRaise(final long value) {


		boolean refresh = maxRaise != value;

		maxRaise = (int) value;
		if (refresh) {
			refresh();
			updateLabels();
		}
	}


	public void setAllIn(final boolean value) {

		boolean refresh = allIn != value;

		allIn = value;

		if (refresh) {
			refresh();
			updateLabels();
		}
	}


	// __________ UAction Listener

	@Override
	public void actionPerformed(ActionEvent e) {
		// Events that handleCommonAction consumes stop here.
		final Object source = e.getSource();
		if (source == null || handleCommonAction(e))
			return;

		if (source == getSprite(132767))
			dispose();
		else if (isSourceOf(source,getSprite(32876))) {
			sendAction(handId, betAmount);
		} else if (isSourceOf(source,getSprite(32874))) {
			sendAction(handId, betAmount);



		} else if (isSourceOf(source,getSprite(32872))) {

			sendAction(handId, callValue);

		} else if (isSourceOf(source,getSprite(32870))) {
			sendAction(handId, callValue);

		} else if (isSourceOf(source,getSprite(32868))) {
			sendAction(handId,-1);
		} else if (source == getSprite(32919)) {
			// Step buttons move the amount by smallStep; adjustAmount clamps the result.
			adjustAmount(-smallStep);
		} else if (source == getSprite(32921)) {
			adjustAmount(smallStep);
		} else if (source == getSprite(32923)) {
			selectAmount(minRaise);
		} else if (!fixedLimit && source == getSprite(32925)) {
			if (maxRaise > suggestedBet && suggestedBet > minRaise)
				selectAmount(suggestedBet);
		} else if (!fixedLimit && source == getSprite(32927)) {
			if (maxRaise > (suggestedBet << 2)/3 && (suggestedBet << 2)/3 > minRaise)
				selectAmount((suggestedBet << 2)/3);
		} else if (!fixedLimit && source == getSprite(32929)) {
			if (maxRaise > (suggestedBet*5)/3 && (suggestedBet*5)/3 > minRaise)
				selectAmount((suggestedBet*5)/3);
		} else if (fixedLimit && source == getSprite(32931)) {
			if (maxRaise > suggestedBet && suggestedBet > minRaise)
				selectAmount(suggestedBet);
		} else if (fixedLimit && source == getSprite(32933)) {
			if (maxRaise > (suggestedBet*3)/2 && (suggestedBet*3)/2 > minRaise)
				selectAmount((suggestedBet*3)/2);
		} else if (fixedLimit && source == getSprite(32935)) {
			if (maxRaise > (suggestedBet << 1) && (suggestedBet << 1) > minRaise)
				selectAmount((suggestedBet << 1));
		} else if (source == getSprite(32937)) {
			selectAmount(maxRaise);
		}  else
			handleOtherAction(e);
	}



	// __________ private internal operations

	public void updateLabels() {

		String betAmountString = formatAmount(betAmount),
				stackString  = formatAmount(stack);
		// The alternate texts apply only when an all-in is allowed and the bet sits exactly at
		// maxRaise.
		if (allIn && betAmount == maxRaise) {
			setSpriteText(32876, Start.getChars("", 125)+betAmountString+Start.getChars("", 107));
			setSpriteText(32874, betAmountString + Start.getChars("", 44));
		} else {
			setSpriteText(32876, Start.getChars("", 57)+betAmountString);
			setSpriteText(32874, betAmountString);
		}


		// A zero stack gets a fixed text instead of an amount.
		if (stack == 0)
			setSpriteText(32872, Start.getChars("", 36));
		else {

			if (callValue >= maxRaise && allIn) {
				setSpriteText(32872, "" + stackString + Start.getChars("", 39));
			} else
				setSpriteText(32872, "" + stackString + "");
		}



		// keep the text field untouched while the user is typing
		if (!syncingText) {


			Sprite sS = getSprite(32879);

			if (sS instanceof ButtonSprite) {

				Component c = ((ButtonSprite)sS).getWrappedComponent();
				if (c instanceof CommonTextField) {
					// With no raise range the field shows the stack instead of the bet. The '.' to
					// ',' swap is undone by keyReleased before parsing.
					if (maxRaise == minRaise)



						((CommonTextField)c).setText(formatAmount(stack).replace('.', ','));
					else

						((CommonTextField)c).setText(formatAmount(betAmount).replace('.', ','));
				}

			}
		}

	}


	/**
	 * Resetting betAmount first makes the result the requested amount clamped, so with min 2000
	 * and max 2500 selectAmount(3000) gives 2500. adjustAmount skips refresh for 0, so that case
	 * refreshes here.
	 */
	private final void selectAmount(int amount) {
		betAmount = 0;
		adjustAmount(amount);

		if (amount == 0) {
			refresh();
			updateLabels();
		}
	}



	/**
	 * Adds amount to betAmount, clamps it to the raise range, moves the slider to match and, for a
	 * non-zero change, refreshes.
	 */
	private final void adjustAmount(final int amount) {

		boolean refresh = amount != 0;

		betAmount += amount;
		// minRaise is applied first, so maxRaise wins if the bounds are inverted.
		betAmount = Math.max(betAmount, minRaise);
		betAmount = Math.min(betAmount, maxRaise);

		JSlider slider = getSlider();

		if (slider != null) {

			int value;

			// Small ranges use a breakpoint at 1f and the slider maximum. Otherwise the fraction
			// of suggestedBet*3 in the range is passed with half the slider maximum as the
			// breakpoint.
			if (maxRaise < 6*stepCount)
				value = SliderMath.interpolateLinear(
						((float)(betAmount - minRaise))/(maxRaise - minRaise),
						slider.getMaximum(),
						1f,
						slider.getMaximum());
			else
				value = SliderMath.interpolateLinear(
						((float)(betAmount - minRaise))/(maxRaise - minRaise),
						slider.getMaximum(),
						((float)((suggestedBet*3)- minRaise))/(maxRaise - minRaise),
						slider.getMaximum()/2);

			// setValue fires stateChanged when the position changes, and while active that
			// recomputes betAmount from the slider.
			slider.setValue(value);
		}


		if (refresh) {
			refresh();
			updateLabels();
		}

	}





	/**
	 * Only the component is used; the wrapper factory argument is ignored.
	 */
	public void addInstantWhois(final Component c, final InstantWhoisTarget.InstantWhoisComponentWrapperFactory wc) {
		try {
			addInstantWhois(new Component[] { c });
		} catch (ArrayOutOfBoundsException ex) {

		}

	}


	@Override
	public void stateChanged(ChangeEvent e) {

		try {

			JSlider slider = getSlider();


			if (e.getSource() == slider && slider != null) {

				// Repeated positions and an inactive panel leave betAmount alone.
				if (lastSliderValue != slider.getValue() && active) {

					// Inverse of the mapping in adjustAmount: 0.5f pairs with suggestedBet*3 -
					// minRaise in the non-linear case.
					if (maxRaise < 6*stepCount)
						betAmount = minRaise + SliderMath.interpolateLinear(
								((float)slider.getValue())/slider.getMaximum(),
								maxRaise - minRaise,
								1f,
								maxRaise - minRaise);
					else
						betAmount = minRaise + SliderMath.interpolateLinear(
								((float)slider.getValue())/slider.getMaximum(),
								maxRaise - minRaise,
								0.5f,
								(suggestedBet*3) - minRaise);

					lastSliderValue = slider.getValue();

					// The far right end selects exactly maxRaise.
					if (slider.getValue() == slider.getMaximum())
						betAmount = maxRaise;

					refresh();
					updateLabels();
				}
			}
		} catch (ArrayOutOfBoundsException ex) {

		}
	}

	/**
	 * Returns null when sprite 32871 is missing or wraps something other than a JSlider.
	 */
	public JSlider getSlider() {

		try {
			Sprite sT = getSprite(32871);
			if (sT instanceof ButtonSprite) {

				Component c = ((ButtonSprite)sT).getWrappedComponent();
				if (c instanceof JSlider)
					return (JSlider)c;
			}

			return null;
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}


	/**
	 * Picks the format by display mode; an unlisted mode falls through to appendAmount with no
	 * prefix or suffix.
	 */
	public String formatAmount(long amount) {
		try {
			switch (getDisplayMode()) {
			case TableStateModule.MODE_NONE: return formatCents(amount);
			case TableStateModule.MODE_FIRST: return formatWithSuffix(amount);
			case TableStateModule.MODE_SECOND: return formatPlain(amount);
			}

			StringBuilder sb = new StringBuilder();
			appendAmount(amount, sb);
			return sb.toString();
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}


	private final String formatWithSuffix(long amount) {

		try {
			StringBuilder sb = new StringBuilder();
			appendAmount(amount, sb);
			sb.append(" ").append("");
			return sb.toString();
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}



	/**
	 * Multiplying by 100 leaves no remainder, so the whole amount prints with no cents: 7 becomes
	 * 700, then "7".
	 */
	private final String formatCents(long amount) {
		try {
			StringBuilder sb = new StringBuilder();
			appendAmount(amount*100L, sb);
			return sb.toString();
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}



	/**
	 * Splits off the last two digits as cents. For 12345 the whole part 123 is written, then 45
	 * directly after. Cents 1 to 9 follow a separator string, and 0 is omitted. Negative amounts
	 * give negative cents, which neither branch writes: -150 prints "-1".
	 */
	private final void appendAmount(long amount, StringBuilder sb) {

		long cent = amount%100L;
		amount = amount/100L;

		sb.append(amount);

		if (cent >= 10L) {
			sb.append("").append(cent);
		} else if (cent > 0L) {
			sb.append(Start.getChars("", 9)).append(cent);
		}
	}



	public String formatPlain(long amount) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("").append(" ");
			appendAmount(amount, sb);
			return sb.toString();
		} catch (ArrayOutOfBoundsException ex) {
			return null;
		}
	}



	/**
	 * Also selects stepCount as the bet, clamped to the current raise range.
	 */
	public void setStepCount(final long value) {

		try {

			stepCount = (int)value;
			selectAmount(stepCount);
		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	public void setLimitType(final byte limitType, final Protocol protocol) {
		setFixedLimit(limitType == protocol.getConstOrdinal(Start.getChars("", 16), Start.getChars("", 117)).byteValue());
	}



	/**
	 * Refreshes on every call, even without a change.
	 */
	public void setFixedLimit(final boolean fixedLimit) {


		try {


			this.fixedLimit = fixedLimit;

			refresh();
		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	/**
	 * Adds the eight chip image sprites, each with three images and linked to the background
	 * group, then selects the no-limit set.
	 */
	private final void addChipButtons(final int order) {

		try {
			addImageSprite(32923, order, loadImage(Start.getChars("", 17)), loadImage(Start.getChars("", 16)), loadImage(Start.getChars("", 4)), "", 32772);

			addImageSprite(32931, order, loadImage(Start.getChars("", 24)), loadImage(Start.getChars("", 36)), loadImage(Start.getChars("", 125)), "", 32772);
			addImageSprite(32933, order, loadImage(Start.getChars("", 11)), loadImage(Start.getChars("", 37)), loadImage(Start.getChars("", 53)), "", 32772);
			addImageSprite(32935, order, loadImage(Start.getChars("", 75)), loadImage(Start.getChars("", 107)), loadImage(Start.getChars("", 11)), "", 32772);

			addImageSprite(32925, order, loadImage(Start.getChars("", 34)), loadImage(Start.getChars("", 37)), loadImage(Start.getChars("", 72)), "", 32772);
			addImageSprite(32927, order, loadImage(Start.getChars("", 23)), loadImage(Start.getChars("", 56)), loadImage(Start.getChars("", 50)), "", 32772);
			addImageSprite(32929, order, loadImage(Start.getChars("", 19)), loadImage(Start.getChars("", 53)), loadImage(Start.getChars("", 36)), "", 32772);

			addImageSprite( 32937, order, loadImage(Start.getChars("", 60)), loadImage(Start.getChars("", 107)), loadImage(Start.getChars("", 109)), "", 32772);

			setFixedLimit(false);
		} catch (ArrayOutOfBoundsException ex) {

		}

	}



	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	/**
	 * Only the amount field is handled, and only for Enter, digits, Backspace and Delete.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		Object source = e.getSource();

		if (isSourceOf(source, getSprite(32879))) {

			char c = e.getKeyChar();
			boolean terminate = e.getKeyCode() == KeyEvent.VK_ENTER || c == '\n';


			// react on enter, digits, backspace and delete only
			if (terminate || ((c >= '0' && c <= '9') || ((e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_DELETE)))) {

				if (source instanceof JTextField) {

					try {

						String text =
								((JTextField)source)
								.getText()
								.replaceAll(Start.getChars("", 70), "")
								.replace(',' , '.')
								.trim();

						if (text.length() == 0)
							text = "";

						// The parsed value is scaled by 100 except in MODE_NONE and truncated by
						// the cast: "12,5" in another mode gives 1250.
						int amount =
								(int)(Double.parseDouble(text) *
								(displayMode == TableStateModule.MODE_NONE ? 1 : 100));

						// While typing, syncingText keeps updateLabels from overwriting the field.
						// On Enter it stays false, so the clamped, formatted amount replaces the
						// text.
						syncingText = !terminate;
						selectAmount(amount);

					} catch (Exception ex) {
						// Unparseable text, such as an empty field, leaves the bet unchanged;
						// finally always clears the typing flag.
						ex.printStackTrace();
					} finally {
						syncingText = false;
					}
				}
			}
		}

	}



	@Override
	public void processFocusEvent(FocusEvent e) {


		try {
			// The focus state is updated before the superclass handles the event.
			updateFocusState();
			super.processFocusEvent(e);
		} catch (ArrayOutOfBoundsException ex) {

		}

	}


	/**
	 * Stored only; it takes effect on the next step or slider click.
	 */
	public void setSmallStep(final long step) {


		try {


			smallStep = (int) step;
		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	/**
	 * Clamped against the bounds set at this moment, with minRaise applied last, so set the raise
	 * bounds first. Chip brightness changes only on the next refresh.
	 */
	public void setSuggestedBet(final long value) {

		try {

			suggestedBet = (int) value;
			suggestedBet = Math.min(suggestedBet, maxRaise);
			suggestedBet = Math.max(suggestedBet, minRaise);
		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	public boolean addChipSprite(int id, int order, Color c, int alpha,int width, int h, int link_id, int typeCustom) {
		try {


			TextSprite text;

			// Types 0, 1 and 3 get white on black, 2 gets inverted black on white, and any other
			// type white on black.
			if (typeCustom == 1 || typeCustom == 0 || typeCustom == 3) {
				text  = new TextSprite(spriteKey(id), order,"", 12, 1, Color.white, Color.black, width);
			} else  {
				if (typeCustom == 2) {
					text  = new TextSprite(spriteKey(id), order,"", 12, 1, Color.black, Color.white, width);
					text.setInverted(true);
				} else if (typeCustom == 3) {

					text  = new TextSprite(spriteKey(id), order,"", 12, 0, Color.black, null, width);

				} else {

					text  = new TextSprite(spriteKey(id), order,"", 12, 1, Color.white, Color.black, width);
				}
			}
			addSprite(text);
			linkToGroup( link_id, id);

			if (c != null) {

				// The coloured box is drawn one order below the text and 10 pixels wider, and its
				// key is the text id plus a suffix.
				ColorSprite col = new ColorSprite(
						order - 1,
						text.getID() + Start.getChars("", 71),
						c,
						width + 10,
						h,
						text);


				col.setPadding(3,4, alpha);
				canvas.addSprite(col);

			}

			return true;
		} catch (ArrayOutOfBoundsException ex) {
			return false;
		}
	}





	/**
	 * Only stored; texts change format at the next updateLabels.
	 */
	public void setDisplayMode(final byte displayMode) {


		try {


			this.displayMode = displayMode;
		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	public byte getDisplayMode(){
		return displayMode;
	}


	public void addLine(
			String label, boolean mark, String on, String off, byte type) {

		try {


			addLineAt(label,mark,on,off,type, lineCount);
		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	/**
	 * Line buttons are 107x20 checkboxes with id 33068 + index, placed index*20 down inside group
	 * 33067. The group moves to y 562 - index*20, so index 2 sits in the group at 40 with the
	 * group at 522. lineCount grows only when the index passes it.
	 */
	public void addLineAt(
			String label, boolean mark, String on, String off, byte type, final int index) {
		try {

			createButtonSized(
					33068 + index,
					10,
					null,
					label,
					null,
					new Dimension(107, 20),
					true,
					mark,
					on,
					off);

			linkToGroup(33067, 33068 + index);

			placeSprite( 33068 + index,0,0,index*20,255,1.0f,0,false);
			placeSprite( 33067,0, 64,562 - (index*20),255,1.0f,0,false);
			lineCount = Math.max(lineCount, index + 1);

		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	public void clearLines() {

		try {
			// Removes every sprite of the line group and resets the count.
			canvas.removeSpritesOfGroup(getSprite(33067).getID());
			lineCount = 0;

		} catch (ArrayOutOfBoundsException ex) {

		}
	}


	/**
	 * Removes line sprites from the new count up to the old one without moving the group; a larger
	 * count removes nothing but is still stored.
	 */
	public void trimLines(int lineCount) {
		for (int i = lineCount; i < this.lineCount; i++) {
			removeSprite(33068 + i);
		}
		this.lineCount = lineCount;
	}



	@Override
	public void mouseClicked(MouseEvent ev) {

		try {

			JSlider slider = getSlider();

			Sprite s = getSprite(32879);

			if (slider != null && ev.getSource() == slider) {

				long value = slider.getValue();

				long min = slider.getMinimum();
				long max = slider.getMaximum();

				long width= slider.getWidth();

				Point point = ev.getPoint();

				// step towards the side of the knob that was clicked
				if (point != null) {
					// Compares the knob's pixel position with the click. Long arithmetic keeps
					// width times value from overflowing. With width 210 and value 50,000,000 the
					// knob is at 105, so a click at x 40 steps down.
					if (width*(value - min)/(max - min) > point.x) {
						adjustAmount(-smallStep);
					} else
						adjustAmount(smallStep);


				}
			} else if (isSourceOf(ev.getSource(), s)) {
				// Clicking the amount field selects all of its text.
				Component c = ((ButtonSprite)s).getWrappedComponent();
				if (c instanceof JTextField) {

					JTextField f = (JTextField)c;
					int l = f.getText().length();
					f.setSelectionStart(0);
					f.setSelectionEnd(l);
				}
			}
		} catch (ArrayOutOfBoundsException ex) {

		}
	}



	@Override
	public void mouseEntered(MouseEvent e) {

	}



	@Override
	public void mouseExited(MouseEvent e) {

	}


	@Override
	public void mousePressed(MouseEvent e) {

	}


	@Override
	public void mouseReleased(MouseEvent e) {

	}

	public void addInfoSprites() {

		try {

			// Both sprites are added unlinked, as -32769 is passed for the group.
			addImageSprite( 32790,48999,KImage.LIGHT_GRAY_PIXEL,null,null,null,-32769);
			addPositionedButtonWithId( 32791,49000,DEFAULT_TREND,0,0,250,58, Strings.get(119), Start.getChars("", 122), false,false,"","",-32769);

			placeSprite( 32790,0,0,0,120,1500.0f,0,false);
			placeSprite( 32791,0,363,280,255,1.0f,0,false);
		} catch (ArrayOutOfBoundsException ex) {

		}
	}

	public Object getPaintLock() {
		// Without a canvas a new Object is returned on each call.
		return (canvas == null ? new Object() : canvas.getPaintLock());
	}


	@Override
	public void deactivate() {

		try {
			// active is cleared before the superclass deactivates, so later refreshes keep
			// everything at alpha 0.
			active = false;
			super.deactivate();
		} catch (ArrayOutOfBoundsException ex) {

		}

	}

	@Override
	public void switchGroup(int id) {
		// Switching to any group other than the background clears active; switching back does not
		// set it again.
		if (id != 32772)
			active = false;

		super.switchGroup(id);
	}

	/**
	 * Adds a status text sprite, then relabels it once a second by the session's online state. It
	 * stops once the panel is hidden or no session remains.
	 */
	private class RefreshLoop implements Runnable {

		@Override
		public void run() {



			addChipSprite(132768, 1001, null,0,284,100,0,0);


			placeSprite(132768, 0, 845 + 10, 20 - 5, 255, 1.0f, 0, false);

			while (isVisible() && getSession() != null) {
				if (getSession().isOnline())
					setSpriteLabel(132768, Start.getChars("", 17));
				else
					setSpriteLabel(132768, Start.getChars("", 103));

				try {
					// An interrupted sleep is ignored and the loop goes on.
					Thread.sleep(1000L);
				} catch (Exception e) {

				}

			}
		}
	}




}
