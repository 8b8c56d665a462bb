// Stand-in for the chat client: its button that paints its background with a trend of colours, in
// equal bands from top to bottom (normal, under the mouse, pressed).
package base;

import base.module.Protocol;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class GraphicalButton extends JButton
{
    public boolean useBuffer = true;
    private Color[] normal;
    private Color[] over;
    private Color[] pressed;
    private boolean contentOnly;

    /** a button with the text's colour and a trend of the three other colours */
    public GraphicalButton(GroupChat chat, String text, Color foreground, Color top, Color middle, Color bottom)
    {
        super(text);
        setForeground(foreground);
        setContentAreaFilled(false);
        setFocusPainted(false);
        Color[] trend = { top, middle, bottom };
        setTrend(trend, trend, newReverseTrend(trend));
    }

    public void setTrend(Color[] normal, Color[] over, Color[] pressed)
    {
        this.normal = normal;
        this.over = over;
        this.pressed = pressed;
        repaint();
    }

    public static Color[] newReverseTrend(Color[] trend)
    {
        Color[] reverse = new Color[trend.length];
        for (int i = 0; i < trend.length; i++)
            reverse[i] = trend[trend.length - 1 - i];
        return reverse;
    }

    /** the colours that a trend section lists, null when it lists none */
    public static Color[] newTrendFromProtocol(Protocol section)
    {
        List<Long> rgbs = section.getLongs();
        if (rgbs.isEmpty())
            return null;
        Color[] trend = new Color[rgbs.size()];
        for (int i = 0; i < trend.length; i++)
            trend[i] = new Color(rgbs.get(i).intValue());
        return trend;
    }

    public void centerLabelOnly()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setDrawButtonContentOnly(boolean contentOnly)
    {
        this.contentOnly = contentOnly;
        setBorderPainted(!contentOnly);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        ButtonModel model = getModel();
        Color[] trend = model.isPressed() ? pressed : model.isRollover() ? over : normal;
        if (!contentOnly && trend != null)
        {
            for (int i = 0; i < trend.length; i++)
            {
                int top = getHeight() * i / trend.length;
                g.setColor(trend[i]);
                g.fillRect(0, top, getWidth(), getHeight() * (i + 1) / trend.length - top);
            }
        }
        super.paintComponent(g);
    }
}
