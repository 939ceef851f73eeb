// Stand-in for the QuickBlox SDK's token provider interface (an internal one of the SDK; not served
// here): gives the push token of this device for a sender id.
package com.quickblox.messages.services;

import java.io.IOException;

public interface TokenProvider {
   String getToken(String senderId) throws IOException;
}
