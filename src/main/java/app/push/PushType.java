/*
 * Declares the two push types, GCM and FCM, as enum constants.
 */
package app.push;

public enum PushType {
    GCM, FCM
}
