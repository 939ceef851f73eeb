// Stand-in for the QuickBlox SDK's ServiceZone (not served here).
package com.quickblox.core;

public enum ServiceZone {
   AUTOMATIC
}
