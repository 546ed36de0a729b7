/*
 * Declares interface a, typed on itself, with empty nested interfaces b (which holds a_2 and b_2),
 * c through g and a_2. Each one extends the same data interface from the common data package, and
 * none of them adds a method.
 */
package com.google.android.gms.plus.a.b;

public interface a extends com.google.android.gms.common.data.b<a> {

   public interface b extends com.google.android.gms.common.data.b {

      public interface a_2 extends com.google.android.gms.common.data.b {
      }

      public interface b_2 extends com.google.android.gms.common.data.b {
      }
   }

   public interface c extends com.google.android.gms.common.data.b {
   }

   public interface d extends com.google.android.gms.common.data.b {
   }

   public interface e extends com.google.android.gms.common.data.b {
   }

   public interface f extends com.google.android.gms.common.data.b {
   }

   public interface g extends com.google.android.gms.common.data.b {
   }

   public interface a_2 extends com.google.android.gms.common.data.b {
   }

}
