// Stand-in for the QuickBlox SDK's QBSessionManager.QBSessionListener (not served here).
package com.quickblox.auth.session;

public interface QBSessionListener {
}
