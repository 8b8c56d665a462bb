// Stand-in for the chat client's animation library: makes a button a checkbox. A click toggles it, shows
// the mark of the new state on the button, tells the item listeners, and fires an action whose command
// is the on or off command of the new state.
package ani;

import base.GraphicalButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class GraphicalCheckboxButtonExtender
{
    private final GraphicalButton button;
    private final String markOn;
    private final String markOff;
    private final String on;
    private final String off;
    private boolean marked;
    private final List<ItemListener> itemListeners = new ArrayList<>();
    private final List<ActionListener> actionListeners = new ArrayList<>();

    public GraphicalCheckboxButtonExtender(GraphicalButton button, String markOn, String markOff, String on, String off, boolean marked)
    {
        this.button = button;
        this.markOn = markOn;
        this.markOff = markOff;
        this.on = on;
        this.off = off;
        this.marked = marked;
        button.setText(marked ? markOn : markOff);
        button.addActionListener(e -> toggle());
    }

    public GraphicalButton getButton()
    {
        return button;
    }

    public void addItemListener(ItemListener listener)
    {
        itemListeners.add(listener);
    }

    public void addActionListener(ActionListener listener)
    {
        actionListeners.add(listener);
    }

    private void toggle()
    {
        marked = !marked;
        button.setText(marked ? markOn : markOff);
        ItemEvent item = new ItemEvent(button, ItemEvent.ITEM_STATE_CHANGED, button,
                marked ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
        for (ItemListener listener : itemListeners)
            listener.itemStateChanged(item);
        ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, marked ? on : off);
        for (ActionListener listener : actionListeners)
            listener.actionPerformed(action);
    }
}
