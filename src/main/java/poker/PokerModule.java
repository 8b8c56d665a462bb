package poker;

import unnamed.BasePokerModule;

/**
 * the poker module. All work necessary for the module is done in the
 * baseclass ({@link BasePokerModule}), so this class is empty.
 */
public class PokerModule extends BasePokerModule
{

}
