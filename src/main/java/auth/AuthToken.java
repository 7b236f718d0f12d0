package auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
   public String token;

   @Override
   public final boolean equals(Object var1) {
      if(!(var1 instanceof AuthToken)) {
         return false;
      } else {
         AuthToken var3 = (AuthToken)var1;
         // Equality depends on token alone, the same field hashCode reads.
         return Objects.equal(this.token, var3.token);
      }
   }

   @Override
   public final int hashCode() {
      // A null token still hashes: Arrays.hashCode of a one-element array holding null gives 31.
      Object[] var2 = new Object[]{this.token};
      return Arrays.hashCode(var2);
   }

   @Override
   public final String toString() {
      return Objects.toStringHelper(this).add("token", this.token).toString();
   }
}
