package com.caltetro.farmer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.caltetro.farmer.TestBackend;

import java.time.Duration;
import java.time.LocalDate;

import org.robolectric.shadows.ShadowChoreographer;

import server.Store;

/** A signed-in farmer with a farm on the backend stand-in, and the seasons the season tests need. */
final class Seasons {
   /**
    * One counter is shared by every instance, so every season made here gets a distinct id, across
    * tests as well.
    */
   private static long ids = 7_000_000;

   /**
    * These field initialisers run per instance: each new Seasons signs in a new farmer and adds a
    * farm for them.
    */
   final Store store = TestBackend.server().store();
   final Store.Farm farm = store.addFarm(SignedInUser.signIn(), "North field", 23.0, 72.5, 100);

   /** A season of crop cropId (crops.json) sown on the given day; completed a day later unless active. */
   Store.Season season(String cropId, LocalDate sown, boolean active) {
      Store.Season s = new Store.Season();
      s.id = ++ids;
      s.farmId = farm.id;
      s.cropId = cropId;
      s.dateOfSowing = sown;
      s.active = active;
      // A season sown on day D is completed on D + 1. An active one keeps no completion day.
      if (!active) s.completedOn = sown.plusDays(1);
      // The add is done while holding the store's monitor, the same object other code can lock
      // while reading seasons.
      synchronized (store) {
         store.seasons.add(s);
      }
      return s;
   }

   /**
    * Stops the frames of the main looper's Choreographer: with a dialog of Material text fields on
    * screen, Robolectric lays it out again frame after frame, so idling the looper never ends.
    */
   static void withoutFrames() {
      ShadowChoreographer.setPaused(true);
   }

   /**
    * Runs one frame: a layout request leaves a barrier in the main looper's queue that only the next
    * frame's traversal lifts, and until then the dialog buttons' messages wait behind it.
    */
   static void nextFrame() {
      ShadowChoreographer.setPaused(false);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // Frames are paused again right after one frame, so later idling does not fall back into
      // endless layout.
      ShadowChoreographer.setPaused(true);
   }

   /** Lays a view out on a phone-sized screen, as a frame would (frames are stopped). */
   static void layOut(View view) {
      // Exact 1080 x 1920 specs give the view a size without waiting for a frame.
      view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, 1080, 1920);
   }

   /** Picks the entry at position of a dropdown as a tap on it does. */
   static void pick(AutoCompleteTextView view, int position) {
      view.setText(view.getAdapter().getItem(position).toString());
      // The listener gets a null parent and the position as its id, so listeners driven this way
      // must not read the parent.
      view.getOnItemClickListener().onItemClick(null, view, position, position);
   }

   /** The position of the entry whose text is name. */
   static int find(AutoCompleteTextView view, String name) {
      for (int i = 0; i < view.getAdapter().getCount(); i++) {
         if (view.getAdapter().getItem(i).toString().equals(name)) return i;
      }
      // Fails the test and names the missing entry, instead of returning a position the caller
      // could misuse.
      throw new AssertionError(name + " not offered");
   }
}
