/*
 * Texts and the image address for the vaccine card screen, set directly.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

public class ClubVaccineConfiguration {

    public String introRegisterGovCard;

    public String textSampleDigital;

    public String imageSampleDigital;
}
