/*
 * Names the kinds a submodule can be, one constant each.
 */
package clubs.zerotwo.com.miclubapp.wrappers.submodules;

public enum ClubSubType {
    NEWS, EVENT, GALLERY, FILE, RESERVATION, MODULE
}
