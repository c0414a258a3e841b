/*
 * Contract for reading a value of type T from Gson's streaming JSON reader and writing it to the
 * matching writer.
 */
package app.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class TypeAdapter<T>
{
    public abstract T read( JsonReader in ) throws IOException;

    public abstract void write( JsonWriter out, T e ) throws IOException;
}
