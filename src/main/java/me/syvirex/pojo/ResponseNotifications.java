/*
 * Serializable wrapper carrying a list of Notifications.Notification entries, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseNotifications implements Serializable {
   public ArrayList<Notifications.Notification> list = new ArrayList<Notifications.Notification>();
}
