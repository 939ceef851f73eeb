// Stand-in for the QuickBlox SDK's SubscribePushStrategy (not served here).
package com.quickblox.core;

public enum SubscribePushStrategy {
   ALWAYS, MANUAL, NEVER
}
