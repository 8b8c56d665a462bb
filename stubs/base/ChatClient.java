// Stand-in for the chat client that loads the poker module into a channel: it does the client's part
// and no more. It loads the module, opens its window and hands it the protocols of the game server
// stand-in; what the player then does is printed by Server.send.
package base;

import base.module.Channel;
import base.module.GameServer;
import base.module.Server;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import poker.PokerModule;
import unnamed.BasePanel;
import unnamed.Renderer;
import unnamed.Start;

public class ChatClient
{
    public static void main(String[] args)
    {
        Server server = new Server();
        Channel channel = new Channel("#poker");
        Hashtable<String, String> texts = new Hashtable<>();
        texts.put(Start.getChars("", 82), "poker/images");
        texts.put(Start.getChars("", 80), "poker/texts");
        PokerModule module = new PokerModule();
        module.init("poker", server, channel, null, texts);
        Renderer renderer = new Renderer();
        BasePanel panel = module.createModule(renderer, new boolean[0], new boolean[0]);
        panel.buildLayout(new Dimension(1150, 860), server, channel, module.moduleId, null, renderer);
        server.receive(channel, GameServer.table(new String[] { "Fold", "Check", "Call", "Bet", "Raise" },
                new Color[] { Color.red, Color.blue, Color.blue, Color.green, Color.green }));
        server.receive(channel, GameServer.playerList(new String[] { "anna", "bert", "carl" },
                new boolean[] { true, false, false }));
        server.receive(channel, GameServer.hand(7, 20, 1000, 40, 1000, true, 10, 10, 200L, false, 0));
    }
}
