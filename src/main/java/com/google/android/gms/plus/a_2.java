package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.plus.internal.d;
import com.google.android.gms.plus.internal.g;

/**
 * Wraps a client object of type d and forwards connect and disconnect calls to it; instances come
 * only from the nested builder, whose constructor is package-private.
 */
@Deprecated
public class a_2 implements com.google.android.gms.common.b {
   final d a;

   a_2(d client) {
      this.a = client;
   }

   /**
    * Forwards to the wrapped client's e(); MainActivity calls it from onStart and again after a
    * connection error is resolved.
    */
   @Deprecated
   public void a() {
      this.a.e();
   }

   /**
    * Forwards to the wrapped client's h(); MainActivity calls it from onStop.
    */
   @Deprecated
   public void b() {
      this.a.h();
   }

   /**
    * Builder that collects scopes and actions into g, then hands g's result to a new d.
    */
   @Deprecated
   public static class a {
      private final Context a;
      private final com.google.android.gms.common.b.a b;
      private final com.google.android.gms.common.b.b_2 c;
      private final g d;

      public a(Context context, com.google.android.gms.common.b.a callbacks, com.google.android.gms.common.b.b_2 failedListener) {
         this.a = context;
         this.b = callbacks;
         this.c = failedListener;
         this.d = new g(this.a);
      }

      public a_2.a a(String... scopes) {
         this.d.a(scopes);
         return this;
      }

      public a_2 a() {
         // The callbacks and failure listener given to the constructor go straight into the
         // client, so this is the only point where they are bound.
         return new a_2(new d(this.a, this.b, this.c, this.d.a()));
      }

      public a_2.a b(String... actions) {
         this.d.b(actions);
         return this;
      }
   }
}
