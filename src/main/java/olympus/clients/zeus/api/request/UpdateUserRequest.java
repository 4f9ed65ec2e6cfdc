/*
 * Describes a call on path updateUser whose body carries a name and an optional mobile number, and
 * whose reply is a CompleteProfile. The constructor insists on a non-empty token and a name with a
 * first name, and puts the token in the URL parameters. Subclasses such as UpdateProfileRequest
 * reuse this validation and body and change only the path by overriding getRequestSpecificPath. A
 * 401 or 400 reply becomes an UpdateProfileException that names the cause.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.CompleteProfile;

public class UpdateUserRequest extends ZeusRequest<CompleteProfile>
{
   @SerializedName("name")
   final private ZeusApi.Name _name;

   @SerializedName("mobile")
   final private String _mobileNumber;

   final private static String REQUEST_SPECIFIC_PATH = "updateUser";

   public static class UpdateProfileException extends Exception
   {
      public enum UpdateProfileError
      {
         INVALID_TOKEN,
         BAD_REQUEST;
      }

      private final UpdateProfileError _error;

      public UpdateProfileException(final UpdateProfileError error)
      {
         _error = error;
      }

      public UpdateProfileError getError()
      {
         return _error;
      }
   }

   public UpdateUserRequest(String token, ZeusApi.Name name, String mobileNumber)
   {
      if(Strings.isNullOrEmpty(token))
      {
         throw new IllegalArgumentException("Token must be a non-empty string. token:" + token);
      }
      // Only the first name is required; the last name and the mobile number may be null.
      if(name == null ||  name.getFirstName() == null)
      {
         throw new IllegalArgumentException("It is mandatory to specify first name." + " name:" + name);
      }
      _name = name;
      _mobileNumber = mobileNumber;
      _urlParams.put("token", token);
   }

   @Override
   protected String getRequestSpecificPath()
   {
      return REQUEST_SPECIFIC_PATH;
   }

   @Override
   protected Class<CompleteProfile> getResponseClass()
   {
      return CompleteProfile.class;
   }

   @Override
   protected Throwable httpError(final int code, final String message)
   {
      switch(code)
      {
         // A 401 maps to INVALID_TOKEN and a 400 to BAD_REQUEST; other codes use the base mapping.
         case 401:
            return new UpdateProfileException(UpdateProfileException.UpdateProfileError.INVALID_TOKEN);
         case 400:
            return new UpdateProfileException(UpdateProfileException.UpdateProfileError.BAD_REQUEST);
         default:
            return super.httpError(code, message);
      }
   }
}
