// Stand-in for the chat client: a protocol of the game server, a typed tree of sections, plain values
// and const fields, each kept in its own table.
package base.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Protocol
{
    private final String typeName;
    private final Map<String, Protocol> sections = new HashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Integer> constFields = new HashMap<>();
    private final Map<String, Byte> constants = new HashMap<>();
    private Channel channel;

    public Protocol(String typeName)
    {
        this.typeName = typeName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    /** the section under key, null when absent */
    public Protocol get(String key)
    {
        return sections.get(key);
    }

    public Protocol put(String key, Protocol section)
    {
        sections.put(key, section);
        return this;
    }

    public long getLong(String key)
    {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public Protocol putLong(String key, long value)
    {
        values.put(key, value);
        return this;
    }

    /** the plain long values in the order they were put */
    public List<Long> getLongs()
    {
        List<Long> longs = new ArrayList<>();
        for (Object value : values.values())
            if (value instanceof Long)
                longs.add((Long) value);
        return longs;
    }

    public String getString(String key)
    {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Protocol putString(String key, String value)
    {
        values.put(key, value);
        return this;
    }

    public boolean getBoolean(String key)
    {
        return Boolean.TRUE.equals(values.get(key));
    }

    public Protocol putBoolean(String key, boolean value)
    {
        values.put(key, value);
        return this;
    }

    /** the array of protocols under key, null when absent */
    @SuppressWarnings("unchecked")
    public Vector<Protocol> getArray(String key)
    {
        Object value = values.get(key);
        return value instanceof Vector ? (Vector<Protocol>) value : null;
    }

    public Protocol putArray(String key, Vector<Protocol> array)
    {
        values.put(key, array);
        return this;
    }

    /** the ordinal stored in the const field key, -1 when absent */
    public int getConstAsOrdinal(String key)
    {
        Integer ordinal = constFields.get(key);
        return ordinal == null ? -1 : ordinal;
    }

    public Protocol putConst(String key, int ordinal)
    {
        constFields.put(key, ordinal);
        return this;
    }

    /** the ordinal of the constant constName of the const type constType, null when unknown */
    public Byte getConstOrdinal(String constType, String constName)
    {
        return constants.get(constType + '\n' + constName);
    }

    public Protocol defineConst(String constType, String constName, int ordinal)
    {
        constants.put(constType + '\n' + constName, (byte) ordinal);
        return this;
    }

    public Channel getChannel()
    {
        return channel;
    }

    void setChannel(Channel channel)
    {
        this.channel = channel;
    }
}
