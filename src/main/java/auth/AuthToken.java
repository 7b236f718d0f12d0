/*
 * Value holder for a token string whose equality, hash and text form depend on the token alone.
 */
package auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
   public String token;

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof AuthToken)) {
         return false;
      } else {
         AuthToken otherToken = (AuthToken)other;
         return Objects.equal(this.token, otherToken.token);
      }
   }

   @Override
   public final int hashCode() {
      Object[] hashedFields = new Object[]{this.token};
      // A null token is allowed: Objects.equal treats two nulls as equal, and Arrays.hashCode
      // gives 31 for a single null element.
      return Arrays.hashCode(hashedFields);
   }

   @Override
   public final String toString() {
      return Objects.toStringHelper(this).add("token", this.token).toString();
   }
}
