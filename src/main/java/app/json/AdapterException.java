/*
 * JsonException subtype for adapter failures; the message-only constructor also passes a fixed
 * code of 1.
 */
package app.json;

import app.base.JsonException;

public final class AdapterException extends JsonException
{
    public AdapterException( String message )
    {
        super( message, 1 );
    }


    public AdapterException( String message, Throwable cause )
    {
        super( message, cause );
    }


    public AdapterException( Throwable cause )
    {
        super( cause );
    }
}
