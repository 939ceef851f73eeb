// Stand-in for the dhaval2404 image picker's ImageProvider (com.github.dhaval2404:imagepicker, not
// served here): where the picker takes the image from.
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
   GALLERY, CAMERA, BOTH
}
