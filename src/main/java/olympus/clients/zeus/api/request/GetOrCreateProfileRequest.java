/*
 * Builds a request body of an email list, a mobile list and a name for the getOrCreateProfile
 * path, and the reply is a PublicProfile. One constructor seeds it from an email, and the other
 * from a mobile number plus a name that has a first name. The chainable add and set methods then
 * fill in or prepend further values on the same object. Fields that the chosen constructor leaves
 * unset stay null until a setter creates them. Status 400 and 403 map to typed exceptions, and
 * anything else goes to the base class.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.PublicProfile;

public class GetOrCreateProfileRequest extends ZeusRequest<PublicProfile>
{
    @Expose
    @SerializedName("emails")
    private ArrayList<String> _emailIds;

    @Expose
    @SerializedName("mobiles")
    private ArrayList<String> _mobiles;

    @Expose
    @SerializedName("name")
    private ZeusApi.Name _name;

    private final static String _requestSpecificPath = "getOrCreateProfile";

    /**
     * Starts an email-keyed request; a null email is rejected with IllegalArgumentException, and
     * the mobile list and name stay null.
     */
    public GetOrCreateProfileRequest(EmailId emailId)
    {
        if (emailId == null)
        {
            throw new IllegalArgumentException("emailId cannot be null");
        }
        _emailIds = new ArrayList<>(1);
        _emailIds.add(emailId.toString());
    }

    /**
     * A null or empty mobile and a missing name or first name both fail fast with
     * IllegalArgumentException. The name object is kept as given, not copied.
     */
    public GetOrCreateProfileRequest(ZeusApi.Name name, String mobileNumber)
    {
        if (Strings.isNullOrEmpty(mobileNumber))
        {
            throw new IllegalArgumentException("mobileNumber can not be empty. mobile:" + mobileNumber + " name:" + name);
        }
        if (name == null || name.getFirstName() == null)
        {
            throw new IllegalArgumentException("It is mandatory to specify first name." + " name:" + name + "mobile:" + mobileNumber);
        }

        _mobiles = new ArrayList<>(1);
        _mobiles.add(mobileNumber);

        _name = name;
    }

    public GetOrCreateProfileRequest addFirstName(String firstName)
    {
        if (firstName != null)
        {
            // Null is ignored. If no name exists yet, as after the email constructor, a Name
            // holding only this first name is created. Otherwise the stored Name, which may be the
            // caller's own object, is changed in place.
            if(_name == null)
            {
                _name = new ZeusApi.Name(firstName, null);
            }
            else
            {
                _name.setFirstName(firstName);
            }
        }
        return this;
    }

    public GetOrCreateProfileRequest addLastName(String lastName)
    {
        if (lastName != null)
        {
            if(_name == null)
            {
                _name = new ZeusApi.Name(null, lastName);
            }
            else
            {
                _name.setLastName(lastName);
            }
        }
        return this;
    }

    public GetOrCreateProfileRequest setMobileNumber(String mobileNumber)
    {
        if (mobileNumber != null)
        {
            if(_mobiles == null)
            {
                _mobiles = new ArrayList<>(1);
            }
            // Inserts at the front, so the newest number comes first: a request built with "A" and
            // then given "B" sends ["B", "A"]. The same holds for emails in setEmailId.
            _mobiles.add(0, mobileNumber);
        }
        return this;
    }

    public GetOrCreateProfileRequest setEmailId(String emailId)
    {
        if (emailId != null)
        {
            if(_emailIds == null)
            {
                _emailIds = new ArrayList<>(1);
            }
            _emailIds.add(0, emailId);
        }
        return this;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
            // A 400 is reported as INVALID_EMAIL and a 403 as BLACKLISTED_DOMAIN, whichever
            // constructor built the request.
            case 400:
                return new GetOrCreateProfileRequestException(GetOrCreateProfileRequestException.GetOrCreateProfileError.INVALID_EMAIL);
            case 403:
                return new GetOrCreateProfileRequestException(GetOrCreateProfileRequestException.GetOrCreateProfileError.BLACKLISTED_DOMAIN);
            default:
                return super.httpError(code, message);
        }
    }

    @Override
    protected Class<PublicProfile> getResponseClass()
    {
        return PublicProfile.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return _requestSpecificPath;
    }

    public static class GetOrCreateProfileRequestException extends Exception
    {
        public enum GetOrCreateProfileError
        {
            INVALID_EMAIL,
            BLACKLISTED_DOMAIN
        }

        private final GetOrCreateProfileError _error;

        public GetOrCreateProfileRequestException(GetOrCreateProfileError error)
        {
            _error = error;
        }

        public GetOrCreateProfileError getError()
        {
            return _error;
        }
    }
}
