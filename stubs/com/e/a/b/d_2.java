// Stand-in for the image loader: hands on to Universal Image Loader. The trailing boolean is not used.
package com.e.a.b;

import android.widget.ImageView;

import com.e.a.b.f.c_2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(String uri, com.e.a.b.c_2 options, c_2 listener, boolean unused) {
        loadImage(uri, options.options, listener);
    }

    public void a(String uri, ImageView imageView, com.e.a.b.c_2 options, c_2 listener) {
        displayImage(uri, imageView, options.options, listener);
    }
}
