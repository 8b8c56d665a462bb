/*
 * Sends incoming poker protocols to the BetPanel they target and copies their contents into it.
 * treatProtocol finds the panel by the protocol's target id and picks a handler from the type
 * name: the table and seat handlers together, the hand handler, or the player-list handler.
 * Protocols with no panel, or of any other type, are passed on. The table and seat handlers turn
 * nested sections into buttons and colour trends keyed by TableStateModule codes, then refresh the
 * panel and update its labels. A PokerProtocolTreatmentException is caught and reported together
 * with the protocol's type name.
 */
package unnamed;

import base.GraphicalButton;
import base.module.Protocol;
import base.module.Server;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import poker.PokerProtocolTreatmentException;

/**
 * isTreatableState and isTreatableModule limit this treatment to BetPanel states and
 * BasePokerModule modules.
 */
public class ModuleTreatment extends ProtocolTreatment
{
    /**
     * makes an empty module treatment, which is able to handle poker modules and poker protocols
     */
    public ModuleTreatment(Server server, int time)
    {
        super(server, time);
    }
    
    public boolean isTreatableState(BasePanel basestate)
    {
        return basestate instanceof BetPanel;
    }

    public boolean isTreatableModule(BaseModule basemodule)
    {
        return basemodule instanceof BasePokerModule;
    }
    
    
    
