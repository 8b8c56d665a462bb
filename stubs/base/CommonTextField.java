// Stand-in for the chat client: its text field. The validation pattern is kept, not enforced.
package base;

import java.awt.Component;

import javax.swing.JTextField;

public class CommonTextField extends JTextField
{
    private String validationPattern;

    public CommonTextField(String text, int columns)
    {
        super(text, columns);
    }

    public Component getComponent()
    {
        return this;
    }

    public void setValidationPattern(String pattern)
    {
        validationPattern = pattern;
    }
}
