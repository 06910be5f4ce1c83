/*
 * Carries the message text of a reply the server marked successful.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

public class ClubServerResponse {

    public String message;
}
