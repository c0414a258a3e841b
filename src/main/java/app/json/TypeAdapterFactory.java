/*
 * Contract that produces a TypeAdapter for the type a Gson type token describes.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory
{
    <T> TypeAdapter<T> create( Gson gson, TypeToken<T> type );
}
