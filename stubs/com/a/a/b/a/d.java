// Stand-in for the image loader's image scale type (display options); only EXACTLY is used.
package com.a.a.b.a;

public enum d {
    EXACTLY
}
