// Stand-in for the QuickBlox SDK's QBSubscribeListener (not served here): told how a push
// subscription went.
package com.quickblox.messages.services;

public interface QBSubscribeListener {
   void onSubscriptionError(Exception e, int code);
}
