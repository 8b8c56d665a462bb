package unnamed;

/**
 * the renderer a module is created with; handed through {@link BasePokerModule#createModule} and
 * {@link StateModule}
 */
public class Renderer
{

}
