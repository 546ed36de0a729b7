// Stand-in for Google Play services: marker type of data buffers.
package com.google.android.gms.common.data;

public interface b<T> {
}
