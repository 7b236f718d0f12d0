/*
 * java.security PublicKey for the XMSSMT algorithm, reporting X.509 as its format. Two keys are
 * equal when their identifiers pass identifier.r and their params serialize to identical bytes.
 * The hash is 37 times the hash of those bytes plus the hash of identifier.a. Both fields are
 * transient, so default serialization skips them.
 */
package crypto.xmss;

import Fa.p_2;

import app.util3.AppHelpers;

import db.XmssMtPublicKeyParams;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssMtPublicKey implements PublicKey {
   public transient p_2 identifier;
   public transient XmssMtPublicKeyParams params;

   @Override
   public final boolean equals(Object var1) {
      if(var1 == this) {
         return true;
      } else {
         if(var1 instanceof XmssMtPublicKey) {
            XmssMtPublicKey var3 = (XmssMtPublicKey)var1;
            p_2 var5 = this.identifier;
            p_2 var6 = var3.identifier;
            if(var5.r(var6) && Arrays.equals(this.params.toByteArray(), var3.params.toByteArray())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final String getAlgorithm() {
      return "XMSSMT";
   }

   @Override
   public final byte[] getEncoded() {
      byte[] var3;
      try {
         // An IOException while building the encoding yields null rather than an exception.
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
      int var4 = 37 * AppHelpers.hashBytes(this.params.toByteArray()) + this.identifier.a.hashCode();
      return var4;
   }
}
