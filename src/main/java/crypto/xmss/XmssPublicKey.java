/*
 * java.security PublicKey for the XMSS algorithm with X.509 as its format. Unlike the other three
 * key classes, it compares and hashes params through getEncoded, which can throw IOException.
 * Every method therefore decides what to return when encoding fails.
 */
package crypto.xmss;

import Fa.p_2;

import app.util3.AppHelpers;

import db.XmssPublicKeyParams;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssPublicKey implements PublicKey {
   public transient XmssPublicKeyParams params;
   public transient p_2 identifier;

   @Override
   public final boolean equals(Object var1) {
      if(var1 == this) {
         return true;
      } else {
         if(var1 instanceof XmssPublicKey) {
            XmssPublicKey var3 = (XmssPublicKey)var1;

            try {
               p_2 var5 = this.identifier;
               p_2 var6 = var3.identifier;
               // If encoding either params fails, equals answers false, even for keys whose
               // identifiers match.
               if(var5.r(var6) && Arrays.equals(this.params.getEncoded(), var3.params.getEncoded())) {
                  return true;
               }
            } catch (IOException var8) {
               return false;
            }
         }

         return false;
      }
   }

   @Override
   public final String getAlgorithm() {
      return "XMSS";
   }

   @Override
   public final byte[] getEncoded() {
      byte[] var3;
      try {
         // An encoding failure returns null here instead of throwing.
         var3 = com.bumptech.glide.d_2.h(this.params).getEncoded();
      } catch (IOException var4) {
         var3 = null;
         return var3;
      }

      return var3;
   }

   @Override
   public final String getFormat() {
      return "X.509";
   }

   @Override
   public final int hashCode() {
      try {
         // If encoding fails, the hash falls back to identifier.a's hash alone. A key therefore
         // hashes the same way only while its encoding keeps succeeding or keeps failing.
         int var4 = 37 * AppHelpers.hashBytes(this.params.getEncoded()) + this.identifier.a.hashCode();
         return var4;
      } catch (IOException var5) {
         return this.identifier.a.hashCode();
      }
   }
}
