/*
 * Posts a form to the web-service URL from resources and reads its JSON reply. Every outcome
 * becomes one of three: a response holding the server's message, an IOException for transport
 * failures, or a ServerDataException. That exception carries either the server's refusal message
 * or the JSON parse error.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.json.*;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.*;

import java.io.IOException;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

@EBean
public class ClubServiceClient {

    public static class TimeOutException extends Exception {
    }

    public static class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    public ClubServerResponse sendPostAction(Context context, MultiValueMap<String, Object> params)
            throws IOException, TimeOutException, ServerDataException {
        final ClubServerResponse response = new ClubServerResponse();
        try {
            final JSONObject json = new JSONObject(new RestTemplate(true).postForObject(context.getString(R.string.ws_url), params, String.class));
            // This is read before the success check so a refusal carries the server's text; a
            // reply missing message or success fails as a JSONException.
            response.message = json.getString("message");
            if (!json.getBoolean("success"))
                throw new ServerDataException(response.message);
        } catch (ResourceAccessException e) {
            throw new IOException(e);
        } catch (JSONException e) {
            throw new ServerDataException(e.getMessage());
        }
        return response;
    }
}
