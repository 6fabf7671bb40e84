// Stand-in for the popup menu library's item listener.
package com.skydoves.powermenu;

public interface d_2<T> {
    void a(int position, T item);
}
