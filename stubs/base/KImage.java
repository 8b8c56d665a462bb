// Stand-in for the chat client: an image of its resources.
package base;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class KImage
{
    public static final KImage LIGHT_GRAY_PIXEL = new KImage(pixel(Color.lightGray));

    private final Image image;

    public KImage(Image image)
    {
        this.image = image;
    }

    public Image getImage()
    {
        return image;
    }

    public int getWidth()
    {
        return image.getWidth(null);
    }

    public int getHeight()
    {
        return image.getHeight(null);
    }

    private static Image pixel(Color color)
    {
        BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        pixel.setRGB(0, 0, color.getRGB());
        return pixel;
    }
}
