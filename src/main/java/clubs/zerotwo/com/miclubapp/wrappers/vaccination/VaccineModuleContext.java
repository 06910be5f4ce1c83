/*
 * Keeps the vaccine settings and user information in one eagerly built instance. Its fields are
 * assigned directly, and the getters return them unchanged, null until set.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

public class VaccineModuleContext {

    private static final VaccineModuleContext instance = new VaccineModuleContext();

    public ClubVaccineConfiguration vaccineConfig;

    public ClubVaccineUserInformation userInformation;

    public static VaccineModuleContext getInstance() {
        return instance;
    }

    public ClubVaccineConfiguration getVaccineConfig() {
        return vaccineConfig;
    }

    public ClubVaccineUserInformation getUserInformation() {
        return userInformation;
    }
}
