// Stand-in for the image loader's display options: built by the app but never used to load images.
package com.a.a.b;

import android.graphics.Bitmap;

public class c_2 {
    final boolean flagB;
    final com.a.a.b.a.d scaleType;
    final int loadingImage;
    final boolean flagA;
    final boolean flagC;
    final Bitmap.Config config;

    c_2(a builder) {
        flagB = builder.flagB;
        scaleType = builder.scaleType;
        loadingImage = builder.loadingImage;
        flagA = builder.flagA;
        flagC = builder.flagC;
        config = builder.config;
    }

    public static class a {
        private boolean flagB;
        private com.a.a.b.a.d scaleType;
        private int loadingImage;
        private boolean flagA;
        private boolean flagC;
        private Bitmap.Config config;

        public a b(boolean value) {
            flagB = value;
            return this;
        }

        public a a(com.a.a.b.a.d value) {
            scaleType = value;
            return this;
        }

        public a a(int value) {
            loadingImage = value;
            return this;
        }

        public a a(boolean value) {
            flagA = value;
            return this;
        }

        public a c(boolean value) {
            flagC = value;
            return this;
        }

        public a a(Bitmap.Config value) {
            config = value;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
