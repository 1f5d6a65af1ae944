// Stand-in for the image loader's singleton: only its instance accessor is used.
package com.a.a.b;

public class d_2 {
    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }
}
