// Stand-in for the StartApp ad SDK (no ad network here): what an ad callback is handed.
package com.startapp.android.publish;

public class Ad {
}
