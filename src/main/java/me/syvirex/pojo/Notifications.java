package me.syvirex.pojo;

import java.io.Serializable;

public interface Notifications {

   class Notification implements Serializable {
   }

   class NotificationStatus implements Serializable {
   }
}
