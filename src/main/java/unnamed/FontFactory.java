/*
 * Makes sans-serif fonts; bold and italic are combined into the style, and neither gives a plain
 * font.
 */
package unnamed;

import java.awt.Font;

/**
 * makes the fonts of the module
 */
public class FontFactory
{
    public static Font getFont(boolean bold, boolean italic, int size)
    {
        return new Font(Font.SANS_SERIF, (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0), size);
    }
}
