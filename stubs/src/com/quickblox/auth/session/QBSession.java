// Stand-in for the QuickBlox SDK's QBSession (not served here): the stored REST session.
package com.quickblox.auth.session;

import java.util.Date;

public final class QBSession {
   public String token;
   public Date tokenExpirationDate;
}
