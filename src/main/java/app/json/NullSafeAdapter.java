package app.json;

import app.stream.JsonReader;
import app.stream.JsonToken;
import app.stream.JsonWriter;

public class NullSafeAdapter extends TypeAdapter<Object>
{
    public final TypeAdapter delegate;


    public NullSafeAdapter( TypeAdapter delegate )
    {
        this.delegate = delegate;
    }


    @Override
    public Object read( JsonReader in )
    {
        if( in.peek() == JsonToken.NULL )
        {
            in.nextNull();
            return null;
        }
        else
        {
            return delegate.read( in );
        }
    }


    @Override
    public void write( JsonWriter out, Object value )
    {
        if( value == null )
        {
            out.nullValue();
        }
        else
        {
            delegate.write( out, value );
        }
    }
}
