/*
 * A checked IOException subtype that carries only a message string.
 */
package ultra.ads;

import java.io.IOException;

public class AdapterIoException
    extends IOException
{
    public AdapterIoException(String message)
    {
        super(message);
    }

}
