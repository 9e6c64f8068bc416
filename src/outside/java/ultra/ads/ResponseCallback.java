/*
 * Receives either an IOException failure or a response for a Call3.
 */
package ultra.ads;

import java.io.IOException;

public interface ResponseCallback {
  void onFailure(Call3 call, IOException e);
  void onResponse(Call3 call, Request2 request) ;
}
