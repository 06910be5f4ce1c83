/*
 * Callbacks for the two buttons of the dialogs ClubesActivity shows.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

public interface AlertMessageDialogFragmentListener {

    void doButtonPositive();

    void doButtonNegative();
}