    public void treatProtocol(Protocol protocol)
    {
        try
        {
            String type = protocol.getTypeName();
            // The cast needs findState to return a BetPanel or null for this target id. Any other
            // panel type throws ClassCastException, which the catch below does not handle.
            BetPanel betstate = (BetPanel) findState(getTargetId(protocol));
            // A null panel means there is no local state for this target, so the protocol goes to
            // passOn unchanged.
            if (betstate == null)
            {
                passOn(protocol);
            }
            else if (type.equals(Start.getChars("", 41)))
            {
                // This type carries both a table section and a seat section, so both handlers run
                // in turn on the same panel, and each one refreshes it.
                treatTableProtocol(protocol, betstate);
                treatSeatProtocol(protocol, betstate);
            }
            else if (type.equals(Start.getChars("", 95)))
            {
                treatHandProtocol(protocol, betstate);
            }
            else if (type.equals(Start.getChars("", 7)))
            {
                treatPlayerListProtocol(protocol, betstate);
            }
            else
            {
                passOn(protocol);
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            // The exception ends here, so treatProtocol returns normally after reporting the type
            // name.
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void treatTableProtocol(Protocol protocol, BetPanel betstate)
    {
        try
        {
            // The section is read under a key from Start.getChars. If it is missing, only an error
            // is reported and the panel is left untouched.
            Protocol section = protocol.get(Start.getChars("", 42));
            if (section == null)
            {
                reportError(Start.getChars("", 27) + protocol.getTypeName());
            }
            else
            {
                // Two action sections become buttons CODE_FRAME_B and CODE_FRAME_C, then three
                // limit sections become CODE_FRAME_E, F and G. refresh and updateLabels run only
                // after all five are set.
                treatActionProtocol(section.get(Start
                                                          .getChars("",
                                                                  103)),
                                            betstate, TableStateModule.CODE_FRAME_B);
                treatActionProtocol(section.get(Start
                                                          .getChars("",
                                                                  76)),
                                            betstate, TableStateModule.CODE_FRAME_C);
                treatLimitProtocol(section.get(Start.getChars("",
                                                               25)),
                                   betstate, TableStateModule.CODE_FRAME_E);
                treatLimitProtocol(section.get(Start.getChars("",
                                                               2)),
                                   betstate, TableStateModule.CODE_FRAME_F);
                treatLimitProtocol(section.get(Start.getChars("",
                                                               72)),
                                   betstate, TableStateModule.CODE_FRAME_G);
                betstate.refresh();
                betstate.updateLabels();
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void treatSeatProtocol(Protocol protocol, BetPanel betstate)
    {
        try
        {
            // If the seat section is absent, an error is reported and nothing on the panel
            // changes.
            Protocol seat = protocol
                                     .get(Start.getChars("", 83));
            if (seat == null)
            {
                reportError(Start.getChars("", 32) + protocol.getTypeName());
            }
            else
            {
                // Ten trend entries are applied in turn, one button code each. This first call,
                // with CODE_TREND_FIRST, also colours four more codes (see treatTrendProtocol).
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 84)),
                                   TableStateModule.CODE_TREND_FIRST, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 11)),
                                   TableStateModule.CODE_TREND_SECOND, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 115)),
                                   TableStateModule.CODE_FRAME_B, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 72)),
                                   TableStateModule.CODE_FRAME_C, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 1)),
                                   TableStateModule.CODE_FRAME_E, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 122)),
                                   TableStateModule.CODE_FRAME_F, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 86)),
                                   TableStateModule.CODE_FRAME_G, betstate);
                // This entry passes -1 as the button code. That matches no trend code, so
                // treatTrendProtocol hands -1 straight to setButtonTrend.
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 125)),
                                   -1, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 17)),
                                   TableStateModule.CODE_TREND_THIRD, betstate);
                treatTrendProtocol(seat
                                           .get(Start.getChars("", 58)),
                                   TableStateModule.CODE_TREND_FOURTH, betstate);
                // The player lines are rebuilt from the seat section before the final refresh, but
                // only when the section carries the player array.
                treatSeatDetails(seat, betstate);
                betstate.refresh();
                betstate.updateLabels();
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void treatHandProtocol(Protocol protocol, BetPanel betstate)
    {
        // Reads the call value, stack, raise bounds, step count and small step from nested
        // sections. The limit type, all-in flag and hand id come from the protocol itself.
        long callValue = protocol.get(Start.getChars("", 42)).getLong(
                                                                        Start.getChars("", 101));
        long stack = protocol.get(Start.getChars("", 120))
                .getLong(Start.getChars("", 110));
        long minRaise = protocol.get(Start.getChars("", 18))
                .getLong(Start.getChars("", 18));
        long maxRaise = protocol.get(Start.getChars("", 125))
                .getLong(Start.getChars("", 90));
        long stepCount = protocol.get(Start.getChars("", 113))
                .getLong(Start.getChars("", 100));
        byte limitType = (byte) protocol
                                    .getConstAsOrdinal(Start.getChars("", 10));
        boolean allIn = protocol.getBoolean(Start
                                                      .getChars("",
                                                              77));
        long handId = protocol.getLong(Start.getChars("", 55));
        long smallStep = protocol.get(Start.getChars("", 13))
                .getLong(Start.getChars("", 28));
        // This section is optional. When it is absent, suggestedBet falls back to stepCount; for
        // example, a missing section with stepCount 20 suggests 20.
        Protocol section = protocol.get(Start
                                                    .getChars("",
                                                            37));
        long suggestedBet = section != null ? section
                         .getLong(Start.getChars("", 99)) : stepCount;
        byte displayType = (byte) protocol.getConstAsOrdinal(Start
                                                                  .getChars("",
                                                                          77));
        if (betstate != null)
        {
            // The panel switches to group 32772 before any hand value is written. setLimitType is
            // the only setter that also receives the whole protocol.
            betstate.switchGroup(32772);
            betstate.setLimitType(limitType, protocol);
            betstate.setCallValue(callValue);
            betstate.setStack(stack);
            betstate.setMinRaise(minRaise);
            betstate.setMaxRaise(maxRaise);
            betstate.setAllIn(allIn);
            betstate.setHandId(handId);
            betstate.setStepCount(stepCount);
            betstate.setSmallStep(smallStep);
            betstate.setSuggestedBet(suggestedBet);
            // Both ordinals are looked up by name, and either one may be null.
            Byte plainType = protocol.getConstOrdinal(Start
                                                             .getChars("",
                                                                     99),
                                                             Start.getChars("", 109)
            );
            Byte suffixType = protocol.getConstOrdinal(Start
                                                              .getChars("",
                                                                      25), Start
                                                                                   .getChars("", 42)
                                                     );
            // displayType is matched against the first ordinal, which gives MODE_SECOND, then
            // against the second, which gives MODE_FIRST. A null or a mismatch in both cases
            // leaves MODE_NONE.
            if (plainType != null && plainType.byteValue() == displayType)
            {
                betstate.setDisplayMode(TableStateModule.MODE_SECOND);
            }
            else if (suffixType != null && suffixType.byteValue() == displayType)
            {
                betstate.setDisplayMode(TableStateModule.MODE_FIRST);
            }
            else
            {
                betstate.setDisplayMode(TableStateModule.MODE_NONE);
            }
            // activate runs only after all values and the display mode are set.
            betstate.activate();
        }
        // Runs whether or not betstate is null. With null it passes the protocol on; otherwise it
        // brings the panel to the front.
        finishHandProtocol(betstate, protocol);
    }
    
    
    
    private final void finishHandProtocol(BetPanel betstate, Protocol protocol)
    {
        try
        {
            if (betstate == null)
            {
                passOn(protocol);
            }
            else
            {
                betstate.toFront();
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void treatSeatDetails(Protocol protocol, BetPanel betstate)
    {
        try
        {
            // The player list is rebuilt only when the array exists, so a seat update without
            // players keeps the current lines.
            if (protocol.getArray(Start.getChars("", 64)) != null)
            {
                treatPlayerListProtocol(protocol, betstate);
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final boolean treatPlayerListProtocol(Protocol protocol, BetPanel betstate)
    {
        if (betstate == null)
        {
            return false;
        }
        else
        {
            // The player array must be present here. trimLines gets the list size before the
            // entries are written at indexes 0, 1, 2 and so on, following the iterator's order.
            Vector players = protocol
                                    .getArray(Start.getChars("", 64));
            betstate.trimLines(players.size());
            int i = 0;
            for (Iterator iterator = players.iterator(); iterator.hasNext(); i++)
            {
                Protocol player = (Protocol) iterator.next();
                String name = player.getString(Start.getChars("", 53));
                // marked is true when the player's constant ordinal equals the ordinal looked up
                // by name. The byteValue call needs that lookup to be non-null, unlike firstKind
                // below, which is checked.
                boolean marked = player.getConstAsOrdinal(Start
                                                                              .getChars("",
                                                                                      75)
                                                            ) == player
                                                                                     .getConstOrdinal(
                                                                                                             Start.getChars("", 116),
                                                                                                             Start.getChars("", 105)
                                                                                     )
                        .byteValue();
                String on = player
                                    .get(Start.getChars("", 39))
                                    .getString(Start.getChars("", 55));
                String off = player
                                    .get(Start.getChars("", 27))
                                    .getString(Start.getChars("", 76));
                byte kind = (byte) player
                                             .getConstAsOrdinal(Start.getChars("", 27));
                Byte firstKind = player.getConstOrdinal(Start
                                                                     .getChars("", 46),
                                                                     Start.getChars("", 33)
                                    );
                // A null firstKind gives KIND_NONE; only an exact ordinal match gives KIND_FIRST.
                boolean isFirstKind = firstKind != null && firstKind.byteValue() == kind;
                betstate.addLineAt(name, marked, on, off,
                                   isFirstKind ? TableStateModule.KIND_FIRST : TableStateModule.KIND_NONE, i);
            }
            
            // Returns false only for a null panel. Neither caller in this class uses the result.
            return true;
        }
    }
    
    
    
    private final void treatActionProtocol(Protocol protocol, BetPanel betstate, int buttonId)
    {
        try
        {
            // Reads the action's nested section. If it is missing, the error is reported and no
            // button is added.
            Protocol section = protocol.get(Start
                                                        .getChars("",
                                                                47));
            if (section == null)
            {
                reportError(Start.getChars("",
                         126) + protocol.getTypeName());
            }
            else
            {
                sendActionDetails(protocol.getTypeName(), section,
                                          buttonId, betstate);
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void sendActionDetails(String typeName, Protocol protocol, int buttonId, BetPanel betstate)
    {
        try
        {
            // The button gets the given code, the constant 1000, two strings read from the
            // section, false for both flags, and null for the remaining object arguments.
            betstate.addButton(buttonId, 1000, null, protocol
                                                      .getString(Start.getChars(
                                                                                       "",
                                                                                       77)
                                                                ), protocol
                                                                           .getString(Start.getChars(
                                                                                                            "",
                                                                                                            100
                                                                                                   )
                                                                                     ),
                                       false, false, null, null);
        }
        catch (PokerProtocolTreatmentException e)
        {
            // Uses the caller's type name, because the protocol in this method is only the nested
            // section.
            reportError(e + " " + typeName);
        }
    }
    
    
    
    private final void treatLimitProtocol(Protocol protocol, BetPanel betstate, int buttonId)
    {
        try
        {
            Protocol section = protocol.get(Start
                                                        .getChars("",
                                                                60));
            if (section == null)
            {
                reportError(Start.getChars("",
                         107) + protocol.getTypeName());
            }
            else
            {
                // A limit button differs from an action button only in passing null where
                // sendActionDetails passes its second string.
                betstate.addButton(buttonId, 1000, null, section
                                                          .getString(Start.getChars("", 3)), null,
                                           false, false, null, null);
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + protocol.getTypeName());
        }
    }
    
    
    
    private final void treatTrendProtocol(Protocol protocol, int buttonId, BetPanel betstate)
    {
        // If the section is missing, it is only reported. Otherwise the colour array comes from
        // GraphicalButton.newTrendFromProtocol.
        Protocol section = protocol
                                    .get(Start.getChars("", 97));
        if (section == null)
        {
            reportError(Start.getChars("", 37) +
                      protocol.getTypeName());
        }
        else
        {
            Color trend[] = GraphicalButton
                                     .newTrendFromProtocol(section);
            // CODE_TREND_FIRST fans out to itself and to the codes 2, 4, 6 and 8 above it: 32917,
            // 32919, 32921, 32923 and 32925, which are FIRST through FIFTH. All five share one
            // array. Later calls in treatSeatProtocol set SECOND, THIRD and FOURTH again. Any
            // other code sets only its own button.
            if (buttonId == TableStateModule.CODE_TREND_FIRST)
            {
                betstate.setButtonTrend(buttonId, trend);
                betstate.setButtonTrend(
                                                buttonId + 2, trend);
                betstate.setButtonTrend(
                                                buttonId + 4, trend);
                betstate.setButtonTrend(
                                                buttonId + 6, trend);
                betstate.setButtonTrend(
                                                buttonId + 8, trend);
            }
            else
            {
                betstate.setButtonTrend(buttonId, trend);
            }
        }
    }
}
