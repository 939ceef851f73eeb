// Stand-in for Google's Places SDK Autocomplete: the intent that opens its search screen (the
// SDK's AutocompleteActivity, which needs the Places service and is not here) and the place read
// back from that screen's result (extra "place").
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
   private Autocomplete() {}

   public static Place getPlaceFromIntent(Intent intent) {
      return intent.getParcelableExtra("place");
   }

   public static final class IntentBuilder {
      private final AutocompleteActivityMode mode;
      private final List<Place.Field> fields;
      private String hint;

      public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
         this.mode = mode;
         this.fields = fields;
      }

      public IntentBuilder setHint(String hint) {
         this.hint = hint;
         return this;
      }

      public Intent build(Context context) {
         ArrayList<String> names = new ArrayList<>();
         for (Place.Field field : fields) names.add(field.name());
         return new Intent().setClassName(context, "com.google.android.libraries.places.widget.AutocompleteActivity")
               .putExtra("mode", mode.name()).putStringArrayListExtra("fields", names).putExtra("hint", hint);
      }
   }
}
