package unnamed;

import base.GraphicalButton;
import base.module.Protocol;
import base.module.Server;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import poker.PokerProtocolTreatmentException;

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
    
    
    
    public void treatProtocol(Protocol conststable)
    {
        try
        {
            String string = conststable.getTypeName();
            BetPanel betstate = (BetPanel) findState(getTargetId(conststable));
            if (betstate == null)
            {
                passOn(conststable);
            }
            else if (string.equals(Start.getChars("", 41)))
            {
                treatTableProtocol(conststable, betstate);
                treatSeatProtocol(conststable, betstate);
            }
            else if (string.equals(Start.getChars("", 95)))
            {
                treatHandProtocol(conststable, betstate);
            }
            else if (string.equals(Start.getChars("", 7)))
            {
                treatPlayerListProtocol(conststable, betstate);
            }
            else
            {
                passOn(conststable);
            }
        }
        catch (PokerProtocolTreatmentException pokerprotocoltreatmentexception)
        {
            reportError(pokerprotocoltreatmentexception + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void treatTableProtocol(Protocol conststable, BetPanel betstate)
    {
        try
        {
            Protocol section = conststable.get(Start.getChars("", 42));
            if (section == null)
            {
                reportError(Start.getChars("", 27) + conststable.getTypeName());
            }
            else
            {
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
        catch (PokerProtocolTreatmentException pokerprotocoltreatmentexception)
        {
            reportError(pokerprotocoltreatmentexception + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void treatSeatProtocol(Protocol conststable, BetPanel betstate)
    {
        try
        {
            Protocol temp = conststable
                                     .get(Start.getChars("", 83));
            if (temp == null)
            {
                reportError(Start.getChars("", 32) + conststable.getTypeName());
            }
            else
            {
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 84)),
                                   TableStateModule.CODE_TREND_FIRST, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 11)),
                                   TableStateModule.CODE_TREND_SECOND, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 115)),
                                   TableStateModule.CODE_FRAME_B, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 72)),
                                   TableStateModule.CODE_FRAME_C, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 1)),
                                   TableStateModule.CODE_FRAME_E, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 122)),
                                   TableStateModule.CODE_FRAME_F, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 86)),
                                   TableStateModule.CODE_FRAME_G, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 125)),
                                   -1, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 17)),
                                   TableStateModule.CODE_TREND_THIRD, betstate);
                treatTrendProtocol(temp
                                           .get(Start.getChars("", 58)),
                                   TableStateModule.CODE_TREND_FOURTH, betstate);
                treatSeatDetails(temp, betstate);
                betstate.refresh();
                betstate.updateLabels();
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void treatHandProtocol(Protocol conststable, BetPanel betstate)
    {
        long l = conststable.get(Start.getChars("", 42)).getLong(
                                                                        Start.getChars("", 101));
        long l1 = conststable.get(Start.getChars("", 120))
                .getLong(Start.getChars("", 110));
        long i = conststable.get(Start.getChars("", 18))
                .getLong(Start.getChars("", 18));
        long j = conststable.get(Start.getChars("", 125))
                .getLong(Start.getChars("", 90));
        long k = conststable.get(Start.getChars("", 113))
                .getLong(Start.getChars("", 100));
        byte byte0 = (byte) conststable
                                    .getConstAsOrdinal(Start.getChars("", 10));
        boolean flag = conststable.getBoolean(Start
                                                      .getChars("",
                                                              77));
        long l2 = conststable.getLong(Start.getChars("", 55));
        long l3 = conststable.get(Start.getChars("", 13))
                .getLong(Start.getChars("", 28));
        Protocol section = conststable.get(Start
                                                    .getChars("",
                                                            37));
        long j1 = section != null ? section
                         .getLong(Start.getChars("", 99)) : k;
        byte byte1 = (byte) conststable.getConstAsOrdinal(Start
                                                                  .getChars("",
                                                                          77));
        if (betstate != null)
        {
            betstate.switchGroup(32772);
            betstate.setLimitType(byte0, conststable);
            betstate.setCallValue(l);
            betstate.setStack(l1);
            betstate.setMinRaise(i);
            betstate.setMaxRaise(j);
            betstate.setAllIn(flag);
            betstate.setHandId(l2);
            betstate.setStepCount(k);
            betstate.setSmallStep(l3);
            betstate.setSuggestedBet(j1);
            Byte obyte = conststable.getConstOrdinal(Start
                                                             .getChars("",
                                                                     99),
                                                             Start.getChars("", 109)
            );
            Byte obyte1 = conststable.getConstOrdinal(Start
                                                              .getChars("",
                                                                      25), Start
                                                                                   .getChars("", 42)
                                                     );
            if (obyte != null && obyte.byteValue() == byte1)
            {
                betstate.setDisplayMode((byte) 2);
            }
            else if (obyte1 != null && obyte1.byteValue() == byte1)
            {
                betstate.setDisplayMode((byte) 1);
            }
            else
            {
                betstate.setDisplayMode((byte) 0);
            }
            betstate.activate();
        }
        finishHandProtocol(betstate, conststable);
    }
    
    
    
    private final void finishHandProtocol(BetPanel betstate, Protocol conststable)
    {
        try
        {
            if (betstate == null)
            {
                passOn(conststable);
            }
            else
            {
                betstate.toFront();
            }
        }
        catch (PokerProtocolTreatmentException pokerprotocoltreatmentexception)
        {
            reportError(pokerprotocoltreatmentexception + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void treatSeatDetails(Protocol conststable, BetPanel betstate)
    {
        try
        {
            if (conststable.getArray(Start.getChars("", 64)) != null)
            {
                treatPlayerListProtocol(conststable, betstate);
            }
        }
        catch (PokerProtocolTreatmentException pokerprotocoltreatmentexception)
        {
            reportError(pokerprotocoltreatmentexception + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final boolean treatPlayerListProtocol(Protocol conststable, BetPanel betstate)
    {
        if (betstate == null)
        {
            return false;
        }
        else
        {
            Vector vector = conststable
                                    .getArray(Start.getChars("", 64));
            betstate.trimLines(vector.size());
            int i = 0;
            for (Iterator iterator = vector.iterator(); iterator.hasNext(); i++)
            {
                Protocol conststable1 = (Protocol) iterator.next();
                String s = conststable1.getString(Start.getChars("", 53));
                boolean flag = conststable1.getConstAsOrdinal(Start
                                                                              .getChars("",
                                                                                      75)
                                                            ) == conststable1
                                                                                     .getConstOrdinal(
                                                                                                             Start.getChars("", 116),
                                                                                                             Start.getChars("", 105)
                                                                                     )
                        .byteValue();
                String s1 = conststable1
                                    .get(Start.getChars("", 39))
                                    .getString(Start.getChars("", 55));
                String s2 = conststable1
                                    .get(Start.getChars("", 27))
                                    .getString(Start.getChars("", 76));
                byte byte0 = (byte) conststable1
                                             .getConstAsOrdinal(Start.getChars("", 27));
                Byte obyte = conststable1.getConstOrdinal(Start
                                                                     .getChars("", 46),
                                                                     Start.getChars("", 33)
                                    );
                boolean flag1 = obyte != null && obyte.byteValue() == byte0;
                betstate.addLineAt(s, flag, s1, s2,
                                   flag1 ? (byte) 1 : (byte) 0, i);
            }
            
            return true;
        }
    }
    
    
    
    private final void treatActionProtocol(Protocol conststable, BetPanel betstate, int i)
    {
        try
        {
            Protocol section = conststable.get(Start
                                                        .getChars("",
                                                                47));
            if (section == null)
            {
                reportError(Start.getChars("",
                         126) + conststable.getTypeName());
            }
            else
            {
                sendActionDetails(conststable.getTypeName(), section,
                                          i, betstate);
            }
        }
        catch (PokerProtocolTreatmentException pokerprotocoltreatmentexception)
        {
            reportError(pokerprotocoltreatmentexception + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void sendActionDetails(String s, Protocol conststable, int i, BetPanel betstate)
    {
        try
        {
            betstate.addButton(i, 1000, null, conststable
                                                      .getString(Start.getChars(
                                                                                       "",
                                                                                       77)
                                                                ), conststable
                                                                           .getString(Start.getChars(
                                                                                                            "",
                                                                                                            100
                                                                                                   )
                                                                                     ),
                                       false, false, null, null);
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + s);
        }
    }
    
    
    
    private final void treatLimitProtocol(Protocol conststable, BetPanel betstate, int i)
    {
        try
        {
            Protocol section = conststable.get(Start
                                                        .getChars("",
                                                                60));
            if (section == null)
            {
                reportError(Start.getChars("",
                         107) + conststable.getTypeName());
            }
            else
            {
                betstate.addButton(i, 1000, null, section
                                                          .getString(Start.getChars("", 3)), null,
                                           false, false, null, null);
            }
        }
        catch (PokerProtocolTreatmentException e)
        {
            reportError(e + " " + conststable.getTypeName());
        }
    }
    
    
    
    private final void treatTrendProtocol(Protocol conststable, int i, BetPanel betstate)
    {
        Protocol section = conststable
                                    .get(Start.getChars("", 97));
        if (section == null)
        {
            reportError(Start.getChars("", 37) +
                      conststable.getTypeName());
        }
        else
        {
            Color acolor[] = GraphicalButton
                                     .newTrendFromProtocol(section);
            if (i == TableStateModule.CODE_TREND_FIRST)
            {
                betstate.setButtonTrend(i, acolor);
                betstate.setButtonTrend(
                                                i + 2, acolor);
                betstate.setButtonTrend(
                                                i + 4, acolor);
                betstate.setButtonTrend(
                                                i + 6, acolor);
                betstate.setButtonTrend(
                                                i + 8, acolor);
            }
            else
            {
                betstate.setButtonTrend(i, acolor);
            }
        }
    }
}
