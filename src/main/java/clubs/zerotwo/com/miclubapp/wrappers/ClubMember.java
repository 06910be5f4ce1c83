/*
 * Plain record of a member's id and name, set field by field.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

public class ClubMember {

    public String idMember;

    public String name;
}
