// Stand-in for the JPush push SDK (it needs an app key, native libraries and JPush's own push servers, none of which run here): only the members this app calls.
package cn.jpush.android.api;

/**
 * The notification a receiver is told about. The app reads none of its fields.
 */
public class NotificationMessage {
}
