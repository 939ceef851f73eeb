/*
 * Checks how a Gson instance, with an adapter registered for each of five QuickBlox message types,
 * turns the server's JSON into those types. The tests expect environment and event type values to
 * be read from a bare JSON string, and channel and platform values from an object's name field. A
 * name that matches no value is expected to give a fixed default for its type. A tags query is
 * expected only from a JSON object.
 */
package com.quickblox.messages.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEventType;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBPlatform;
import com.quickblox.messages.model.QBTagsQuery;

import org.junit.Test;

public class TypeAdaptersTest {
   private final Gson gson = new GsonBuilder()
         .registerTypeAdapter(QBEnvironment.class, new a_2())
         .registerTypeAdapter(QBEventType.class, new b_2())
         .registerTypeAdapter(QBNotificationChannel.class, new c_2())
         .registerTypeAdapter(QBPlatform.class, new d_2())
         .registerTypeAdapter(QBTagsQuery.class, new e_2())
         .create();

   @Test
   public void theServersNamesBecomeTheirValues() {
      assertEquals(QBEnvironment.PRODUCTION, gson.fromJson("\"production\"", QBEnvironment.class));
      assertEquals(QBEventType.MULTI_SHOT, gson.fromJson("\"multi_shot\"", QBEventType.class));
      assertEquals(QBNotificationChannel.APNS_VOIP, gson.fromJson("{\"name\":\"apns_voip\"}", QBNotificationChannel.class));
      assertEquals(QBPlatform.IOS, gson.fromJson("{\"name\":\"ios\"}", QBPlatform.class));
   }

   @Test
   public void unknownNamesGiveTheDefaults() {
      // The default differs by type: DEVELOPMENT, ONE_SHOT, PULL and ANDROID.
      assertEquals(QBEnvironment.DEVELOPMENT, gson.fromJson("\"staging\"", QBEnvironment.class));
      assertEquals(QBEventType.ONE_SHOT, gson.fromJson("\"weekly\"", QBEventType.class));
      assertEquals(QBNotificationChannel.PULL, gson.fromJson("{\"name\":\"sms\"}", QBNotificationChannel.class));
      assertEquals(QBPlatform.ANDROID, gson.fromJson("{\"name\":\"symbian\"}", QBPlatform.class));
   }

   @Test
   public void theTagsQueryIsTheParsedObject() {
      QBTagsQuery query = gson.fromJson("{\"any\":\"farmers,pune\",\"exclude\":\"test\"}", QBTagsQuery.class);
      assertEquals("farmers,pune", query.getAny());
      assertEquals("test", query.getExclude());
      // A bare string where an object is expected gives null rather than an exception.
      assertNull(gson.fromJson("\"farmers\"", QBTagsQuery.class));
   }
}
