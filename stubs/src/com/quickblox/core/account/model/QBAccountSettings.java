// Stand-in for the QuickBlox SDK's QBAccountSettings (not served here): the account's API and chat
// endpoints, the service defaults where none is set.
package com.quickblox.core.account.model;

import android.text.TextUtils;

public final class QBAccountSettings {
   public static final String DEFAULT_API_ENDPOINT = "https://api.quickblox.com";
   public static final String DEFAULT_CHAT_ENDPOINT = "chat.quickblox.com";
   private String apiEndpoint;
   private String chatEndpoint;

   public void setApiEndpoint(String apiEndpoint) {
      this.apiEndpoint = apiEndpoint;
   }

   public void setChatEndpoint(String chatEndpoint) {
      this.chatEndpoint = chatEndpoint;
   }

   public String getApiEndpoint() {
      return TextUtils.isEmpty(apiEndpoint) ? DEFAULT_API_ENDPOINT : apiEndpoint;
   }

   public String getChatEndpoint() {
      return TextUtils.isEmpty(chatEndpoint) ? DEFAULT_CHAT_ENDPOINT : chatEndpoint;
   }
}
