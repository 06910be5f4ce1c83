/*
 * Pairs a member record with the card beneficiary's id.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

public class ClubVaccineUserInformation {

    public ClubMember data;

    public String idMemberVaccine;
}
