package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.internal.PlusClientImpl;
import com.google.android.gms.plus.internal.PlusSettings;

/**
 * Wraps a PlusClientImpl and forwards connect and disconnect calls to it; instances come
 * only from the nested builder, whose constructor is package-private.
 */
@Deprecated
public class PlusClient implements GooglePlayServicesClient {
   final PlusClientImpl impl;

   /**
    * Package-private, so outside this package a PlusClient is only had from Builder.build().
    */
   PlusClient(PlusClientImpl client) {
      this.impl = client;
   }

   /**
    * Forwards to the wrapped client's connect(); MainActivity calls it from onStart and again after a
    * connection error is resolved.
    */
   @Deprecated
   public void connect() {
      this.impl.connect();
   }

   /**
    * Forwards to the wrapped client's disconnect(); MainActivity calls it from onStop.
    */
   @Deprecated
   public void disconnect() {
      this.impl.disconnect();
   }

   /**
    * Builder that collects scopes and actions into PlusSettings, then hands them to a new
    * PlusClientImpl.
    */
   @Deprecated
   public static class Builder {
      private final Context context;
      private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
      private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
      private final PlusSettings settings;

      public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks, GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
         this.context = context;
         this.callbacks = callbacks;
         this.failedListener = failedListener;
         // One settings object per builder: every setScopes and setActions call, and every
         // build(), uses this same instance.
         this.settings = new PlusSettings(this.context);
      }

      /**
       * Returns this builder so calls chain; setScopes and setActions may come in either order.
       */
      public PlusClient.Builder setScopes(String... scopes) {
         this.settings.setScopes(scopes);
         return this;
      }

      /**
       * Each call makes a new PlusClientImpl; two calls give two clients sharing the same
       * callbacks and listener.
       */
      public PlusClient build() {
         // The callbacks and failure listener given to the constructor go straight into the
         // client, so this is the only point where they are bound.
         return new PlusClient(new PlusClientImpl(this.context, this.callbacks, this.failedListener, this.settings.scopesAndActions()));
      }

      public PlusClient.Builder setActions(String... actions) {
         this.settings.setActions(actions);
         return this;
      }
   }
}
