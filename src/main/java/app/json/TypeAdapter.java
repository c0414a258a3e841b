package app.json;

import app.stream.JsonReader;
import app.stream.JsonWriter;

public abstract class TypeAdapter<T>
{
    public abstract T read( JsonReader in );

    public abstract void write( JsonWriter out, T e );
}
