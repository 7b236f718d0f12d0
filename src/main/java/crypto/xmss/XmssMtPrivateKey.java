/*
 * java.security PrivateKey for the XMSSMT algorithm, reporting PKCS#8 as its format. Two keys are
 * equal when their identifiers pass identifier.r and their params serialize to the same bytes. The
 * hash is 37 times the hash of those bytes plus the hash of identifier.a. All three fields are
 * transient, so default Java serialization writes none of them.
 */
package crypto.xmss;

import Fa.KeyContainer;
import Fa.p_2;

import app.util3.AppHelpers;

import db.XmssMtPrivateKeyParams;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class XmssMtPrivateKey implements PrivateKey {
   public transient p_2 identifier;
   public transient XmssMtPrivateKeyParams params;
   public transient KeyContainer container;

   @Override
   public final boolean equals(Object var1) {
      // Checking for the same instance first skips serializing both params.
      if(var1 == this) {
         return true;
      } else {
         if(var1 instanceof XmssMtPrivateKey) {
            XmssMtPrivateKey var3 = (XmssMtPrivateKey)var1;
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
         // If building the encoding throws IOException, getEncoded returns null instead of
         // propagating it, so callers must check for null.
         var3 = com.bumptech.glide.c_2.h(this.params, this.container).getEncoded();
      } catch (IOException var8) {
         var3 = null;
         return var3;
      }

      return var3;
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final int hashCode() {
      int var4 = 37 * AppHelpers.hashBytes(this.params.toByteArray()) + this.identifier.a.hashCode();
      return var4;
   }
}
