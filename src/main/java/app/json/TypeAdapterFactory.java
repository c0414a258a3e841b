package app.json;

import app.reflect.TypeToken;

public interface TypeAdapterFactory
{
    <T> TypeAdapter<T> create( Gson gson, TypeToken<T> type );
}
